/*
 * Subclassing TypeToken keeps List<Any> available to Gson at runtime.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken internal constructor() : TypeToken<List<Any>>()
