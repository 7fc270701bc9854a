/*
 * Binds an already-inflated layout rooted at a ShimmerFrameLayout to references for 42 child
 * views. These are grouped by their ids into additional and final rows, three image sections each
 * with five title blocks, and toolbar, address, tag, button and divider elements. Only
 * toolbarTitle is typed as TextView; every other field is a plain View, so its lookup accepts any
 * view class. The static bind method looks up each id in field order, fails on the first one
 * missing, and casts the root only after every child is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class OrderShimmerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); it is the exact view passed to bind, cast to
   * ShimmerFrameLayout.
   */
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id; this holds for every
   * public field except toolbarTitle.
   */
  @NonNull
  public final View additional11;

  @NonNull
  public final View additional12;

  @NonNull
  public final View additional21;

  @NonNull
  public final View additional22;

  @NonNull
  public final View additional31;

  @NonNull
  public final View additional32;

  @NonNull
  public final View additional33;

  @NonNull
  public final View additional41;

  @NonNull
  public final View additional42;

  @NonNull
  public final View additional43;

  @NonNull
  public final View additionalTitle;

  @NonNull
  public final View button;

  @NonNull
  public final View divider;

  @NonNull
  public final View final11;

  @NonNull
  public final View final12;

  @NonNull
  public final View final21;

  @NonNull
  public final View final22;

  @NonNull
  public final View final31;

  @NonNull
  public final View final32;

  @NonNull
  public final View image1;

  @NonNull
  public final View image1Title1;

  @NonNull
  public final View image1Title2;

  @NonNull
  public final View image1Title3;

  @NonNull
  public final View image1Title4;

  @NonNull
  public final View image1Title5;

  @NonNull
  public final View image2;

  @NonNull
  public final View image2Title1;

  @NonNull
  public final View image2Title2;

  @NonNull
  public final View image2Title3;

  @NonNull
  public final View image2Title4;

  @NonNull
  public final View image2Title5;

  @NonNull
  public final View image3;

  @NonNull
  public final View image3Title1;

  @NonNull
  public final View image3Title2;

  @NonNull
  public final View image3Title3;

  @NonNull
  public final View image3Title4;

  @NonNull
  public final View image3Title5;

  @NonNull
  public final View tag;

  @NonNull
  public final View toolbarSubtitle;

  /**
   * The one TextView field: if the view with id toolbarTitle is some other class, bind fails with
   * ClassCastException at its lookup, not with the missing-view message.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View tvAddressFlat;

  @NonNull
  public final View tvAddressStreet;

  /**
   * Private so that instances come only from bind. Forty-one of the 42 child parameters are plain
   * View, so swapping two of them in the call from bind would compile without error and leave
   * fields pointing at the wrong views; argument order must match this parameter list exactly.
   */
  private OrderShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View additional11,
      @NonNull View additional12, @NonNull View additional21, @NonNull View additional22,
      @NonNull View additional31, @NonNull View additional32, @NonNull View additional33,
      @NonNull View additional41, @NonNull View additional42, @NonNull View additional43,
      @NonNull View additionalTitle, @NonNull View button, @NonNull View divider,
      @NonNull View final11, @NonNull View final12, @NonNull View final21, @NonNull View final22,
      @NonNull View final31, @NonNull View final32, @NonNull View image1,
      @NonNull View image1Title1, @NonNull View image1Title2, @NonNull View image1Title3,
      @NonNull View image1Title4, @NonNull View image1Title5, @NonNull View image2,
      @NonNull View image2Title1, @NonNull View image2Title2, @NonNull View image2Title3,
      @NonNull View image2Title4, @NonNull View image2Title5, @NonNull View image3,
      @NonNull View image3Title1, @NonNull View image3Title2, @NonNull View image3Title3,
      @NonNull View image3Title4, @NonNull View image3Title5, @NonNull View tag,
      @NonNull View toolbarSubtitle, @NonNull TextView toolbarTitle, @NonNull View tvAddressFlat,
      @NonNull View tvAddressStreet) {
    this.root = rootView;
    this.additional11 = additional11;
    this.additional12 = additional12;
    this.additional21 = additional21;
    this.additional22 = additional22;
    this.additional31 = additional31;
    this.additional32 = additional32;
    this.additional33 = additional33;
    this.additional41 = additional41;
    this.additional42 = additional42;
    this.additional43 = additional43;
    this.additionalTitle = additionalTitle;
    this.button = button;
    this.divider = divider;
    this.final11 = final11;
    this.final12 = final12;
    this.final21 = final21;
    this.final22 = final22;
    this.final31 = final31;
    this.final32 = final32;
    this.image1 = image1;
    this.image1Title1 = image1Title1;
    this.image1Title2 = image1Title2;
    this.image1Title3 = image1Title3;
    this.image1Title4 = image1Title4;
    this.image1Title5 = image1Title5;
    this.image2 = image2;
    this.image2Title1 = image2Title1;
    this.image2Title2 = image2Title2;
    this.image2Title3 = image2Title3;
    this.image2Title4 = image2Title4;
    this.image2Title5 = image2Title5;
    this.image3 = image3;
    this.image3Title1 = image3Title1;
    this.image3Title2 = image3Title2;
    this.image3Title3 = image3Title3;
    this.image3Title4 = image3Title4;
    this.image3Title5 = image3Title5;
    this.tag = tag;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.tvAddressFlat = tvAddressFlat;
    this.tvAddressStreet = tvAddressStreet;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in field order and stop at the first absent id, so if image2 and image3Title1 are
   * both missing, only image2 is reported. The root is cast only after all 42 children are found,
   * so a missing child is reported before a root that is not a ShimmerFrameLayout, which would
   * throw ClassCastException.
   */
  @NonNull
  public static OrderShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block with id still holding the id that failed; the String
    // declared after the block reuses the label's name, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.additional11;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when rootView is not a ViewGroup. In that case this first lookup
      // fails, and the message names additional11.
      View additional11 = ViewBindings.findChildViewById(rootView, id);
      if (additional11 == null) {
        break missingId;
      }

      id = R.id.additional12;
      View additional12 = ViewBindings.findChildViewById(rootView, id);
      if (additional12 == null) {
        break missingId;
      }

      id = R.id.additional21;
      View additional21 = ViewBindings.findChildViewById(rootView, id);
      if (additional21 == null) {
        break missingId;
      }

      id = R.id.additional22;
      View additional22 = ViewBindings.findChildViewById(rootView, id);
      if (additional22 == null) {
        break missingId;
      }

      id = R.id.additional31;
      View additional31 = ViewBindings.findChildViewById(rootView, id);
      if (additional31 == null) {
        break missingId;
      }

      id = R.id.additional32;
      View additional32 = ViewBindings.findChildViewById(rootView, id);
      if (additional32 == null) {
        break missingId;
      }

      id = R.id.additional33;
      View additional33 = ViewBindings.findChildViewById(rootView, id);
      if (additional33 == null) {
        break missingId;
      }

      id = R.id.additional41;
      View additional41 = ViewBindings.findChildViewById(rootView, id);
      if (additional41 == null) {
        break missingId;
      }

      id = R.id.additional42;
      View additional42 = ViewBindings.findChildViewById(rootView, id);
      if (additional42 == null) {
        break missingId;
      }

      id = R.id.additional43;
      View additional43 = ViewBindings.findChildViewById(rootView, id);
      if (additional43 == null) {
        break missingId;
      }

      id = R.id.additionalTitle;
      View additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.final11;
      View final11 = ViewBindings.findChildViewById(rootView, id);
      if (final11 == null) {
        break missingId;
      }

      id = R.id.final12;
      View final12 = ViewBindings.findChildViewById(rootView, id);
      if (final12 == null) {
        break missingId;
      }

      id = R.id.final21;
      View final21 = ViewBindings.findChildViewById(rootView, id);
      if (final21 == null) {
        break missingId;
      }

      id = R.id.final22;
      View final22 = ViewBindings.findChildViewById(rootView, id);
      if (final22 == null) {
        break missingId;
      }

      id = R.id.final31;
      View final31 = ViewBindings.findChildViewById(rootView, id);
      if (final31 == null) {
        break missingId;
      }

      id = R.id.final32;
      View final32 = ViewBindings.findChildViewById(rootView, id);
      if (final32 == null) {
        break missingId;
      }

      // The three image sections are each looked up as the image block followed by its five title
      // blocks, matching the order of the fields and of the constructor's parameters.
      id = R.id.image1;
      View image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image1Title1;
      View image1Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title1 == null) {
        break missingId;
      }

      id = R.id.image1Title2;
      View image1Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title2 == null) {
        break missingId;
      }

      id = R.id.image1Title3;
      View image1Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title3 == null) {
        break missingId;
      }

      id = R.id.image1Title4;
      View image1Title4 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title4 == null) {
        break missingId;
      }

      id = R.id.image1Title5;
      View image1Title5 = ViewBindings.findChildViewById(rootView, id);
      if (image1Title5 == null) {
        break missingId;
      }

      id = R.id.image2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image2Title1;
      View image2Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title1 == null) {
        break missingId;
      }

      id = R.id.image2Title2;
      View image2Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title2 == null) {
        break missingId;
      }

      id = R.id.image2Title3;
      View image2Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title3 == null) {
        break missingId;
      }

      id = R.id.image2Title4;
      View image2Title4 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title4 == null) {
        break missingId;
      }

      id = R.id.image2Title5;
      View image2Title5 = ViewBindings.findChildViewById(rootView, id);
      if (image2Title5 == null) {
        break missingId;
      }

      id = R.id.image3;
      View image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image3Title1;
      View image3Title1 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title1 == null) {
        break missingId;
      }

      id = R.id.image3Title2;
      View image3Title2 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title2 == null) {
        break missingId;
      }

      id = R.id.image3Title3;
      View image3Title3 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title3 == null) {
        break missingId;
      }

      id = R.id.image3Title4;
      View image3Title4 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title4 == null) {
        break missingId;
      }

      id = R.id.image3Title5;
      View image3Title5 = ViewBindings.findChildViewById(rootView, id);
      if (image3Title5 == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      View toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // The result is cast to TextView at this assignment, so a non-TextView view with this id
      // throws ClassCastException here before the null check runs.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressFlat;
      View tvAddressFlat = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFlat == null) {
        break missingId;
      }

      id = R.id.tvAddressStreet;
      View tvAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreet == null) {
        break missingId;
      }

      // Arguments are positional and almost all of type View, so the compiler cannot catch a
      // misordered pair; this list must follow the constructor's parameter order.
      return new OrderShimmerBinding((ShimmerFrameLayout) rootView, additional11, additional12,
          additional21, additional22, additional31, additional32, additional33, additional41,
          additional42, additional43, additionalTitle, button, divider, final11, final12, final21,
          final22, final31, final32, image1, image1Title1, image1Title2, image1Title3, image1Title4,
          image1Title5, image2, image2Title1, image2Title2, image2Title3, image2Title4, image2Title5,
          image3, image3Title1, image3Title2, image3Title3, image3Title4, image3Title5, tag,
          toolbarSubtitle, toolbarTitle, tvAddressFlat, tvAddressStreet);
    }
    // Example: if only final21 is missing, the first fifteen lookups (ten additional views,
    // additionalTitle, button, divider, final11, final12) succeed. The break then leaves id
    // holding R.id.final21, and the message ends in its full resource name, of the form
    // package:id/final21.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no checked exception and a missing view
    // surfaces as a runtime failure at the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
