package app.fenromex

import app.catalog2.CatalogItemModel.Modifier

public data class ReplacementFenroMex constructor(
    private val id: Int,
    private val title: String,
    private val sortOrder: Int,
    private val modifiers: List<Modifier>,
    private val errorHeader: String,
    private val errorText: String,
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
        val modifier: Modifier = modifiers.firstOrNull { it.id == modifierId } ?: return null
        return selectSingle(modifier)
    }

    private fun selectSingle(modifier: Modifier): ReplacementFenroMex? {
        // No need to do any work if the item is already selected
        if (modifier.isSelected) {
            return null
        }

        modifiers.forEach {
            it.quantity = if (it.id == modifier.id) {
                1
            } else {
                0
            }
        }

        return this
    }

    public val selectedModifier: Modifier
        get() {
            var selectedModifier = modifiers.firstOrNull { it.isSelected }
            if (selectedModifier == null) {
                // Nothing selected yet: select the first modifier and look again
                selectFirstModifier()
                selectedModifier = this.selectedModifier
            }

            return selectedModifier
        }

    public fun filterCompatibleModifiers(complimentModifiers: List<ComplimentFenroMex>): List<ComplimentFenroMex> {
        val selectedModifierId: Int = selectedModifier.id
        val compatibleModifierGroups: List<ComplimentFenroMex> = buildList {
            // Find and extract compliment modifications that should be added when the
            // selected modifier is applied
            addAll(complimentModifiers.filter { isConditionMet(it, selectedModifierId) })
        }
        return compatibleModifierGroups
    }

    public fun hasSelectedModifier(): Boolean {
        return modifiers.any { it.isSelected }
    }

    /**
     * Determine if the selected modifier is found in the CompliModifer.
     *
     * @param complimentGroup  The [ComplimentFenroMex] to check for the selected
     * [Modifier]
     * @param replacementModId The id of the selected modifier we want to find
     * @return True or false if the [ComplimentFenroMex] contains the selected
     * [Modifier]
     */
    private fun isConditionMet(
        complimentGroup: ComplimentFenroMex,
        replacementModId: Int,
    ): Boolean {
        // A group with no conditionIds has no specific requirements
        return if (complimentGroup.conditionIds == null) {
            true
        } else {
            complimentGroup.conditionIds.contains(replacementModId)
        }
    }

    private fun selectFirstModifier() {
        applyModifier(modifiers.first().id)
    }
}
