/*
 * Wraps the gift_bottom_sheet layout. inflate creates it under a parent and passes it to bind.
 * bind finds the sheet container, the Lottie animation, the description text and the gift bonus
 * count text, each by id. The root must be a CoordinatorLayout and all four children must exist,
 * or bind throws before any holder is built. Fields drop the id prefixes, so bottomSheetContainer
 * comes from cntr_bottomsheet and giftBonusesSize from tv_gift_bonuses_size.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.obterel.android.R;

/**
 * ViewBinding нижней панели подарка.
 *
 * Корень — CoordinatorLayout, внутри LinearLayout-контейнер с Lottie-анимацией,
 * описанием и количеством подарочных бонусов.
 */
public final class GiftBottomSheetBinding implements ViewBinding {

    /**
     * The CoordinatorLayout that bind received, returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * A LinearLayout found under id cntr_bottomsheet inside the CoordinatorLayout root.
     */
    @NonNull
    public final LinearLayout bottomSheetContainer;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView giftBonusesSize;

    /**
     * Parameter names follow the ids. description and giftBonusesSize are both TextView, so only
     * their argument order in bind decides which field gets which view.
     */
    private GiftBottomSheetBinding(
            @NonNull CoordinatorLayout root,
            @NonNull LinearLayout cntrBottomsheet,
            @NonNull LottieAnimationView lottie,
            @NonNull TextView tvDescription,
            @NonNull TextView tvGiftBonusesSize) {
        this.root = root;
        this.bottomSheetContainer = cntrBottomsheet;
        this.lottie = lottie;
        this.description = tvDescription;
        this.giftBonusesSize = tvGiftBonusesSize;
    }

    @NonNull
    public static GiftBottomSheetBinding bind(@NonNull View rootView) {
        LinearLayout bottomSheetContainer;
        LottieAnimationView lottie;
        TextView description;
        TextView giftBonusesSize;

        // The four ids are checked in this order, and the first one missing aborts the bind with a
        // NullPointerException naming it.
        bottomSheetContainer = ViewBindings.findChildViewById(rootView, R.id.cntr_bottomsheet);
        if (bottomSheetContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cntr_bottomsheet));
        }

        // A view under id lottie that is not a LottieAnimationView fails with ClassCastException
        // on this assignment.
        lottie = ViewBindings.findChildViewById(rootView, R.id.lottie);
        if (lottie == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lottie));
        }

        description = ViewBindings.findChildViewById(rootView, R.id.tv_description);
        if (description == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }

        giftBonusesSize = ViewBindings.findChildViewById(rootView, R.id.tv_gift_bonuses_size);
        if (giftBonusesSize == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gift_bonuses_size));
        }

        // Throws ClassCastException here if the layout root is not a CoordinatorLayout.
        return new GiftBottomSheetBinding((CoordinatorLayout) rootView, bottomSheetContainer, lottie, description, giftBonusesSize);
    }

    @NonNull
    public static GiftBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the sheet root itself. parent still supplies
        // layout params, and the addView below attaches the sheet as the last child when asked.
        View root = inflater.inflate(R.layout.gift_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
