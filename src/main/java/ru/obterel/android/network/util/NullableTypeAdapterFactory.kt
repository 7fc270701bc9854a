/*
 * Makes Gson reject Kotlin objects whose non-nullable properties come out of parsing as null, by
 * throwing a JsonParseException. For each requested type the factory takes the adapter Gson would
 * otherwise use and, only for types carrying kotlin.Metadata, wraps it. The wrapper reads through
 * that adapter and then checks the result by reflection, while writing passes straight through
 * unchanged.
 */
package ru.obterel.android.network.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Asking for the delegate past this factory avoids the wrapper picking itself again, so it
        // reads through whichever adapter Gson would have chosen next.
        val adapter = gson.getDelegateAdapter<T>(this, type);

        // Only Kotlin classes carry @kotlin.Metadata; other types are left to the default adapters
        return type.rawType.declaredAnnotations.firstOrNull {
            it.annotationClass.qualifiedName == "kotlin.Metadata"
        }?.let {
            object : TypeAdapter<T>() {
                override fun read(input: JsonReader): T? {
                    val value = adapter.read(input)

                    // A JSON null yields a null value, which is returned without any property
                    // check.
                    value?.let {
                        val kClass = type.rawType.kotlin
                        // memberProperties also includes inherited properties, so the check covers
                        // superclass members too.
                        for (member in kClass.memberProperties) {
                            if (!member.returnType.isMarkedNullable) {
                                // Needed so private properties can be read through reflection.
                                member.isAccessible = true
                                // A field absent from the JSON can be left null by Gson even when
                                // its Kotlin type is non-null; this read is what catches that.
                                if (member.get(value) == null) {
                                    throw JsonParseException("Value in ${kClass.simpleName} class of non-nullable member [${member.name}] cannot be null")

                                }
                            }
                        }

                    }

                    return value
                }

                override fun write(out: JsonWriter, value: T?) {
                    adapter.write(out, value)
                }
            }

        }
    }
}
