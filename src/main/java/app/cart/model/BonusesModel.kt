/*
 * Holds the bonus-payment state of a cart: whether bonuses are enabled, the limits on paying with
 * them, and the chosen and gained amounts. Equality and hashing are written by hand over all seven
 * fields.
 */
package app.cart.model

class BonusesModel(
    val isEnableBonusSystem: Boolean,
    val canBonusesPieced: Boolean,
    val maxPercentPaying: Int,
    val userBonuses: Int,
    var chosenBonuses: Int,
    var gainedBonuses: Int,
    var maxBonusesPaying: Int,
) {
    /**
     * Two models are equal only when every field matches, including the three mutable ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusesModel) return false

        if (this.isEnableBonusSystem != other.isEnableBonusSystem) return false
        if (this.canBonusesPieced != other.canBonusesPieced) return false
        if (this.maxPercentPaying != other.maxPercentPaying) return false
        if (this.userBonuses != other.userBonuses) return false
        if (this.chosenBonuses != other.chosenBonuses) return false
        if (this.gainedBonuses != other.gainedBonuses) return false
        if (this.maxBonusesPaying != other.maxBonusesPaying) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31. Because chosenBonuses, gainedBonuses and
     * maxBonusesPaying are mutable, changing them alters the hash, so an instance must not be
     * mutated while it is held in a hash-based set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = isEnableBonusSystem.hashCode()
        result = 31 * result + canBonusesPieced.hashCode()
        result = 31 * result + maxPercentPaying
        result = 31 * result + userBonuses
        result = 31 * result + chosenBonuses
        result = 31 * result + gainedBonuses
        result = 31 * result + maxBonusesPaying
        return result
    }

    /**
     * The printed label is BonusesCartModel, not the class name.
     */
    override fun toString(): String {
        return "BonusesCartModel(" +
                "isEnableBonusSystem=$isEnableBonusSystem, " +
                "canBonusesPieced=$canBonusesPieced, " +
                "maxPercentPaying=$maxPercentPaying, " +
                "userBonuses=$userBonuses, " +
                "chosenBonuses=$chosenBonuses, " +
                "gainedBonuses=$gainedBonuses, " +
                "maxBonusesPaying=$maxBonusesPaying" +
                ")"
    }
}
