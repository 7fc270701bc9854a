package ru.quasavia.sdk.viewmodel

/** The state a card SDK screen renders; each screen's view state extends it. */
internal abstract class BaseViewState
