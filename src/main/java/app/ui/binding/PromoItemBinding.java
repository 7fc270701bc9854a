/*
 * Binds the promo item layout, which has no root of its own: inflate adds the layout's views
 * straight into the given parent and binds that parent, so getRoot returns the parent itself. bind
 * resolves fifteen ids in a fixed order: the card, the change button and its group, texts,
 * discount and gift containers, images, a marker, a text button and an unselected-gift button. It
 * throws, naming the first id that is missing. Because bind makes no cast, any view can serve as
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * ViewBinding-представление XML-макета promo_item.xml.
 * Дает доступ к элементам карточки промокода или подарка.
 */
public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton changePromoBtn;

  @NonNull
  public final LinearLayout changePromoBtnGroupView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ConstraintLayout discountTypeView;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final ConstraintLayout giftTypeView;

  @NonNull
  public final ImageView imageCard;

  /**
   * A plain View with no subtype needed; any view that carries this id passes the lookup.
   */
  @NonNull
  public final View marker;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final AppCompatTextView textButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton unselectedGiftTypeView;

  /**
   * Several parameters share types: two MaterialButtons, two ConstraintLayouts and four TextViews.
   * A swapped pair would still compile, so the order must match the call in bind.
   */
  private PromoItemBinding(@NonNull View rootView, @NonNull MaterialCardView cardView,
      @NonNull MaterialButton changePromoBtn, @NonNull LinearLayout changePromoBtnGroupView,
      @NonNull TextView contentText, @NonNull TextView description, @NonNull TextView discount,
      @NonNull ConstraintLayout discountTypeView, @NonNull AppCompatImageView giftImage,
      @NonNull ConstraintLayout giftTypeView, @NonNull ImageView imageCard, @NonNull View marker,
      @NonNull ImageView subtract, @NonNull AppCompatTextView textButton, @NonNull TextView title,
      @NonNull MaterialButton unselectedGiftTypeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.changePromoBtn = changePromoBtn;
    this.changePromoBtnGroupView = changePromoBtnGroupView;
    this.contentText = contentText;
    this.description = description;
    this.discount = discount;
    this.discountTypeView = discountTypeView;
    this.giftImage = giftImage;
    this.giftTypeView = giftTypeView;
    this.imageCard = imageCard;
    this.marker = marker;
    this.subtract = subtract;
    this.textButton = textButton;
    this.title = title;
    this.unselectedGiftTypeView = unselectedGiftTypeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_promo_btn;
      MaterialButton changePromoBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePromoBtn == null) {
        break missingId;
      }

      id = R.id.change_promo_btn_group_view;
      LinearLayout changePromoBtnGroupView = ViewBindings.findChildViewById(rootView, id);
      if (changePromoBtnGroupView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_type_view;
      ConstraintLayout discountTypeView = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeView == null) {
        break missingId;
      }

      id = R.id.gift_image;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_type_view;
      ConstraintLayout giftTypeView = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeView == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppCompatTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unselected_gift_type_view;
      MaterialButton unselectedGiftTypeView = ViewBindings.findChildViewById(rootView, id);
      if (unselectedGiftTypeView == null) {
        break missingId;
      }

      // rootView is stored unchanged, so getRoot later returns exactly the view given to bind.
      return new PromoItemBinding(rootView, cardView, changePromoBtn, changePromoBtnGroupView,
          contentText, description, discount, discountTypeView, giftImage, giftTypeView, imageCard,
          marker, subtract, textButton, title, unselectedGiftTypeView);
    }
    // The id left from the failed lookup is turned into its resource name, for example a form like
    // package:id/marker, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Макет без собственного корня: элементы добавляются прямо в parent, он же становится корнем.
   */
  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails early with a message that
    // names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views as children of
    // parent. Its return value is not kept because the binding is built on parent.
    inflater.inflate(R.layout.promo_item, parent);
    // Binding parent makes the parent the root, and the ids resolve among the views just added to
    // it.
    return bind(parent);
  }
}
