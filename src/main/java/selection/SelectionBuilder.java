/*
 * Builds a Selection by handing its stored SourceProvider and Config to model.Builder, and pushes
 * the config's provider up to the base class.
 */
package selection;

import model.Builder;
import model.Config;
import model.Selection;
import provider.SourceProvider;

public class SelectionBuilder extends BaseSelection {
    private Config config;
    private SourceProvider source;

    public SelectionBuilder(SourceProvider sourceProvider, Config config) {
        this.source = sourceProvider;
        this.config = config;
        // A null config skips setConfig, which would dereference it.
        if(config != null)
            setConfig(config);
    }

    public SelectionBuilder() {
        this(null, Config.getDefault());
    }

    @Override
    public Selection build() {
        // Each call constructs a new Builder from the current field values.
        return new Builder(source, config).build();
    }

    public void setConfig(Config config) {
        this.config = config;
        setSourceProvider(config.getSourceProvider());
    }
}
