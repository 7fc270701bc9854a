/*
 * Turns a cart item into a stop row, using 0 when maxQuantity is null.
 */
package app.snackbar

import app.model2.CartItem
import ui.stoplist.StopListNewDialog

fun CartItem.toStop(): StopListNewDialog.StopListItem {
    return StopListNewDialog.StopListItem(id, name, photo, quantity.toInt(), maxQuantity?.toInt() ?: 0)
}
