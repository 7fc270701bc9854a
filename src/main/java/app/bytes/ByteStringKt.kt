/*
 * Holds byte helpers built on okio. It provides a lowercase hex digit table, a hex digit decoder,
 * and a bridge that writes part of a ByteString into a Buffer. It also has a scan that turns a
 * code point count over UTF-8 bytes into a UTF-16 char count.
 */
package app.bytes

import okio.Buffer
import okio.ByteString

/**
 * Indexed by nibble value, so index 10 gives 'a'.
 */
internal val HEX_DIGIT_CHARS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Copies byteCount bytes of this ByteString, starting at offset, into the buffer.
 */
internal fun ByteString.commonWrite(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Accepts either case, so 'B' and 'b' both give 11; any other char throws.
 */
private fun decodeHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Returns the number of UTF-16 chars taken by the first [codePointCount] code points of the
 * UTF-8 bytes [s], or -1 if a control character (other than CR and LF) or a malformed
 * sequence comes first.
 */
private fun codePointIndexToCharIndex(s: ByteArray, codePointCount: Int): Int {
    val length = s.size
    var i = 0
    var charCount = 0
    var j = 0

    while (i < length) {
        val b0 = s[i].toInt()
        // Malformed or truncated sequences decode as U+FFFD.
        var c = 65533
        var size = 1

        if (b0 >= 0) {
            c = b0
        } else if (b0 shr 5 == -2) {
            if (i + 1 < length) {
                val b1 = s[i + 1].toInt()
                if (b1 and 0xc0 == 0x80) {
                    val decoded = b0 shl 6 xor (b1 xor 0xf80)
                    // Values below 0x80 are overlong encodings, so c stays 65533 and size stays 1.
                    if (decoded >= 0x80) {
                        c = decoded
                        size = 2
                    }
                }
            }
        } else if (b0 shr 4 == -2) {
            if (i + 2 < length) {
                val b1 = s[i + 1].toInt()
                val b2 = s[i + 2].toInt()
                if (b1 and 0xc0 == 0x80 && b2 and 0xc0 == 0x80) {
                    val decoded = b0 shl 12 xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                    if (decoded >= 0x800 && decoded !in 0xd800..0xdfff) {
                        c = decoded
                        size = 3
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            if (i + 3 < length) {
                val b1 = s[i + 1].toInt()
                val b2 = s[i + 2].toInt()
                val b3 = s[i + 3].toInt()
                if (b1 and 0xc0 == 0x80 && b2 and 0xc0 == 0x80 && b3 and 0xc0 == 0x80) {
                    val decoded = b0 shl 18 xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                    if (decoded <= 0x10ffff && decoded !in 0xd800..0xdfff && decoded >= 0x10000) {
                        c = decoded
                        size = 4
                    }
                }
            }
        }

        // This check runs before the char is classified, so bytes after the requested count are
        // never validated, and a count of 0 returns 0.
        if (j == codePointCount) return charCount
        j++

        if (c != '\n'.code && c != '\r'.code && (c in 0..31 || c in 127..159) || c == 65533) {
            return -1
        }

        // Code points from 0x10000 up need a surrogate pair.
        charCount += if (c < 0x10000) 1 else 2
        i += size
    }

    return charCount
}
