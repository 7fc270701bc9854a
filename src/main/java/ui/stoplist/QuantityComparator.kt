/*
 * Orders stop-list items by ascending new quantity, so out-of-stock items come first.
 */
package ui.stoplist

import ui.stoplist.StopListNewDialog.StopListItem

class QuantityComparator : Comparator<StopListItem> {

    override fun compare(o1: StopListItem, o2: StopListItem): Int {
        return compareValues(o1.newQuantity, o2.newQuantity)
    }

}
