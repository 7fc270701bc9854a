/*
 * Holds one order as a tree of plain value objects: the order's own money, status, delivery and
 * department fields, plus nested products, statuses, delivery info, rating and tips details. Each
 * nested class except the data class writes its own equals, hashCode and toString over every
 * constructor property, so two instances are equal only when all of their content matches, lists
 * included. The two computed properties, totalDiscount and Product.quantityText, are worked out
 * again on each read and take no part in equality or hashing. The mutable products, Product.score
 * and Component.score are part of equality and the hash, so an object stored as a hash-set element
 * or map key must not have them changed while it is stored.
 */
package app.model2

import java.util.Date

// модель данных заказа
class Order(
  val id: Int,
  val code: String,
  val amount: Float,
  val totalAmountClean: Float,
  val deliveryPrice: Float?,
  val deliveryType: String?,
  val departmentId: Int,
  var products: List<Product>,
  val status: Status?,
  val discountAmount: Float?,
  val creationDate: Date?,
  val deliveryDate: Date?,
  val productsCount: Int,
  val address: String?,
  val departmentAddress: String?,
  val departmentName: String?,
  val departmentContacts: DepartmentContacts?,
  val paidByBonuses: Float?,
  val bonusesGained: Float?,
  val isComplete: Boolean,
  val isCancelled: Boolean,
  val addressPostfix: String?,
  val cityId: String?,
  val cityName: String?,
  val canScore: Boolean,
  val hasScore: Boolean,
  val canCancel: Boolean,
  val compensation: Float?,
  val deliveryInfo: DeliveryInfo?,
  val orderScore: OrderScore?,
  val tipsInfo: TipsInfo?,
  val currentTime: Date?,
  val prepareTime: Date?,
  val additionalProducts: List<AdditionalProducts>,
  val statusesList: List<Status>?,
  val displayTimeZone: String?,
) {
  /**
   * Sums the three reductions applied to the order. It yields null only when all three are
   * missing, and otherwise counts each missing one as zero. For example, paidByBonuses 50,
   * compensation null and discountAmount 20 give 70.0.
   */
  val totalDiscount: Float?
    get() {
      // Returning null here keeps "no discount data at all" separate from a real total of zero,
      // which a plain sum with defaults could not do.
      if (paidByBonuses == null && compensation == null && discountAmount == null) {
        return null
      }

      return (paidByBonuses ?: 0f) +
        (compensation ?: 0f) +
        (discountAmount ?: 0f)
    }

  /**
   * Checks each constructor property in declaration order and returns false at the first mismatch.
   * Every field checked here must also feed hashCode, so any new property has to be added to both.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Order) return false

    if (id != other.id) return false
    if (code != other.code) return false
    // For the non-null Float fields, compareTo is used instead of ==, so 0.0f and -0.0f count as
    // different and NaN equals NaN. This matches Float.hashCode, so equal orders always hash
    // alike.
    if (amount.compareTo(other.amount) != 0) return false
    if (totalAmountClean.compareTo(other.totalAmountClean) != 0) return false
    // Nullable Float fields are compared as boxed values, which gives the same NaN and signed-zero
    // rules as compareTo above.
    if (deliveryPrice != other.deliveryPrice) return false
    if (deliveryType != other.deliveryType) return false
    if (departmentId != other.departmentId) return false
    // List equality goes element by element through Product.equals and depends on order, so the
    // same products in a different order make the orders unequal.
    if (products != other.products) return false
    if (status != other.status) return false
    if (discountAmount != other.discountAmount) return false
    if (creationDate != other.creationDate) return false
    if (deliveryDate != other.deliveryDate) return false
    if (productsCount != other.productsCount) return false
    if (address != other.address) return false
    if (departmentAddress != other.departmentAddress) return false
    if (departmentName != other.departmentName) return false
    if (departmentContacts != other.departmentContacts) return false
    if (paidByBonuses != other.paidByBonuses) return false
    if (bonusesGained != other.bonusesGained) return false
    if (isComplete != other.isComplete) return false
    if (isCancelled != other.isCancelled) return false
    if (addressPostfix != other.addressPostfix) return false
    if (cityId != other.cityId) return false
    if (cityName != other.cityName) return false
    if (canScore != other.canScore) return false
    if (hasScore != other.hasScore) return false
    if (canCancel != other.canCancel) return false
    if (compensation != other.compensation) return false
    if (deliveryInfo != other.deliveryInfo) return false
    if (orderScore != other.orderScore) return false
    if (tipsInfo != other.tipsInfo) return false
    if (currentTime != other.currentTime) return false
    if (prepareTime != other.prepareTime) return false
    if (additionalProducts != other.additionalProducts) return false
    // A null statusesList and an empty list are not equal here, and they also hash differently (0
    // versus the empty list's hash).
    if (statusesList != other.statusesList) return false
    if (displayTimeZone != other.displayTimeZone) return false

    return true
  }

  /**
   * Builds the usual 31-multiplier polynomial over the same fields, in the same order, as equals.
   * Each null field adds 0, and Int overflow simply wraps around.
   */
  override fun hashCode(): Int {
    // The Int id seeds the hash directly, so with id 1 the next step gives 31 + code.hashCode().
    var result = id
    result = 31 * result + code.hashCode()
    result = 31 * result + amount.hashCode()
    result = 31 * result + totalAmountClean.hashCode()
    result = 31 * result + (deliveryPrice?.hashCode() ?: 0)
    result = 31 * result + (deliveryType?.hashCode() ?: 0)
    // Int fields such as departmentId are added as they are, without calling hashCode.
    result = 31 * result + departmentId
    result = 31 * result + products.hashCode()
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (discountAmount?.hashCode() ?: 0)
    result = 31 * result + (creationDate?.hashCode() ?: 0)
    result = 31 * result + (deliveryDate?.hashCode() ?: 0)
    result = 31 * result + productsCount
    result = 31 * result + (address?.hashCode() ?: 0)
    result = 31 * result + (departmentAddress?.hashCode() ?: 0)
    result = 31 * result + (departmentName?.hashCode() ?: 0)
    result = 31 * result + (departmentContacts?.hashCode() ?: 0)
    result = 31 * result + (paidByBonuses?.hashCode() ?: 0)
    result = 31 * result + (bonusesGained?.hashCode() ?: 0)
    result = 31 * result + isComplete.hashCode()
    result = 31 * result + isCancelled.hashCode()
    result = 31 * result + (addressPostfix?.hashCode() ?: 0)
    result = 31 * result + (cityId?.hashCode() ?: 0)
    result = 31 * result + (cityName?.hashCode() ?: 0)
    result = 31 * result + canScore.hashCode()
    result = 31 * result + hasScore.hashCode()
    result = 31 * result + canCancel.hashCode()
    result = 31 * result + (compensation?.hashCode() ?: 0)
    result = 31 * result + (deliveryInfo?.hashCode() ?: 0)
    result = 31 * result + (orderScore?.hashCode() ?: 0)
    result = 31 * result + (tipsInfo?.hashCode() ?: 0)
    result = 31 * result + (currentTime?.hashCode() ?: 0)
    result = 31 * result + (prepareTime?.hashCode() ?: 0)
    result = 31 * result + additionalProducts.hashCode()
    result = 31 * result + (statusesList?.hashCode() ?: 0)
    result = 31 * result + (displayTimeZone?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every constructor property, and nested objects print through their own toString. The
   * output therefore grows with the number of products and includes tipsInfo's courier name and
   * phone.
   */
  override fun toString(): String =
    "Order(" +
      "id=$id" +
      ", code=$code" +
      ", amount=$amount" +
      ", totalAmountClean=$totalAmountClean" +
      ", deliveryPrice=$deliveryPrice" +
      ", deliveryType=$deliveryType" +
      ", departmentId=$departmentId" +
      ", products=$products" +
      ", status=$status" +
      ", discountAmount=$discountAmount" +
      ", creationDate=$creationDate" +
      ", deliveryDate=$deliveryDate" +
      ", productsCount=$productsCount" +
      ", address=$address" +
      ", departmentAddress=$departmentAddress" +
      ", departmentName=$departmentName" +
      ", departmentContacts=$departmentContacts" +
      ", paidByBonuses=$paidByBonuses" +
      ", bonusesGained=$bonusesGained" +
      ", isComplete=$isComplete" +
      ", isCancelled=$isCancelled" +
      ", addressPostfix=$addressPostfix" +
      ", cityId=$cityId" +
      ", cityName=$cityName" +
      ", canScore=$canScore" +
      ", hasScore=$hasScore" +
      ", canCancel=$canCancel" +
      ", compensation=$compensation" +
      ", deliveryInfo=$deliveryInfo" +
      ", orderScore=$orderScore" +
      ", tipsInfo=$tipsInfo" +
      ", currentTime=$currentTime" +
      ", prepareTime=$prepareTime" +
      ", additionalProducts=$additionalProducts" +
      ", statusesList=$statusesList" +
      ", displayTimeZone=$displayTimeZone" +
      ")"

  companion object {

  }

  /**
   * A single order state. An order holds its current status and can also hold a list of them.
   */
  class Status(
    val id: Int,
    val title: String?,
    val description: String?,
    val complete: Boolean?,
  ) {
    /**
     * Treats an unknown completion flag as not complete. equals still compares the raw complete
     * value, though, so a null status and a false status are unequal even though both report false
     * here.
     */
    val isComplete: Boolean
      get() = complete ?: false

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status) return false

      if (id != other.id) return false
      if (title != other.title) return false
      if (description != other.description) return false
      if (complete != other.complete) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (complete?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Status(id=$id, title=$title, description=$description, complete=$complete)"
  }

  /**
   * One line item of an order. quantity is a piece count when isCountable is true and a weight in
   * kilograms when it is false, as quantityText reads it.
   */
  class Product(
    val id: Int,
    val orderProductId: Int,
    val name: String,
    val photo: String?,
    val quantity: Double,
    val isGift: Boolean,
    val price: Double,
    var score: Int?,
    val components: List<Component>,
    val comments: List<KitchenComment>?,
    val isCountable: Boolean,
    val modifiers: List<Modifier>,
    val isAdditional: Boolean?,
    val priceBeforeDiscount: Double?,
    val info: Info?,
  ) {
    /**
     * Picks a unit based on countability and size. Countable quantities are cut down to whole
     * pieces, so 2.7 becomes "2 шт.". Uncountable quantities of 1 or more print Double's own text
     * in kilograms, so 1.5 becomes "1.5 кг" and 1.0 becomes "1.0 кг".
     */
    val quantityText: String
      get() = if (isCountable) String.format("%d шт.", quantity.toLong()) else {
        if (quantity >= 1) {
          String.format("%s кг", quantity.toString())
        } else {
          // Below one kilogram the weight is turned into grams and cut down to a whole number. For
          // example, 0.25 becomes "250 г" and 0.0015 becomes "1 г".
          String.format("%d г", (quantity * 1000).toLong())
        }
      }

    /**
     * A part of a product that has its own score. The score is mutable and is included in equals
     * and hashCode.
     */
    class Component(
      val id: Int,
      val name: String,
      val photo: String?,
      var score: Int?,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Component) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (photo != other.photo) return false
        if (score != other.score) return false

        return true
      }

      override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "Component(id=$id, name=$name, photo=$photo, score=$score)"
      }
    }

    /**
     * An option applied to a product, carrying the id and title of its group.
     */
    class Modifier(
      val id: Int,
      val name: String,
      val groupId: Int,
      val quantity: Int,
      val groupTitle: String,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Modifier) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (groupId != other.groupId) return false
        if (quantity != other.quantity) return false
        // The last property's comparison is returned directly instead of ending with return true.
        return groupTitle == other.groupTitle
      }

      override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // groupId and quantity are Ints and are added to the hash without conversion.
        result = 31 * result + groupId
        result = 31 * result + quantity
        result = 31 * result + groupTitle.hashCode()
        return result
      }

      override fun toString(): String {
        return "Modifier(id=$id, name=$name, groupId=$groupId, quantity=$quantity, groupTitle=$groupTitle)"
      }
    }

    /**
     * Nutrition details held as strings, both as totals and in the fields ending in 100. Only
     * weight is required.
     */
    class Info(
      val weight: String,
      val calories: String?,
      val proteins: String?,
      val fats: String?,
      val carbohydrates: String?,
      val calories100: String?,
      val proteins100: String?,
      val fats100: String?,
      val carbohydrates100: String?,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Info) return false

        if (weight != other.weight) return false
        if (calories != other.calories) return false
        if (proteins != other.proteins) return false
        if (fats != other.fats) return false
        if (carbohydrates != other.carbohydrates) return false
        if (calories100 != other.calories100) return false
        if (proteins100 != other.proteins100) return false
        if (fats100 != other.fats100) return false
        if (carbohydrates100 != other.carbohydrates100) return false

        return true
      }

      override fun hashCode(): Int {
        // weight cannot be null, so it seeds the hash without a null fallback.
        var result = weight.hashCode()
        result = 31 * result + (calories?.hashCode() ?: 0)
        result = 31 * result + (proteins?.hashCode() ?: 0)
        result = 31 * result + (fats?.hashCode() ?: 0)
        result = 31 * result + (carbohydrates?.hashCode() ?: 0)
        result = 31 * result + (calories100?.hashCode() ?: 0)
        result = 31 * result + (proteins100?.hashCode() ?: 0)
        result = 31 * result + (fats100?.hashCode() ?: 0)
        result = 31 * result + (carbohydrates100?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "Info(weight=$weight, calories=$calories, proteins=$proteins, fats=$fats, carbohydrates=$carbohydrates, calories100=$calories100, proteins100=$proteins100, fats100=$fats100, carbohydrates100=$carbohydrates100)"
      }
    }

    /**
     * Compares all fields of the line item, including the mutable score and the nested component,
     * modifier and comment lists, element by element.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Product) return false

      if (id != other.id) return false
      if (orderProductId != other.orderProductId) return false
      if (name != other.name) return false
      if (photo != other.photo) return false
      // quantity and price are non-null Doubles and use compareTo, for the same signed-zero and
      // NaN agreement with hashCode as Order's Float fields.
      if (quantity.compareTo(other.quantity) != 0) return false
      if (isGift != other.isGift) return false
      if (price.compareTo(other.price) != 0) return false
      if (score != other.score) return false
      if (components != other.components) return false
      if (comments != other.comments) return false
      if (isCountable != other.isCountable) return false
      if (modifiers != other.modifiers) return false
      if (isAdditional != other.isAdditional) return false
      // The nullable priceBeforeDiscount is compared as a boxed Double, which follows the same
      // rules.
      if (priceBeforeDiscount != other.priceBeforeDiscount) return false
      if (info != other.info) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id
      result = 31 * result + orderProductId
      result = 31 * result + name.hashCode()
      result = 31 * result + (photo?.hashCode() ?: 0)
      result = 31 * result + quantity.hashCode()
      result = 31 * result + isGift.hashCode()
      result = 31 * result + price.hashCode()
      result = 31 * result + (score?.hashCode() ?: 0)
      result = 31 * result + components.hashCode()
      result = 31 * result + (comments?.hashCode() ?: 0)
      result = 31 * result + isCountable.hashCode()
      result = 31 * result + modifiers.hashCode()
      result = 31 * result + (isAdditional?.hashCode() ?: 0)
      result = 31 * result + (priceBeforeDiscount?.hashCode() ?: 0)
      result = 31 * result + (info?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Product(id=$id" +
        ", orderProductId=$orderProductId" +
        ", name=$name" +
        ", photo=$photo" +
        ", quantity=$quantity" +
        ", isGift=$isGift" +
        ", price=$price" +
        ", score=$score" +
        ", components=$components" +
        ", comments=$comments" +
        ", isCountable=$isCountable" +
        ", modifiers=$modifiers" +
        ", isAdditional=$isAdditional" +
        ", priceBeforeDiscount=$priceBeforeDiscount" +
        ", info=$info" +
        ")"
  }

  /**
   * Courier details for an order. All three strings are required, so equals and hashCode need no
   * null handling.
   */
  class TipsInfo(
    val courierPhone: String,
    val courierName: String,
    val partnerId: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TipsInfo) return false

      if (courierPhone != other.courierPhone) return false
      if (courierName != other.courierName) return false
      if (partnerId != other.partnerId) return false

      return true
    }

    override fun hashCode(): Int {
      var result = courierPhone.hashCode()
      result = 31 * result + courierName.hashCode()
      result = 31 * result + partnerId.hashCode()
      return result
    }

    override fun toString(): String {
      return "TipsInfo(courierPhone=$courierPhone, courierName=$courierName, partnerId=$partnerId)"
    }
  }

  class DeliveryInfo(
    val expectedTime: Date?,
    val message: String?,
    val conditionsLink: String?,
    val isAutoDiscount: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DeliveryInfo) return false

      if (expectedTime != other.expectedTime) return false
      if (message != other.message) return false
      if (conditionsLink != other.conditionsLink) return false
      if (isAutoDiscount != other.isAutoDiscount) return false

      return true
    }

    override fun hashCode(): Int {
      // expectedTime may be null, so the seed falls back to 0 before the other fields are mixed
      // in.
      var result = expectedTime?.hashCode() ?: 0
      result = 31 * result + (message?.hashCode() ?: 0)
      result = 31 * result + (conditionsLink?.hashCode() ?: 0)
      result = 31 * result + isAutoDiscount.hashCode()
      return result
    }

    override fun toString(): String {
      return "DeliveryInfo(expectedTime=$expectedTime, message=$message, conditionsLink=$conditionsLink, isAutoDiscount=$isAutoDiscount)"
    }
  }

  /**
   * The order's rating: an optional overall score and comment, detail entries, payment types and a
   * feedback flag.
   */
  class OrderScore(
    val score: Int?,
    val comment: String?,
    val details: List<OrderScoreDetail>,
    val paymentTypes: List<PaymentMethods>,
    val feedback: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderScore) return false

      if (score != other.score) return false
      if (comment != other.comment) return false
      if (details != other.details) return false
      if (paymentTypes != other.paymentTypes) return false
      if (feedback != other.feedback) return false

      return true
    }

    override fun hashCode(): Int {
      // A null score and a score of 0 both seed the hash with 0. That collision is allowed,
      // because equals still tells them apart.
      var result = score ?: 0
      result = 31 * result + (comment?.hashCode() ?: 0)
      result = 31 * result + details.hashCode()
      result = 31 * result + paymentTypes.hashCode()
      result = 31 * result + feedback.hashCode()
      return result
    }

    override fun toString(): String {
      return "OrderScore(score=$score, comment=$comment, details=$details, paymentTypes=$paymentTypes, feedback=$feedback)"
    }
  }

  /**
   * One rating detail with a yes/no score. As a data class it gets equals, hashCode, toString and
   * copy from its four constructor properties, unlike the hand-written classes above.
   */
  data class OrderScoreDetail(
    val id: Int,
    val title: String,
    val type: String?,
    val score: Boolean,
  )
}
