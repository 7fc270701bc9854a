/*
 * Pairs an aliased catalog2 item model with the action requested for it.
 */
package app.catalog3

import app.catalog2.CatalogItemModel as CatalogItem

class CatalogAction(val model: CatalogItem, val action: CatalogActionType) {
    enum class CatalogActionType {
        ADD,
        REMOVE,
        SHOW_CARD,
    }
}
