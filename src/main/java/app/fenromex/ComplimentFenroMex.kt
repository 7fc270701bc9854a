package app.fenromex

import app.model2.CatalogItem
import app.catalog2.CatalogItemModel.Modifier

/**
 * A [FenroMex] implementation that represents a compliment modifier group
 *
 * @param id               Modifier group ID
 * @param title            Modifier group title
 * @param modifiers        Modifier group modifiers
 * @param errorHeader      Modifier error header text
 * @param errorText        Modifier error text
 * @param conditionIds     Condition IDs
 * @param visualType       Visual type
 * @param maxModifierCount Max modifiers you can choose from this group
 * @param minModifierCount Min modifiers you can choose from this group
 * @param operationType    Operation type
 * @param isChoiceRequired Flag indicating whether choosing is required from this group
 */
public data class ComplimentFenroMex constructor(
    private val id: Int,
    private val title: String,
    private val sortOrder: Int,
    private val modifiers: List<Modifier>,
    private val errorHeader: String,
    private val errorText: String,
    public val conditionIds: List<Int>?,
    public val visualType: CatalogItem.VisualType,
    public val maxModifierCount: Int?,
    public val minModifierCount: Int?,
    public val operationType: ComplimentOperationType,
    private val isChoiceRequired: Boolean,
) : FenroMex(id, title, sortOrder, modifiers, errorHeader, errorText) {

    override fun getFenroMexId(): Int {
        return id
    }

    override fun getTitle(): String {
        return title
    }

    override fun getModifiers(): List<Modifier> {
        return modifiers
    }

    override fun getErrorHeader(): String {
        return errorHeader
    }

    override fun getErrorText(): String {
        return errorText
    }

    override fun applyModifier(modifierId: Int): FenroMex? {
        val modifier = modifiers.firstOrNull { it.id == modifierId } ?: return null
        return when (operationType) {
            ComplimentOperationType.SINGLE_ITEM_MULTIPLE_CHOICE -> selectModifier(modifier)
            ComplimentOperationType.SINGLE_ITEM_SINGLE_CHOICE -> selectExclusive(modifier)
            ComplimentOperationType.MULTIPLE_ITEM_SINGLE_CHOICE -> incrementAndDeselectOthers(
                modifier)
            ComplimentOperationType.MULTIPLE_ITEM_MULTIPLE_CHOICE -> incrementModifier(modifier)
        }
    }

    /**
     * Removes a selection of the modifier with the given id according to the [operationType]
     *
     * @param modifierId Id of modifier to remove
     * @return the updated group if a selection was removed, otherwise null
     */
    public fun removeModifier(modifierId: Int): FenroMex? {
        val modifier = modifiers.firstOrNull { it.id == modifierId } ?: return null
        return when (operationType) {
            ComplimentOperationType.SINGLE_ITEM_MULTIPLE_CHOICE -> clearModifierCount(modifier)
            ComplimentOperationType.SINGLE_ITEM_SINGLE_CHOICE -> clearAndResetModifier(modifier)
            ComplimentOperationType.MULTIPLE_ITEM_SINGLE_CHOICE -> decrementSingle(modifier)
            ComplimentOperationType.MULTIPLE_ITEM_MULTIPLE_CHOICE -> decrementMultiple(modifier)
        }
    }

    public val isValid: Boolean
        get() {
            if (!isChoiceRequired) {
                return true
            }

            val optionCount = selectedCount
            val maxCount = maxModifierCount ?: Int.MAX_VALUE
            val minCount = minModifierCount ?: 0

            return !(optionCount > maxCount || minCount > optionCount)
        }

    private val selectedCount: Int
        get() = modifiers.filter { it.id != 0 }.sumOf { it.quantity }

    public val selectedModifiers: List<Modifier>
        get() = modifiers.filter { it.isSelected }

    private fun decrementMultiple(modifier: Modifier): ComplimentFenroMex? {
        return if (modifier.quantity > 0) {
            modifier.quantity = modifier.quantity - 1

            // Only reset empty modifiers if the group has no selections
            if (selectedCount == 0) {
                resetModifiers()
            }

            this
        } else null
    }

    private fun decrementSingle(modifier: Modifier): ComplimentFenroMex? {
        return if (modifier.quantity > 0) {
            modifier.quantity = modifier.quantity - 1

            // Only reset modifiers if the current modifier selection is 0 (removing the item)
            if (modifier.quantity == 0) {
                resetModifiers()
            }

            this
        } else null
    }

    private fun incrementAndDeselectOthers(modifier: Modifier): ComplimentFenroMex? {
        return if (modifier.quantity < (maxModifierCount ?: Int.MAX_VALUE)) {
            modifier.quantity = modifier.quantity + 1

            // Remove selection from other modifiers when one is selected
            modifiers.filter { it.id != modifier.id }
                .forEach { it.quantity = 0 }

            this
        } else null
    }

    private fun incrementModifier(modifier: Modifier): ComplimentFenroMex? {
        // Check combined quantity of all modifiers, excluding those marked with 'None',
        // against the maximum allowed for the group.
        val totalModifierCount = selectedCount

        // If total amount is below max, add a selection to the specified modifier, and
        // remove a selection of the 'None' type (modifier.getId() == 0) if one exists
        return if (totalModifierCount < (maxModifierCount ?: Int.MAX_VALUE)) {
            modifier.quantity = modifier.quantity + 1

            // If the group has a 'None' type modifier, remove the selection from it
            removeNoneSelection()

            this
        } else null
    }

    private fun clearModifierCount(modifier: Modifier): ComplimentFenroMex? {
        return if (modifier.quantity > 0) {
            modifier.quantity = 0

            // Only reset modifiers if the group has no selections
            if (selectedCount == 0) {
                resetModifiers()
            }

            this
        } else null
    }

    private fun clearAndResetModifier(modifier: Modifier): ComplimentFenroMex? {
        return if (modifier.quantity > 0) {
            modifier.quantity = 0
            resetModifiers()

            this
        } else null
    }

    /**
     * Selects the specified modifier for the group if the group total maximum selections hasn't
     * been met, and the modifier hasn't been selected previously. Also reduces the count of
     * 'None' modifiers (represented by modifier.getId() == 0)
     * Used for [ComplimentOperationType.SINGLE_ITEM_MULTIPLE_CHOICE].
     *
     * @param modifier The [Modifier] to be selected
     * @return This group if the modifier was selected, otherwise null
     */
    private fun selectModifier(modifier: Modifier): ComplimentFenroMex? {
        if (modifier.quantity != 0) {
            return null
        }

        // Check combined quantity of all modifiers, excluding those marked with 'None',
        // against the maximum allowed for the group.
        val totalModifierCount = selectedCount

        // If total count is below max, add a selection to the specified modifier and remove the
        // a selection of the 'None' type if one exists.
        return if (totalModifierCount < (maxModifierCount ?: Int.MAX_VALUE)) {
            modifier.quantity = 1
            removeNoneSelection()

            this
        } else null
    }

    /**
     * Check that the value of the [Modifier] in a group hasn't been previously changed,
     * and if it hasn't selects it (sets it equal to 1) and sets the value of all other Modifiers
     * in the group to 0.
     * Used for [ComplimentOperationType.SINGLE_ITEM_SINGLE_CHOICE].
     *
     * @param modifier The [Modifier] to be selected
     * @return This group if the modifier was selected, otherwise null
     */
    private fun selectExclusive(modifier: Modifier): ComplimentFenroMex? {
        // Only process modifiers that have not already been selected
        return if (modifier.quantity == 0) {
            // Since group requires only one choice, all other modifiers are set to 0 or 1
            // based on the selection of the specified modifier.
            modifiers.forEach {
                it.quantity = if (it.id == modifier.id) {
                    1
                } else {
                    0
                }
            }

            this
        } else null
    }

    /**
     * Resets the group so that only the 'None' type modifier (id == 0) is selected
     */
    private fun resetModifiers() {
        modifiers.forEach {
            it.quantity = if (it.id == 0) {
                1
            } else {
                0
            }
        }
    }

    private fun removeNoneSelection() {
        modifiers.firstOrNull { it.id == 0 }?.quantity = 0
    }

    /**
     * A collection of operations that can be performed on a [Modifier] that is part of a
     * [ComplimentFenroMex].
     */
    public enum class ComplimentOperationType {
        /**
         * One of the same Modifier can be chosen, and any number of Modifiers in the group
         * can be chosen.
         */
        SINGLE_ITEM_MULTIPLE_CHOICE,

        /** One of the same Modifier can be chosen, and one of any Modifier can be chosen. */
        SINGLE_ITEM_SINGLE_CHOICE,

        /**
         * Any number of any of the same Modifier can be chosen, but only one Modifier can be chosen
         * from the group.
         */
        MULTIPLE_ITEM_SINGLE_CHOICE,

        /**
         * Any number of any of the same Modifier can be chosen, and can any number of any Modifier
         * can be chosen.
         */ MULTIPLE_ITEM_MULTIPLE_CHOICE
    }
}
