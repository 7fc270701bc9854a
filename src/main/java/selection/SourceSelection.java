/*
 * Wraps one Source and builds a new Source from it; every setSource call triggers the inherited
 * refresh.
 */
package selection;

import model.Selection;
import model.Source;

public class SourceSelection extends BaseSelection {
    private Source source;

    public SourceSelection(Source source) {
        setSource(source);
    }

    @Override
    public Selection build() {
        return new Source(source);
    }

    public void setSource(Source source) {
        this.source = source;
        refresh();
    }
}
