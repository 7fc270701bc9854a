/*
 * Maps a nullable Int field to JSON boolean literals for Gson: when writing, 0 becomes false, 1
 * becomes true and any other number throws. When reading, true becomes 1, false becomes 0 and JSON
 * null becomes null.
 */
package ru.obterel.android.data.Utility

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanToIntTypeAdapter private constructor() : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
            return
        }

        when (value) {
            0 -> out.value(false)
            1 -> out.value(true)
            else -> throw IllegalArgumentException("Cannot convert $value to a boolean literal")
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Int? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A number or string token here makes nextBoolean throw IllegalStateException.
        return if (reader.nextBoolean()) 1 else 0
    }
}
