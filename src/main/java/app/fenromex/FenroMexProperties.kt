package app.fenromex

// Property access to a modifier group's getters, as the catalog's Kotlin callers read them.

val FenroMex.fenroMexId: Int get() = getFenroMexId()

val FenroMex.errorMessage: String? get() = getErrorMessage()

val FenroMex.title: String get() = getTitle()

val FenroMex.modifiers: List<app.catalog2.CatalogItemModel.Modifier> get() = getModifiers()
