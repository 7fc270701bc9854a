package app.repository

/**
 * Creates a new subject of [Boolean] values.
 */
internal object BooleanSubjectFactory : kotlin.jvm.functions.Function0<io.reactivex.subjects.PublishSubject<Boolean>> {
    override fun invoke(): io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()
}
