/*
 * A LockFactory whose lock and unlock calls do nothing at all.
 */
package app.confine

object NoOpLock : LockFactory {

    @Suppress("EmptyFunctionBlock")
    override fun lock() { }

    @Suppress("EmptyFunctionBlock")
    override fun unlock() { }

}
