package ru.obterel.android.view.component.design_system

private enum class TextWeight {
    REGULAR,
    BOLD
}
