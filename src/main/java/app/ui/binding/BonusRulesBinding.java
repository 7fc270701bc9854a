/*
 * Holds typed references to the views of a scrolling rules layout: a title, two rule texts, a list
 * with its header and one more text view. The static bind method looks up each child by resource
 * id in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name. Only when all six are found does it cast the root to NestedScrollView and build the
 * instance, whose fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Экран с условиями бонусной программы
 */
public final class BonusRulesBinding implements ViewBinding {
    /**
     * Root passed to bind, kept privately and exposed only through getRoot.
     */
    private final NestedScrollView rootView;

    public final TextView bonusFirstRule;

    public final RecyclerView bonusRecycler;

    public final LinearLayout bonusRecyclerHeader;

    public final TextView bonusRulesTitle;

    public final TextView bonusSecondRule;

    public final AppCompatTextView regPersonalCheckText;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked every
     * argument for null.
     */
    private BonusRulesBinding(NestedScrollView rootView, TextView bonusFirstRule,
            RecyclerView bonusRecycler, LinearLayout bonusRecyclerHeader,
            TextView bonusRulesTitle, TextView bonusSecondRule, AppCompatTextView regPersonalCheckText) {
        this.rootView = rootView;
        this.bonusFirstRule = bonusFirstRule;
        this.bonusRecycler = bonusRecycler;
        this.bonusRecyclerHeader = bonusRecyclerHeader;
        this.bonusRulesTitle = bonusRulesTitle;
        this.bonusSecondRule = bonusSecondRule;
        this.regPersonalCheckText = regPersonalCheckText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static BonusRulesBinding bind(View rootView) {
        int id;
        // Any break out of this block lands on the throw below, and id always holds the last id
        // tried, so the message names exactly the view that was missing.
        missingId: {
            id = R.id.bonus_first_rule;
            TextView bonusFirstRule = ViewBindings.findChildViewById(rootView, id);
            if (bonusFirstRule == null) {
                break missingId;
            }

            id = R.id.bonus_recycler;
            RecyclerView bonusRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bonusRecycler == null) {
                break missingId;
            }

            id = R.id.bonus_recycler_header;
            LinearLayout bonusRecyclerHeader = ViewBindings.findChildViewById(rootView, id);
            if (bonusRecyclerHeader == null) {
                break missingId;
            }

            id = R.id.bonus_rules_title;
            TextView bonusRulesTitle = ViewBindings.findChildViewById(rootView, id);
            if (bonusRulesTitle == null) {
                break missingId;
            }

            id = R.id.bonus_second_rule;
            TextView bonusSecondRule = ViewBindings.findChildViewById(rootView, id);
            if (bonusSecondRule == null) {
                break missingId;
            }

            id = R.id.reg_personal_check_text;
            AppCompatTextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
            if (regPersonalCheckText == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a root of another type fails
            // here with ClassCastException rather than with the missing-view message.
            return new BonusRulesBinding((NestedScrollView) rootView, bonusFirstRule, bonusRecycler,
                    bonusRecyclerHeader, bonusRulesTitle, bonusSecondRule, regPersonalCheckText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
