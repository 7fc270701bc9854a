package app.repository

/** Adapter to call [CartRepositoryImpl.onErrorCart] as a [kotlin.jvm.functions.Function1]. */
internal class OnErrorCartAdapter(
    private val receiver: CartRepositoryImpl,
) : kotlin.jvm.functions.Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        receiver.onErrorCart(t)
    }
}
