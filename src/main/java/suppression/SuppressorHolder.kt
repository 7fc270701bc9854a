/*
 * Holds the single shared ThrowableSuppressor, a SuppressorImpl instance.
 */
package suppression

import app.errors2.ThrowableSuppressor as SuppressorImpl

object SuppressorHolder{
    val suppressor: ThrowableSuppressor = SuppressorImpl()
}
