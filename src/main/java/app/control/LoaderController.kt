/*
 * Holds prioritised actions and runs them one at a time, highest priority first. enqueue only
 * marks the list unsorted; runNext sorts lazily before invoking the head and removes it once it
 * returns. Callers drive execution by calling runNext repeatedly.
 */
package app.control

import android.util.Log

internal class LoaderController {

    private val queue = mutableListOf<Pair<Int, () -> Unit>>()

    private var sorted = false

    open fun enqueue(priority: Int = 0, action: () -> Unit) {
        queue.add(Pair(priority, action))

        sorted = false
    }

    private fun sort() {
        if (queue.count() > 1) {
            queue.sortWith(PriorityComparator())
        }

        sorted = true
    }

    fun clear() {
        if (queue.any()) {
            queue.clear()
        }
    }

    fun runNext() {
        Log.i("ActionQueue", "Queue: $queue")
        if (queue.any()) {
            if (sorted) {
                queue.first().second.invoke()
                queue.removeFirst()
            } else {
                sort()
                // sort() sets sorted, so this recursion goes one level deeper and runs the head;
                // with priorities 1, 5, 3 enqueued, the 5 action runs first.
                runNext()
            }
        }
    }

    open fun isEmpty2() = queue.none()

    // Orders actions by descending priority
    internal class PriorityComparator : Comparator<Pair<Int, () -> Unit>?> {
        override fun compare(f1: Pair<Int, () -> Unit>?, f2: Pair<Int, () -> Unit>?): Int {
            val i1 = f1?.first ?: 0
            val i2 = f2?.first ?: 0

            return if (i2 == i1) 0 else if (i2 > i1) 1 else -1
        }
    }
}
