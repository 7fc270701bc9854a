/*
 * Lists two font weights, REGULAR and BOLD, in that ordinal order.
 */
package ru.obterel.android.view.component.design_system

enum class FontWeight {
    REGULAR,
    BOLD
}
