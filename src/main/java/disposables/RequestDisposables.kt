package disposables

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable

/**
 * Holds a screen's running request: a request added here replaces (and cancels) the one before,
 * so only the latest answer reaches the screen; current() is the request now held.
 */
class RequestDisposables : Disposable {
    private val serial = SerialDisposable()

    fun current(): Disposable? = serial.get()

    fun set(disposable: Disposable) {
        serial.set(disposable)
    }

    override fun dispose() = serial.dispose()

    override fun isDisposed(): Boolean = serial.isDisposed
}

/** Adds this request to [requests], cancelling the request held before. */
fun Disposable.addTo(requests: RequestDisposables): Disposable = apply { requests.set(this) }
