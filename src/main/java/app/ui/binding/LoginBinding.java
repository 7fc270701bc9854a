/*
 * Gathers references for a login screen. These cover an animated logo and shimmer, a header logo
 * and back arrow, a phone input, a list of login types, several text views, a skip button and a
 * scroll container. It also holds two nested bindings, one for a connection error view and one for
 * a loading view. bind walks eighteen required lookups in a fixed order and wraps each of the two
 * included views in its own binding class as soon as it is found. The instance is built only after
 * every lookup succeeds. Any missing id stops the walk and throws with that id's resource name.
 * There is no inflate method, so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class LoginBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. rootLayout is a different field, looked
     * up by id rather than taken from this root.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView animationLogo;

    public final FrameLayout animationShimmer;

    public final Barrier bottomBarrier;

    /**
     * Nested binding over the view with id component_connection_error. The field name drops the
     * component prefix.
     */
    public final InternetErrorBinding connectionError;

    public final LinearLayout groupImage;

    public final LinearLayout groupLoginVariants;

    /**
     * A ConstraintLayout found by id group_navigation. It is distinct from both the root and
     * rootLayout.
     */
    public final ConstraintLayout groupNavigation;

    public final AppCompatImageView headerLogo;

    public final ImageView ivBack;

    /**
     * Nested binding over the view with id loading_view, built by LoadingBinding.bind.
     */
    public final LoadingBinding loadingView;

    public final GoulashInputLayout loginPhoneTil;

    public final AppCompatTextView loginTextView;

    public final AppCompatTextView regPersonalCheckText;

    /**
     * A ConstraintLayout found by id root_layout through a child lookup. getRoot returns rootView,
     * not this field.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The RecyclerView for id rv_login_types. This class sets no adapter or layout manager on it.
     */
    public final RecyclerView rvLoginTypes;

    public final NestedScrollView scroll;

    public final AppCompatTextView sendConfirmationTextView;

    public final GoulashButton skipButton;

    /**
     * Receives the nested binding objects, not their raw views, for connectionError and
     * loadingView. The parameter componentConnectionError feeds the field connectionError.
     */
    private LoginBinding(
            final ConstraintLayout rootView,
            final AppCompatImageView animationLogo,
            final FrameLayout animationShimmer,
            final Barrier bottomBarrier,
            final InternetErrorBinding componentConnectionError,
            final LinearLayout groupImage,
            final LinearLayout groupLoginVariants,
            final ConstraintLayout groupNavigation,
            final AppCompatImageView headerLogo,
            final ImageView ivBack,
            final LoadingBinding loadingView,
            final GoulashInputLayout loginPhoneTil,
            final AppCompatTextView loginTextView,
            final AppCompatTextView regPersonalCheckText,
            final ConstraintLayout rootLayout,
            final RecyclerView rvLoginTypes,
            final NestedScrollView scroll,
            final AppCompatTextView sendConfirmationTextView,
            final GoulashButton skipButton
    ) {
        this.rootView = rootView;
        this.animationLogo = animationLogo;
        this.animationShimmer = animationShimmer;
        this.bottomBarrier = bottomBarrier;
        this.connectionError = componentConnectionError;
        this.groupImage = groupImage;
        this.groupLoginVariants = groupLoginVariants;
        this.groupNavigation = groupNavigation;
        this.headerLogo = headerLogo;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.loginPhoneTil = loginPhoneTil;
        this.loginTextView = loginTextView;
        this.regPersonalCheckText = regPersonalCheckText;
        this.rootLayout = rootLayout;
        this.rvLoginTypes = rvLoginTypes;
        this.scroll = scroll;
        this.sendConfirmationTextView = sendConfirmationTextView;
        this.skipButton = skipButton;
    }

    /**
     * The lookup order is animation_logo, animation_shimmer, bottom_barrier,
     * component_connection_error, group_image, group_login_variants, group_navigation,
     * header_logo, iv_back, loading_view, login_phone_til, login_text_view,
     * reg_personal_check_text, root_layout, rv_login_types, scroll, send_confirmation_text_view,
     * skip_button. Changing this order changes which id is reported when several views are absent.
     * It does not change the result when all of them exist.
     */
    public static LoginBinding bind(final View rootView) {
        // Reassigned just before each findChildViewById call, so the error path after the block
        // reports the view whose lookup returned null.
        int id;
        missingId: {
            id = R.id.animation_logo;
            AppCompatImageView animationLogo = ViewBindings.findChildViewById(rootView, id);
            if (animationLogo != null) {
                id = R.id.animation_shimmer;
                FrameLayout animationShimmer = ViewBindings.findChildViewById(rootView, id);
                if (animationShimmer != null) {
                    id = R.id.bottom_barrier;
                    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                    if (bottomBarrier != null) {
                        id = R.id.component_connection_error;
                        // Typed as a plain View because the field stores the binding built over
                        // it, not a widget type.
                        View connectionError = ViewBindings.findChildViewById(rootView, id);
                        if (connectionError != null) {
                            // The nested binding is created here, before the remaining lookups. It
                            // is therefore built even if a later required view turns out to be
                            // missing.
                            InternetErrorBinding binding_connectionError = InternetErrorBinding.bind(connectionError);
                            id = R.id.group_image;
                            LinearLayout groupImage = ViewBindings.findChildViewById(rootView, id);
                            if (groupImage != null) {
                                id = R.id.group_login_variants;
                                LinearLayout groupLoginVariants = ViewBindings.findChildViewById(rootView, id);
                                if (groupLoginVariants != null) {
                                    id = R.id.group_navigation;
                                    ConstraintLayout groupNavigation = ViewBindings.findChildViewById(rootView, id);
                                    if (groupNavigation != null) {
                                        id = R.id.header_logo;
                                        AppCompatImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
                                        if (headerLogo != null) {
                                            id = R.id.iv_back;
                                            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                                            if (ivBack != null) {
                                                id = R.id.loading_view;
                                                // Also kept as a plain View, because only its
                                                // LoadingBinding wrapper is stored.
                                                View loadingView = ViewBindings.findChildViewById(rootView, id);
                                                if (loadingView != null) {
                                                    // The same pattern as the connection error view: the
                                                    // loading_view subtree is wrapped right after it is
                                                    // found, and the walk then continues with
                                                    // login_phone_til.
                                                    LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);
                                                    id = R.id.login_phone_til;
                                                    GoulashInputLayout loginPhoneTil = ViewBindings.findChildViewById(rootView, id);
                                                    if (loginPhoneTil != null) {
                                                        id = R.id.login_text_view;
                                                        AppCompatTextView loginTextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (loginTextView != null) {
                                                            id = R.id.reg_personal_check_text;
                                                            AppCompatTextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
                                                            if (regPersonalCheckText != null) {
                                                                id = R.id.root_layout;
                                                                // Looked up by id among the root's children rather
                                                                // than cast from rootView, so the layout must
                                                                // contain it as a view of its own.
                                                                ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (rootLayout != null) {
                                                                    id = R.id.rv_login_types;
                                                                    RecyclerView rvLoginTypes = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rvLoginTypes != null) {
                                                                        id = R.id.scroll;
                                                                        NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                                                                        if (scroll != null) {
                                                                            id = R.id.send_confirmation_text_view;
                                                                            AppCompatTextView sendConfirmationTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (sendConfirmationTextView != null) {
                                                                                id = R.id.skip_button;
                                                                                GoulashButton skipButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (skipButton != null) {
                                                                                    // Reached only after all eighteen lookups succeed.
                                                                                    // The root cast throws ClassCastException if the
                                                                                    // layout root is not a ConstraintLayout.
                                                                                    return new LoginBinding(
                                                                                            (ConstraintLayout) rootView,
                                                                                            animationLogo,
                                                                                            animationShimmer,
                                                                                            bottomBarrier,
                                                                                            binding_connectionError,
                                                                                            groupImage,
                                                                                            groupLoginVariants,
                                                                                            groupNavigation,
                                                                                            headerLogo,
                                                                                            ivBack,
                                                                                            binding_loadingView,
                                                                                            loginPhoneTil,
                                                                                            loginTextView,
                                                                                            regPersonalCheckText,
                                                                                            rootLayout,
                                                                                            rvLoginTypes,
                                                                                            scroll,
                                                                                            sendConfirmationTextView,
                                                                                            skipButton
                                                                                    );
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: every view is present except reg_personal_check_text. The walk stops after
        // login_text_view succeeds, id is R.id.reg_personal_check_text, and the message ends with
        // that id's full resource name. root_layout and every id after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
