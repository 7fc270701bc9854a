package app.repository

import app.model2.CartItem

/**
 * Creates a new subject of cart item lists.
 */
internal object ProductListSubjectFactory : kotlin.jvm.functions.Function0<io.reactivex.subjects.PublishSubject<List<CartItem>>> {
    override fun invoke(): io.reactivex.subjects.PublishSubject<List<CartItem>> = io.reactivex.subjects.PublishSubject.create()
}
