/*
 * Collects the fourteen child views of a promotion card with gifts, built from the
 * item_promo_product layout under a ConstraintLayout root. inflate creates the card under a
 * parent, attaches it if asked, and passes it to bind. bind looks up every child by id in a fixed
 * order and throws on the first one missing. The children include the ConstraintLayout helpers
 * barrier and guideline, a photo frame with the product image, a MaterialCardView, two tags, two
 * buttons, a switch and four texts. The holder keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashSwitch;
import ru.obterel.android.view.component.design_system.GoulashTag;

/**
 * ViewBinding карточки промоакции с подарками.
 *
 * Содержит фото товара (cntrPhoto, ivProduct), теги количества и вознаграждения,
 * кнопки изменения количества и выбора подарков, переключатель (switcher),
 * тексты подарка (tvGiftSingle, tvGiftMultiply), заголовок и описание.
 */
public final class PromoProductBinding implements ViewBinding {

    /**
     * The card root that bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Barrier that bind requires like any content view, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Both buttons are GoulashButton. Which is which rests only on the ids btn_change_quantity and
     * btn_choose_gifts and on the argument order in bind.
     */
    @NonNull
    public final GoulashButton btnChangeQuantity;

    @NonNull
    public final GoulashButton btnChooseGifts;

    /**
     * A FrameLayout around the product photo, found by id cntr_photo.
     */
    @NonNull
    public final FrameLayout cntrPhoto;

    /**
     * A MaterialCardView found by id cntr_promo; it is a child of the root, not the root itself.
     */
    @NonNull
    public final MaterialCardView cntrPromo;

    /**
     * A ConstraintLayout Guideline, required by bind like the other children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView ivProduct;

    /**
     * Found by id switcher; a view of another type under that id throws ClassCastException on
     * assignment in bind.
     */
    @NonNull
    public final GoulashSwitch switcher;

    /**
     * Both tags are GoulashTag, so swapping tagProductsCount and tagRewardDescription in the
     * constructor call would compile and mix them up.
     */
    @NonNull
    public final GoulashTag tagProductsCount;

    @NonNull
    public final GoulashTag tagRewardDescription;

    /**
     * tvDescription, tvGiftMultiply, tvGiftSingle and tvTitle are all TextView, so the same rule
     * about argument order holds for them.
     */
    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvGiftMultiply;

    @NonNull
    public final TextView tvGiftSingle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root plus fourteen views and assigns each to the field of the same name.
     * Parameters are positional, so bind must pass them in this declared order.
     */
    private PromoProductBinding(
            @NonNull ConstraintLayout root,
            @NonNull Barrier barrier,
            @NonNull GoulashButton btnChangeQuantity,
            @NonNull GoulashButton btnChooseGifts,
            @NonNull FrameLayout cntrPhoto,
            @NonNull MaterialCardView cntrPromo,
            @NonNull Guideline guideline,
            @NonNull ShapeableImageView ivProduct,
            @NonNull GoulashSwitch switcher,
            @NonNull GoulashTag tagProductsCount,
            @NonNull GoulashTag tagRewardDescription,
            @NonNull TextView tvDescription,
            @NonNull TextView tvGiftMultiply,
            @NonNull TextView tvGiftSingle,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.barrier = barrier;
        this.btnChangeQuantity = btnChangeQuantity;
        this.btnChooseGifts = btnChooseGifts;
        this.cntrPhoto = cntrPhoto;
        this.cntrPromo = cntrPromo;
        this.guideline = guideline;
        this.ivProduct = ivProduct;
        this.switcher = switcher;
        this.tagProductsCount = tagProductsCount;
        this.tagRewardDescription = tagRewardDescription;
        this.tvDescription = tvDescription;
        this.tvGiftMultiply = tvGiftMultiply;
        this.tvGiftSingle = tvGiftSingle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PromoProductBinding bind(@NonNull View rootView) {
        Barrier barrier;
        GoulashButton btnChangeQuantity;
        GoulashButton btnChooseGifts;
        FrameLayout cntrPhoto;
        MaterialCardView cntrPromo;
        Guideline guideline;
        ShapeableImageView ivProduct;
        GoulashSwitch switcher;
        GoulashTag tagProductsCount;
        GoulashTag tagRewardDescription;
        TextView tvDescription;
        TextView tvGiftMultiply;
        TextView tvGiftSingle;
        TextView tvTitle;

        // Lookups run alphabetically by field name, from barrier to tvTitle. The first id not
        // found throws a NullPointerException whose message holds its full resource name, and the
        // rest are skipped.
        barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.barrier));
        }

        btnChangeQuantity = ViewBindings.findChildViewById(rootView, R.id.btn_change_quantity);
        if (btnChangeQuantity == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_change_quantity));
        }

        btnChooseGifts = ViewBindings.findChildViewById(rootView, R.id.btn_choose_gifts);
        if (btnChooseGifts == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_choose_gifts));
        }

        cntrPhoto = ViewBindings.findChildViewById(rootView, R.id.cntr_photo);
        if (cntrPhoto == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cntr_photo));
        }

        cntrPromo = ViewBindings.findChildViewById(rootView, R.id.cntr_promo);
        if (cntrPromo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cntr_promo));
        }

        guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
        if (guideline == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guideline));
        }

        // The view under iv_product must be a ShapeableImageView, or this assignment throws
        // ClassCastException.
        ivProduct = ViewBindings.findChildViewById(rootView, R.id.iv_product);
        if (ivProduct == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_product));
        }

        // Example: a layout with both switcher and tv_title missing reports only switcher, because
        // tv_title is checked last.
        switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
        if (switcher == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switcher));
        }

        tagProductsCount = ViewBindings.findChildViewById(rootView, R.id.tag_products_count);
        if (tagProductsCount == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_products_count));
        }

        tagRewardDescription = ViewBindings.findChildViewById(rootView, R.id.tag_reward_description);
        if (tagRewardDescription == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_reward_description));
        }

        // The id tv_description is also used by GiftBottomSheetBinding. Lookups are scoped to the
        // view passed in as this card's root, so the two layouts do not clash.
        tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
        if (tvDescription == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }

        tvGiftMultiply = ViewBindings.findChildViewById(rootView, R.id.tv_gift_multiply);
        if (tvGiftMultiply == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gift_multiply));
        }

        tvGiftSingle = ViewBindings.findChildViewById(rootView, R.id.tv_gift_single);
        if (tvGiftSingle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gift_single));
        }

        // Last lookup; reaching the constructor call below means all fourteen children were found.
        tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
        // after every child was found.
        return new PromoProductBinding(
                (ConstraintLayout) rootView,
                barrier,
                btnChangeQuantity,
                btnChooseGifts,
                cntrPhoto,
                cntrPromo,
                guideline,
                ivProduct,
                switcher,
                tagProductsCount,
                tagRewardDescription,
                tvDescription,
                tvGiftMultiply,
                tvGiftSingle,
                tvTitle);
    }

    @NonNull
    public static PromoProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the card root. parent still supplies its
        // layout params, and attaching, when asked, is done by the addView below.
        View root = inflater.inflate(R.layout.item_promo_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // The view bound here is the one just inflated, whether or not it was attached.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
