/*
 * Lists two text weights, REGULAR and BOLD, in that ordinal order.
 */
package ru.obterel.android.view.component.design_system

enum class TextWeight {
    REGULAR,
    BOLD
}
