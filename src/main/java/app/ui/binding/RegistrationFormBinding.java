/*
 * Holds typed references to a registration form screen: five input layouts, email and SMS check
 * boxes, submit and remove-profile buttons, a toolbar, a scroll view, a message block, a promotion
 * text and two version texts, plus two included layouts (loading and shimmer) each wrapped in its
 * own binding. bind resolves seventeen ids under an already-inflated RelativeLayout root in a
 * fixed order and either returns a binding whose every field is set or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashCheckBox;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayPromotion;

  @NonNull
  public final GoulashInputLayout birthdayInput;

  @NonNull
  public final GoulashCheckBox emailCheck;

  @NonNull
  public final GoulashInputLayout emailInput;

  @NonNull
  public final GoulashInputLayout genderInput;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding of the included loading layout, created during bind from the view under loading_view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final GoulashInputLayout nameInput;

  @NonNull
  public final GoulashInputLayout phoneInput;

  @NonNull
  public final GoulashButton removeProfile;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * A ShimmerRootBinding, a different type from the ShimmerGridBinding used by the addresses list
   * even though both come from a shimmer id; it is built from the view found under shimmer.
   */
  @NonNull
  public final ShimmerRootBinding shimmer;

  /**
   * Filled from reg_number_not_found_message; it is a LinearLayout container rather than a single
   * text view.
   */
  @NonNull
  public final LinearLayout numberNotFoundMessage;

  @NonNull
  public final GoulashCheckBox smsCheck;

  @NonNull
  public final GoulashButton submit;

  @NonNull
  public final TextView versionAndroid;

  @NonNull
  public final TextView versionApp;

  /**
   * Arguments follow the alphabetical order of the layout ids, while fields are declared in
   * another order and several take shorter names, e.g. regPhoneInputLayout becomes phoneInput and
   * regNumberNotFoundMessage becomes numberNotFoundMessage; the assignments below are the sole
   * mapping between them.
   */
  private RegistrationFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthdayPromotion,
      @NonNull GoulashCheckBox emailCheck, @NonNull LoadingViewBinding loadingView,
      @NonNull GoulashInputLayout regBirthdayInputLayout,
      @NonNull GoulashInputLayout regEmailInputLayout,
      @NonNull GoulashInputLayout regGenderInputLayout,
      @NonNull GoulashInputLayout regNameInputLayout,
      @NonNull LinearLayout regNumberNotFoundMessage,
      @NonNull GoulashInputLayout regPhoneInputLayout, @NonNull GoulashButton removeProfile,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerRootBinding shimmer,
      @NonNull GoulashCheckBox smsCheck, @NonNull GoulashButton submit,
      @NonNull GoulashToolbar toolbar, @NonNull TextView versionAndroid,
      @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.birthdayPromotion = birthdayPromotion;
    this.emailCheck = emailCheck;
    this.loadingView = loadingView;
    this.birthdayInput = regBirthdayInputLayout;
    this.emailInput = regEmailInputLayout;
    this.genderInput = regGenderInputLayout;
    this.nameInput = regNameInputLayout;
    this.numberNotFoundMessage = regNumberNotFoundMessage;
    this.phoneInput = regPhoneInputLayout;
    this.removeProfile = removeProfile;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.smsCheck = smsCheck;
    this.submit = submit;
    this.toolbar = toolbar;
    this.versionAndroid = versionAndroid;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run birthday_promotion, email_check, loading_view, the reg_ input layouts and message,
   * remove_profile, scroll_view, shimmer, sms_check, submit, toolbar, version_android,
   * version_app. Each step first writes the id it is about to try, so on failure id names that
   * exact view.
   */
  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.birthday_promotion;
      TextView birthdayPromotion = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotion == null) {
        break missingId;
      }

      id = R.id.email_check;
      GoulashCheckBox emailCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailCheck == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so this binding exists before any of the remaining
      // fourteen lookups run.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.reg_birthday_input_layout;
      GoulashInputLayout regBirthdayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regBirthdayInputLayout == null) {
        break missingId;
      }

      id = R.id.reg_email_input_layout;
      GoulashInputLayout regEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.reg_gender_input_layout;
      GoulashInputLayout regGenderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regGenderInputLayout == null) {
        break missingId;
      }

      id = R.id.reg_name_input_layout;
      GoulashInputLayout regNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regNameInputLayout == null) {
        break missingId;
      }

      id = R.id.reg_number_not_found_message;
      LinearLayout regNumberNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (regNumberNotFoundMessage == null) {
        break missingId;
      }

      id = R.id.reg_phone_input_layout;
      GoulashInputLayout regPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.remove_profile;
      GoulashButton removeProfile = ViewBindings.findChildViewById(rootView, id);
      if (removeProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer include follows the same pattern: its raw view is wrapped in
      // ShimmerRootBinding before sms_check is tried.
      ShimmerRootBinding binding_shimmer = ShimmerRootBinding.bind(shimmer);

      id = R.id.sms_check;
      GoulashCheckBox smsCheck = ViewBindings.findChildViewById(rootView, id);
      if (smsCheck == null) {
        break missingId;
      }

      id = R.id.submit;
      GoulashButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_android;
      TextView versionAndroid = ViewBindings.findChildViewById(rootView, id);
      if (versionAndroid == null) {
        break missingId;
      }

      id = R.id.version_app;
      TextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      // All seventeen views are non-null here; the RelativeLayout cast is the last check and
      // throws ClassCastException if the root has another type.
      return new RegistrationFormBinding((RelativeLayout) rootView, birthdayPromotion, emailCheck,
          binding_loadingView, regBirthdayInputLayout, regEmailInputLayout, regGenderInputLayout,
          regNameInputLayout, regNumberNotFoundMessage, regPhoneInputLayout, removeProfile,
          scrollView, binding_shimmer, smsCheck, submit, toolbar, versionAndroid, versionApp);
    }
    // Example: with every view present except version_app, the block exits at the last check and
    // the message names id/version_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
