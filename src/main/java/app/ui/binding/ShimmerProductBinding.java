/*
 * Binds a ShimmerFrameLayout root holding 26 placeholder children, each held only as a plain View:
 * pairs numbered 1 and 2 of bonuses, button, date, divider, number, price, slash and tag, and
 * photos 11 to 15 and 21 to 25. bind looks up all 26 by id and fails on the first that is absent.
 * The orders history binding builds one of these over its layout_shimmer view, so that view must
 * satisfy every lookup here.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class ShimmerProductBinding implements ViewBinding {
    /**
     * The root passed to bind; the cast there requires it to be a ShimmerFrameLayout.
     */
    private final ShimmerFrameLayout rootView;

    /**
     * Every child field is typed View, so callers get no widget-specific methods; bind performs no
     * cast on any child.
     */
    public final View bonuses1;

    public final View bonuses2;

    public final View button1;

    public final View button2;

    public final View date1;

    public final View date2;

    public final View divider1;

    public final View divider2;

    public final View number1;

    public final View number2;

    /**
     * Photo fields come in two runs of five, photo11 to photo15 and photo21 to photo25; there is
     * no photo10 or photo16.
     */
    public final View photo11;

    public final View photo12;

    public final View photo13;

    public final View photo14;

    public final View photo15;

    public final View photo21;

    public final View photo22;

    public final View photo23;

    public final View photo24;

    public final View photo25;

    public final View price1;

    public final View price2;

    public final View slash1;

    public final View slash2;

    public final View tag1;

    public final View tag2;

    /**
     * Takes the root and all 26 children in the same order as the field declarations, which is
     * also the order bind passes them; adding a child means changing the field list, this
     * signature and the call in bind together.
     */
    private ShimmerProductBinding(ShimmerFrameLayout rootView, View bonuses1,
            View bonuses2, View button1, View button2,
            View date1, View date2, View divider1,
            View divider2, View number1, View number2,
            View photo11, View photo12, View photo13,
            View photo14, View photo15, View photo21,
            View photo22, View photo23, View photo24,
            View photo25, View price1, View price2,
            View slash1, View slash2, View tag1, View tag2) {
        this.rootView = rootView;
        this.bonuses1 = bonuses1;
        this.bonuses2 = bonuses2;
        this.button1 = button1;
        this.button2 = button2;
        this.date1 = date1;
        this.date2 = date2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.number1 = number1;
        this.number2 = number2;
        this.photo11 = photo11;
        this.photo12 = photo12;
        this.photo13 = photo13;
        this.photo14 = photo14;
        this.photo15 = photo15;
        this.photo21 = photo21;
        this.photo22 = photo22;
        this.photo23 = photo23;
        this.photo24 = photo24;
        this.photo25 = photo25;
        this.price1 = price1;
        this.price2 = price2;
        this.slash1 = slash1;
        this.slash2 = slash2;
        this.tag1 = tag1;
        this.tag2 = tag2;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks 26 ids one after another in alphabetical order of the field names; the tree must
     * contain every one of them for bind to return.
     */
    public static ShimmerProductBinding bind(View rootView) {
        int id;
        // Each step sets id, looks it up and breaks on null; because id is overwritten before each
        // lookup, after a break it holds the id that failed, for example R.id.photo13 when photo11
        // and photo12 were found but photo13 was not.
        missingId: {
            id = R.id.bonuses1;
            View bonuses1 = ViewBindings.findChildViewById(rootView, id);
            if (bonuses1 == null) {
                break missingId;
            }

            id = R.id.bonuses2;
            View bonuses2 = ViewBindings.findChildViewById(rootView, id);
            if (bonuses2 == null) {
                break missingId;
            }

            id = R.id.button1;
            View button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            View button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.date1;
            View date1 = ViewBindings.findChildViewById(rootView, id);
            if (date1 == null) {
                break missingId;
            }

            id = R.id.date2;
            View date2 = ViewBindings.findChildViewById(rootView, id);
            if (date2 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.number1;
            View number1 = ViewBindings.findChildViewById(rootView, id);
            if (number1 == null) {
                break missingId;
            }

            id = R.id.number2;
            View number2 = ViewBindings.findChildViewById(rootView, id);
            if (number2 == null) {
                break missingId;
            }

            // The photo lookups run photo11 to photo15 and then photo21 to photo25, so a layout
            // lacking both photo15 and photo21 reports photo15.
            id = R.id.photo11;
            View photo11 = ViewBindings.findChildViewById(rootView, id);
            if (photo11 == null) {
                break missingId;
            }

            id = R.id.photo12;
            View photo12 = ViewBindings.findChildViewById(rootView, id);
            if (photo12 == null) {
                break missingId;
            }

            id = R.id.photo13;
            View photo13 = ViewBindings.findChildViewById(rootView, id);
            if (photo13 == null) {
                break missingId;
            }

            id = R.id.photo14;
            View photo14 = ViewBindings.findChildViewById(rootView, id);
            if (photo14 == null) {
                break missingId;
            }

            id = R.id.photo15;
            View photo15 = ViewBindings.findChildViewById(rootView, id);
            if (photo15 == null) {
                break missingId;
            }

            id = R.id.photo21;
            View photo21 = ViewBindings.findChildViewById(rootView, id);
            if (photo21 == null) {
                break missingId;
            }

            id = R.id.photo22;
            View photo22 = ViewBindings.findChildViewById(rootView, id);
            if (photo22 == null) {
                break missingId;
            }

            id = R.id.photo23;
            View photo23 = ViewBindings.findChildViewById(rootView, id);
            if (photo23 == null) {
                break missingId;
            }

            id = R.id.photo24;
            View photo24 = ViewBindings.findChildViewById(rootView, id);
            if (photo24 == null) {
                break missingId;
            }

            id = R.id.photo25;
            View photo25 = ViewBindings.findChildViewById(rootView, id);
            if (photo25 == null) {
                break missingId;
            }

            id = R.id.price1;
            View price1 = ViewBindings.findChildViewById(rootView, id);
            if (price1 == null) {
                break missingId;
            }

            id = R.id.price2;
            View price2 = ViewBindings.findChildViewById(rootView, id);
            if (price2 == null) {
                break missingId;
            }

            id = R.id.slash1;
            View slash1 = ViewBindings.findChildViewById(rootView, id);
            if (slash1 == null) {
                break missingId;
            }

            id = R.id.slash2;
            View slash2 = ViewBindings.findChildViewById(rootView, id);
            if (slash2 == null) {
                break missingId;
            }

            id = R.id.tag1;
            View tag1 = ViewBindings.findChildViewById(rootView, id);
            if (tag1 == null) {
                break missingId;
            }

            // tag2 is the last check; passing it means all 26 children were found.
            id = R.id.tag2;
            View tag2 = ViewBindings.findChildViewById(rootView, id);
            if (tag2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; since every child is a
            // plain View, swapping two here would still compile and silently mix up the fields.
            return new ShimmerProductBinding((ShimmerFrameLayout) rootView, bonuses1, bonuses2,
                    button1, button2, date1, date2, divider1, divider2, number1, number2, photo11,
                    photo12, photo13, photo14, photo15, photo21, photo22, photo23, photo24,
                    photo25, price1, price2, slash1, slash2, tag1, tag2);
        }
        // Shared failure path: the id left by the break becomes a resource name in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
