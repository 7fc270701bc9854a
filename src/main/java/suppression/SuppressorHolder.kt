/*
 * Holds the single shared ThrowableSuppressor, a SuppressorImpl instance.
 */
package suppression

import suppressionimpl.SuppressorImpl

object SuppressorHolder{
    val suppressor: ThrowableSuppressor = SuppressorImpl()
}
