/*
 * Text view that, when the theme allows, sets its line height at construction and again whenever a
 * text appearance is applied. A line height declared on the view or its style is left alone.
 * Otherwise the text appearance's line height is read, trying a primary attribute and then a
 * fallback, and it is set only if a non-negative value is found.
 */
package app.textview;

import app.ui.attrs.DimenAttrs;
import app.ui.attrs.ThemeAttrs;
import app.ui.ids.AttrIds;
import app.ui.ids.ResourceIds;
import app.ui.theme.ThemeContexts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that applies a line height taken from its own attributes
 * or, failing that, from its text appearance.
 */
public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle attribute as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before it reaches the superclass, since nothing can run ahead of
        // the super call; attributes are then read from that wrapped context through getContext.
        super(ThemeContexts.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        readLineHeightAttributes(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Applies the appearance's line height after the superclass has set the other text
        // attributes, and only when the theme flag allows it.
        if (isLineHeightEnabled(context)) applyLineHeight(context.getTheme(), resId);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray a = theme.obtainStyledAttributes(textAppearanceResId, ResourceIds.textAppearanceAttrs);
        int lineHeight = resolveFirstAttribute(getContext(), a, ResourceIds.textAppearanceLineHeight, ResourceIds.textAppearanceLineHeightFallback);
        a.recycle();
        // A result of -1 means neither attribute gave a dimension, so the current line height is
        // kept.
        if (lineHeight >= 0) setLineHeight(lineHeight);
    }

    private static boolean isLineHeightEnabled(Context context) {
        return ThemeAttrs.resolveBoolean(context, AttrIds.lineHeightEnabled, true);
    }

    private static int getLineHeightResourceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = theme.obtainStyledAttributes(attrs, ResourceIds.viewAttrs, defStyleAttr, defStyleRes);
        int id = ta.getResourceId(ResourceIds.viewTextAppearance, -1);
        ta.recycle();
        return id;
    }

    private void readLineHeightAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        // The theme flag defaults to true, so line height is handled unless the theme turns it
        // off.
        if (!isLineHeightEnabled(context)) return;

        final Resources.Theme theme = context.getTheme();
        // A line height set on the view itself wins over the text appearance
        if (hasLineHeightAttributes(context, theme, attrs, defStyleAttr, defStyleRes)) return;

        int textAppearanceResId = getLineHeightResourceId(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceResId != -1) applyLineHeight(theme, textAppearanceResId);
    }

    // Returns the first non-negative dimension among the given indices, or -1
    private static int resolveFirstAttribute(Context context, TypedArray a, int... indices) {
        int attribute = -1;
        // Stops at the first non-negative value: if the primary attribute is missing it reads -1
        // and the fallback is tried, so a fallback of 12 returns 12.
        for (int i = 0; i < indices.length && attribute < 0; i++) {
            attribute = DimenAttrs.readDimension(context, a, indices[i], -1);
        }
        return attribute;
    }

    private static boolean hasLineHeightAttributes(Context context, Resources.Theme theme, AttributeSet set, int defAttr, int defStyleRes) {
        TypedArray ta = theme.obtainStyledAttributes(set, ResourceIds.viewAttrs, defAttr, defStyleRes);
        int attribute = resolveFirstAttribute(context, ta, ResourceIds.viewLineHeight, ResourceIds.viewLineHeightFallback);
        ta.recycle();
        return attribute != -1;
    }
}
