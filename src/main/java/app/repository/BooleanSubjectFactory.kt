package app.repository

/**
 * Creates a new subject of [Boolean] values.
 */
internal object BooleanSubjectFactory : kotlin.jvm.functions.Function0<W4.a_2<Boolean>> {
    override fun invoke(): W4.a_2<Boolean> = W4.a_2.g()
}
