/*
 * Finding whose hidden flag comes from isHiddenByDefault, which is false unless a subclass
 * overrides it.
 */
package app.lint

abstract class ConfigurableFinding : Finding() {
    open val isHiddenByDefault: Boolean get() = false
    override val isHidden: Boolean get() = isHiddenByDefault
}
