/*
 * Declaration order sets the ordering of findings: WARNING lowest, then ERROR, then HIDDEN.
 */
package app.lint

enum class Severity {
    WARNING, ERROR, HIDDEN
}
