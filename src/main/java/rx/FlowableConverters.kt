package rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/** A stream of states as a Flowable: a slow subscriber gets the latest state. */
fun <T> Observable<T>.toFlowable(): Flowable<T> = toFlowable(BackpressureStrategy.LATEST)
