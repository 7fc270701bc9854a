/*
 * Binds the counter_panel layout's minus and plus images, a progress bar, three text views and two
 * Flow helpers. inflate adds the layout's views straight into a caller-given parent and then binds
 * that parent. The parent therefore becomes the root, and the panel's views are found among its
 * descendants. bind checks eight IDs in a fixed order and throws naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CounterPanelBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind. After inflate, this is the caller's parent rather
     * than a view from counter_panel.
     */
    private final View root;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references. Both Flow fields
     * are looked up by ID like ordinary views.
     */
    public final Flow groupFlow;

    public final Flow tvsFlow;

    public final ImageView minus;

    public final ImageView plus;

    public final ProgressBar progress;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    private CounterPanelBinding(View rootView, Flow groupFlow, Flow tvsFlow, ImageView minus,
            ImageView plus, ProgressBar progress, TextView textFirst, TextView textSecond,
            TextView textThird) {
        this.root = rootView;
        this.groupFlow = groupFlow;
        this.tvsFlow = tvsFlow;
        this.minus = minus;
        this.plus = plus;
        this.progress = progress;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent is required because the views are attached straight into it and it is the only
     * candidate root. A null parent is rejected before anything is inflated.
     */
    public static CounterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent. Its return value is ignored,
        // because parent is what gets bound.
        inflater.inflate(R.layout.counter_panel, parent);
        // Lookups run over the whole subtree of parent, including any views it already held before
        // this inflate.
        return bind(parent);
    }

    public static CounterPanelBinding bind(View rootView) {
        int id;
        // id names the lookup in progress, and break leaves the nested checks with it intact. For
        // example, a missing plus leaves R.id.plus in id for the message.
        missingId: {
            id = R.id.group_flow;
            Flow groupFlow = ViewBindings.findChildViewById(rootView, R.id.group_flow);
            if (groupFlow != null) {
                id = R.id.tvs_flow;
                Flow tvsFlow = ViewBindings.findChildViewById(rootView, R.id.tvs_flow);
                if (tvsFlow != null) {
                    id = R.id.minus;
                    ImageView minus = ViewBindings.findChildViewById(rootView, R.id.minus);
                    if (minus != null) {
                        id = R.id.plus;
                        ImageView plus = ViewBindings.findChildViewById(rootView, R.id.plus);
                        if (plus != null) {
                            id = R.id.progress;
                            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
                            if (progress != null) {
                                id = R.id.text_first;
                                TextView textFirst = ViewBindings.findChildViewById(rootView, R.id.text_first);
                                if (textFirst != null) {
                                    id = R.id.text_second;
                                    TextView textSecond = ViewBindings.findChildViewById(rootView, R.id.text_second);
                                    if (textSecond != null) {
                                        id = R.id.text_third;
                                        TextView textThird = ViewBindings.findChildViewById(rootView, R.id.text_third);
                                        if (textThird != null) {
                                            return new CounterPanelBinding(rootView, groupFlow, tvsFlow, minus, plus, progress, textFirst, textSecond, textThird);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when group_flow was found but any later lookup returned null.
                break missingId;
            }
            // Reached only when group_flow itself is missing.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
