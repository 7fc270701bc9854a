/*
 * Holds the views of the bonus levels screen in final fields: a level list, a fragment container,
 * a toolbar, three rule rows each made of an icon and a text, and several text fields. The
 * constructor is private and no inflate method is given, so bind is the only way to create an
 * instance, and the caller supplies the root view. bind looks up fifteen ids in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * ViewBinding-представление экрана уровней бонусной программы.
 * Дает доступ к списку уровней и правилам программы.
 */
public final class BonusLevelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bonusLevelList;

  /**
   * Only the reference is stored here; the binding puts nothing into this container itself.
   */
  @NonNull
  public final FragmentContainerView contentView;

  @NonNull
  public final ImageView firstRuleIcon;

  @NonNull
  public final TextView intervalSum;

  @NonNull
  public final TextView percentBonusLevel;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so callers get the AppCompat
   * subclass API without a cast.
   */
  @NonNull
  public final AppCompatTextView regPersonalCheckText;

  @NonNull
  public final ImageView secondRuleIcon;

  @NonNull
  public final TextView statusBonusLevel;

  @NonNull
  public final ImageView thirdRuleIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBonusProgram;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final TextView tvFirstRule;

  @NonNull
  public final TextView tvSecondRule;

  @NonNull
  public final TextView tvThirdRule;

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null. Many parameters
   * share the type TextView or ImageView, so two swapped arguments would still compile; the order
   * must match the call in bind exactly.
   */
  private BonusLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bonusLevelList, @NonNull FragmentContainerView contentView,
      @NonNull ImageView firstRuleIcon, @NonNull TextView intervalSum,
      @NonNull TextView percentBonusLevel, @NonNull AppCompatTextView regPersonalCheckText,
      @NonNull ImageView secondRuleIcon, @NonNull TextView statusBonusLevel,
      @NonNull ImageView thirdRuleIcon, @NonNull TextView title,
      @NonNull TextView titleBonusProgram, @NonNull GoulashToolbar toolbar,
      @NonNull TextView tvFirstRule, @NonNull TextView tvSecondRule, @NonNull TextView tvThirdRule) {
    this.rootView = rootView;
    this.bonusLevelList = bonusLevelList;
    this.contentView = contentView;
    this.firstRuleIcon = firstRuleIcon;
    this.intervalSum = intervalSum;
    this.percentBonusLevel = percentBonusLevel;
    this.regPersonalCheckText = regPersonalCheckText;
    this.secondRuleIcon = secondRuleIcon;
    this.statusBonusLevel = statusBonusLevel;
    this.thirdRuleIcon = thirdRuleIcon;
    this.title = title;
    this.titleBonusProgram = titleBonusProgram;
    this.toolbar = toolbar;
    this.tvFirstRule = tvFirstRule;
    this.tvSecondRule = tvSecondRule;
    this.tvThirdRule = tvThirdRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusLevelsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      id = R.id.bonus_level_list;
      RecyclerView bonusLevelList = ViewBindings.findChildViewById(rootView, id);
      if (bonusLevelList == null) {
        break missingId;
      }

      id = R.id.content_view;
      FragmentContainerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.first_rule_icon;
      ImageView firstRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRuleIcon == null) {
        break missingId;
      }

      id = R.id.interval_sum;
      TextView intervalSum = ViewBindings.findChildViewById(rootView, id);
      if (intervalSum == null) {
        break missingId;
      }

      id = R.id.percent_bonus_level;
      TextView percentBonusLevel = ViewBindings.findChildViewById(rootView, id);
      if (percentBonusLevel == null) {
        break missingId;
      }

      id = R.id.reg_personal_check_text;
      AppCompatTextView regPersonalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (regPersonalCheckText == null) {
        break missingId;
      }

      id = R.id.second_rule_icon;
      ImageView secondRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondRuleIcon == null) {
        break missingId;
      }

      id = R.id.status_bonus_level;
      TextView statusBonusLevel = ViewBindings.findChildViewById(rootView, id);
      if (statusBonusLevel == null) {
        break missingId;
      }

      id = R.id.third_rule_icon;
      ImageView thirdRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdRuleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bonus_program;
      TextView titleBonusProgram = ViewBindings.findChildViewById(rootView, id);
      if (titleBonusProgram == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_first_rule;
      TextView tvFirstRule = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRule == null) {
        break missingId;
      }

      id = R.id.tv_second_rule;
      TextView tvSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRule == null) {
        break missingId;
      }

      id = R.id.tv_third_rule;
      TextView tvThirdRule = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdRule == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups pass, so a root that is not a RelativeLayout
      // fails here with ClassCastException and not with the missing-view message.
      return new BonusLevelsBinding((RelativeLayout) rootView, bonusLevelList, contentView,
          firstRuleIcon, intervalSum, percentBonusLevel, regPersonalCheckText, secondRuleIcon,
          statusBonusLevel, thirdRuleIcon, title, titleBonusProgram, toolbar, tvFirstRule,
          tvSecondRule, tvThirdRule);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the @NonNull fields that a returned binding
    // never leaves null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
