package app.catalog3

import app.model2.CatalogItem

class CatalogAction(val model: CatalogItem, val action: CatalogActionType) {
    enum class CatalogActionType {
        ADD,
        REMOVE,
        SHOW_CARD,
    }
}
