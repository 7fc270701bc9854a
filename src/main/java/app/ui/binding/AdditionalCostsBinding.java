/*
 * Holds typed references to the views of the additional-costs layout so callers can skip repeated
 * lookups. inflate builds R.layout.additional_costs_view, adds it to parent only when asked, and
 * hands the new root to bind. bind looks up the seven child views by id and constructs the holder
 * only once all of them are found. If a lookup returns null, bind throws a NullPointerException
 * naming the first missing id, so a layout edit that drops or renames one of these ids fails at
 * bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class AdditionalCostsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoastText;

  @NonNull
  public final TextView addCoastTitle;

  @NonNull
  public final TextView freeText;

  @NonNull
  public final TextView freeTitle;

  @NonNull
  public final ConstraintLayout prices;

  @NonNull
  public final RecyclerView recyclerAdditional;

  @NonNull
  public final TextView titleGroup;

  private AdditionalCostsBinding(@NonNull LinearLayout rootView, @NonNull TextView addCoastText,
      @NonNull TextView addCoastTitle, @NonNull TextView freeText, @NonNull TextView freeTitle,
      @NonNull ConstraintLayout prices, @NonNull RecyclerView recyclerAdditional,
      @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.addCoastText = addCoastText;
    this.addCoastTitle = addCoastTitle;
    this.freeText = freeText;
    this.freeTitle = freeTitle;
    this.prices = prices;
    this.recyclerAdditional = recyclerAdditional;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalCostsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can take layout params from it
    // without attaching. Attaching is then done by addView, so bind always receives the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.additional_costs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalCostsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break leaves it on the lookup that failed.
      // For example, if free_text is absent, the first two lookups succeed, id equals
      // R.id.free_text at the break, and the message names that resource.
      id = R.id.add_coast_text;
      TextView addCoastText = ViewBindings.findChildViewById(rootView, id);
      if (addCoastText == null) {
        break missingId;
      }

      id = R.id.add_coast_title;
      TextView addCoastTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCoastTitle == null) {
        break missingId;
      }

      id = R.id.free_text;
      TextView freeText = ViewBindings.findChildViewById(rootView, id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.free_title;
      TextView freeTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeTitle == null) {
        break missingId;
      }

      id = R.id.prices;
      ConstraintLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.recycler_additional;
      RecyclerView recyclerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdditional == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextView titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AdditionalCostsBinding((LinearLayout) rootView, addCoastText, addCoastTitle,
          freeText, freeTitle, prices, recyclerAdditional, titleGroup);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
