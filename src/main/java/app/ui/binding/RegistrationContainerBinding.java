/*
 * Collects the views of a registration screen into typed fields: five input layouts, a submit
 * button, a toolbar, two text views, a fragment container, an inner LinearLayout and an included
 * loading view wrapped in its own binding. bind is the single entry point; it resolves twelve ids
 * under an inflated RelativeLayout root in a fixed order and either builds the binding or throws
 * naming the first missing id. There is no inflate method here, so the layout is inflated by the
 * caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class RegistrationContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayPromotion;

  @NonNull
  public final GoulashInputLayout birthdayInput;

  /**
   * Found under the content_view id; as a FragmentContainerView it can host a fragment inside this
   * layout.
   */
  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final GoulashInputLayout emailInput;

  @NonNull
  public final GoulashInputLayout genderInput;

  /**
   * Not a raw view but the binding of the included loading layout, built inside bind from the view
   * found under loading_view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final GoulashInputLayout nameInput;

  @NonNull
  public final AppCompatTextView personalCheckText;

  @NonNull
  public final GoulashInputLayout phoneInput;

  /**
   * Looked up by the camelCase id parentContainer, unlike the snake_case ids of the other
   * children, so that exact spelling must stay in the layout.
   */
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final GoulashButton submit;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * Parameters arrive in alphabetical order of their layout ids, not field order, and the
   * reg-prefixed input layouts are stored under shorter field names such as birthdayInput;
   * argument order in bind must match this list exactly.
   */
  private RegistrationContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birthdayPromotion, @NonNull FragmentContainerView content,
      @NonNull LoadingViewBinding loadingView, @NonNull LinearLayout parentContainer,
      @NonNull GoulashInputLayout regBirthdayInputLayout,
      @NonNull GoulashInputLayout regEmailInputLayout,
      @NonNull GoulashInputLayout regGenderInputLayout,
      @NonNull GoulashInputLayout regNameInputLayout,
      @NonNull AppCompatTextView regPersonalCheckText,
      @NonNull GoulashInputLayout regPhoneInputLayout, @NonNull GoulashButton submit,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.birthdayPromotion = birthdayPromotion;
    this.birthdayInput = regBirthdayInputLayout;
    this.content = content;
    this.emailInput = regEmailInputLayout;
    this.genderInput = regGenderInputLayout;
    this.loadingView = loadingView;
    this.nameInput = regNameInputLayout;
    this.personalCheckText = regPersonalCheckText;
    this.phoneInput = regPhoneInputLayout;
    this.parentContainer = parentContainer;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes id before the lookup, so if, say, reg_email_input_layout is absent after the
   * earlier ones succeed, the block exits with id equal to that id.
   */
  @NonNull
  public static RegistrationContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.birthday_promotion;
      TextView birthdayPromotion = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPromotion == null) {
        break missingId;
      }

      id = R.id.content_view;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading view is wrapped immediately, before the remaining nine ids are checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.parentContainer;
      LinearLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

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

      id = R.id.reg_personal_check_text;
      AppCompatTextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPersonalCheckText == null) {
        break missingId;
      }

      id = R.id.reg_phone_input_layout;
      GoulashInputLayout regPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneInputLayout == null) {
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

      // The RelativeLayout cast happens only here, after all lookups succeed, and throws
      // ClassCastException for any other root type.
      return new RegistrationContainerBinding((RelativeLayout) rootView, birthdayPromotion, content,
          binding_loadingView, parentContainer, regBirthdayInputLayout, regEmailInputLayout,
          regGenderInputLayout, regNameInputLayout, regPersonalCheckText, regPhoneInputLayout,
          submit, toolbar);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message ends
    // in something like id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
