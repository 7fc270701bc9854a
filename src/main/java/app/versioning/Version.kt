/*
 * A version made of a sequence of integers. isSupported compares it against MIN_SUPPORTED through
 * BaseVersion.isCompatibleWith.
 */
package app.versioning

import java.io.DataInputStream
import java.io.InputStream

internal class Version(
    vararg numbers: Int
) : BaseVersion(*numbers) {

    fun isSupported(): Boolean {
        return isCompatibleWith(MIN_SUPPORTED)
    }

    companion object {

        @JvmField
        val EMPTY = Version()

        @JvmField
        val MIN_SUPPORTED = Version(1, 0, 7)

        /**
         * The format is a big-endian int count followed by that many ints: 3, 1, 0, 7 yields
         * 1.0.7. A count of zero or less gives no numbers. DataInputStream adds no buffering, so
         * the stream stays right after the header for readSession.
         */
        fun readVersion(stream: InputStream): Version {
            val dataStream = DataInputStream(stream)

            return Version(
                *(1..dataStream.readInt()).map { dataStream.readInt() }.toIntArray()
            )
        }
    }
}
