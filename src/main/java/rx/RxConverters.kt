package rx

import io.reactivex.Observable

/** Bridges the streams the presenters receive to RxJava 2 types. */
object RxConverters {

    /** The source is already an RxJava 2 observable, so it is handed on as it is. */
    @JvmStatic
    fun <T> toV2Observable(source: Observable<T>): Observable<T> = source
}
