/*
 * A promotion on an order: its code, whether it stacks with other promotions or applies
 * automatically, its reward, gifts and status. Unlike the other text fields, error is never null.
 */
package app.model2

data class PromoEvent(
	val id: Int,
	val title: String?,
	val promocode: String?,
	val isStackable: Boolean,
	val description: String?,
	val status: PromoEventStatus,
	val isAuto: Boolean,
	val reward: Reward?,
	val gifts: Gift?,
	val error: String
) {
	override fun toString(): String =
		"PromoEvent(id=$id, title=$title, promocode=$promocode, isStackable=$isStackable, " +
		"description=$description, status=$status, isAuto=$isAuto, reward=$reward, gifts=$gifts, error=$error)"

	enum class PromoEventStatus {
		ACTIVE,
		INACTIVE,
		ERROR
	}
}
