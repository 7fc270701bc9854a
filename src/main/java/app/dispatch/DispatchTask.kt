/*
 * Wraps a Runnable as a Task carrying its submission time and context flag; running the task just
 * runs the wrapped block.
 */
package app.dispatch

import app.coroutines.className
import app.coroutines.hexAddress

internal class DispatchTask(
    val block: Runnable,
    submissionTime: Long,
    taskContext: Boolean
) : Task(submissionTime, taskContext) {
    override fun run() {
        block.run()
    }

    override fun toString() =
        "Task[${block.className()}@${block.hexAddress()}, $submissionTime, ${taskContext.toContextString()}]"
}
