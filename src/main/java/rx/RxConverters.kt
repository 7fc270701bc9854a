package rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Bridges the streams the presenters receive to RxJava 2 types. */
object RxConverters {

    /** The source is already an RxJava 2 observable, so it is handed on as it is. */
    @JvmStatic
    fun <T> toV2Observable(source: Observable<T>): Observable<T> = source

    /** The source is already a Single: it is handed on, its result delivered on the main thread, where the presenters touch their views. */
    @JvmStatic
    fun <T> toSingle(source: Single<T>): Single<T> = source.observeOn(AndroidSchedulers.mainThread())

    /** Runs the work on the io scheduler and reports its end on the main thread. */
    @JvmStatic
    fun applySchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
