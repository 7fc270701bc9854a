/*
 * Captures the generic type List<out String> for Gson at runtime.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<List<out String>>()
