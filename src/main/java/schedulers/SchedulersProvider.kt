package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The RxJava schedulers the app runs its work on. */
object SchedulersProvider {

    /** Network and disk. */
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** CPU-bound work. */
    @JvmStatic
    fun compute(): Scheduler = Schedulers.computation()

    /** Work off the main thread that is neither I/O nor computation, in order. */
    @JvmStatic
    fun background(): Scheduler = Schedulers.single()
}
