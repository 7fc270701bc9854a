package modifiers

/**
 * The state of the modifier choices of one product card; ModifierStateFactory makes a fresh one
 * for each card.
 */
class ModifierState
