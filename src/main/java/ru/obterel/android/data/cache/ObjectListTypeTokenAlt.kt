/*
 * Captures the same List<Any> type as ObjectListTypeToken, as a separate class.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class ObjectListTypeTokenAlt internal constructor() : TypeToken<List<Any>>()
