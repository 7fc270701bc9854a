/*
 * Ordered by severity in declaration order; among equal severities, hidden findings sort before
 * visible ones.
 */
package app.lint

abstract class Finding : Comparable<Finding> {
    abstract val severity: Severity
    abstract val isHidden: Boolean

    override fun compareTo(other: Finding): Int {
        val compareTo = severity.compareTo(other.severity)
        return if (compareTo == 0) other.isHidden.compareTo(isHidden) else compareTo
    }
}
