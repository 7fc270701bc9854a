/*
 * A compound button that wraps its context in a theme overlay before the superclass sees it, then
 * reads its styled attributes once in the constructor. An explicit buttonTint is handed to CompoundButtonCompat.d
 * at once, while the useMaterialThemeColors flag is only stored. When the view is attached, a set
 * flag together with a null from CompoundButtonCompat.b(this) leads into setUseMaterialThemeColors(true). That call
 * builds a ColorStateList from three theme colors once, caches it in materialThemeTintList, and
 * passes it to CompoundButtonCompat.d; false passes null instead.
 */
package themed.widget;

import app.ui.ids.AttrIds;
import app.ui.ids.ResourceIds;
import app.ui.ids.StyleIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import color.ColorUtils;
import app.image.resource.ResourceUtils;
import themeoverlay.ThemeOverlayUtils;

public class MaterialThemedCompoundButton extends AppCompatCheckBox {
    private static final int defStyleRes = StyleIds.defaultCompoundButton;
    // Enabled/checked state combinations of the button tint
    private static final int[][] checkedStateSets = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Starts from the constructor's attribute read (default false) and is overwritten by every
     * setUseMaterialThemeColors call.
     */
    private boolean useMaterialThemeColors;
    // Lazily built button tint for the theme colors
    private ColorStateList materialThemeTintList;

    public MaterialThemedCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.compoundButtonStyle);
    }

    public MaterialThemedCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Ensure we are using the correctly themed context rather than the context that was passed in.
        super(ThemeOverlayUtils.wrap(context, attrs, defStyleAttr, defStyleRes),
                attrs,
                defStyleAttr);
        // The superclass received the wrapped context, so reading it back makes the attribute and
        // color lookups below resolve against the overlay theme rather than the caller's context.
        context = getContext();

        // Values resolve from the XML attrs first, then from the theme's defStyleAttr, then from
        // defStyleRes.
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        ResourceIds.compoundButton,
                        defStyleAttr,
                        defStyleRes);
        if (a.hasValue(ResourceIds.compoundButton_buttonTint)) {
            CompoundButtonCompat.d(this, ResourceUtils.getColorStateList(context, a, ResourceIds.compoundButton_buttonTint));
        }

        // Only the flag is kept here; the theme colors are resolved later, from the view, in
        // getMaterialThemeColorsTintList.
        useMaterialThemeColors = a.getBoolean(ResourceIds.compoundButton_useMaterialThemeColors, false);
        // Recycled after both reads; the TypedArray must not be touched after this line.
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint path runs only when the flag is set and CompoundButtonCompat.b(this) returns null;
        // otherwise the view keeps what the constructor gave it.
        if (useMaterialThemeColors && CompoundButtonCompat.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Once built, the cached list is reused on every true call, so a later change of theme colors
     * is not picked up by this instance.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            CompoundButtonCompat.d(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.d(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use only, so the three colors are those of the view's theme at that
        // moment.
        if (materialThemeTintList == null) {
            int colorControlActivated = ColorUtils.getColor(this, AttrIds.colorControlActivated);
            int colorSurface = ColorUtils.getColor(this, AttrIds.colorSurface);
            int colorOnSurface = ColorUtils.getColor(this, AttrIds.colorOnSurface);

            // Index i of buttonTintList pairs with checkedStateSets[i], and ColorStateList takes
            // the first state set that matches, so the two arrays must keep the same order.
            int[][] states = checkedStateSets;
            int[] buttonTintList = new int[states.length];
            // The factors 1f, 0.54f and 0.38f give the checked, unchecked and disabled entries;
            // checked uses colorOnSurface as the second color while the others use colorSurface.
            buttonTintList[0] =
                    ColorUtils.layer(
                            colorControlActivated,
                            colorOnSurface,
                            1f);
            buttonTintList[1] =
                    ColorUtils.layer(
                            colorControlActivated,
                            colorSurface,
                            0.54f);
            buttonTintList[2] =
                    ColorUtils.layer(
                            colorControlActivated,
                            colorSurface,
                            0.38f);
            // Same as the disabled-checked entry, so a disabled button shows one tint whether
            // checked or not.
            buttonTintList[3] =
                    ColorUtils.layer(
                            colorControlActivated,
                            colorSurface,
                            0.38f);

            materialThemeTintList = new ColorStateList(states, buttonTintList);
        }
        return materialThemeTintList;
    }
}
