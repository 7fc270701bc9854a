package ru.obterel.android

/** Number conversions shared by the screens. */
object NumberUtils {

    /** The whole part of a distance or other measure, for animators that count in integers. */
    @JvmStatic
    fun toInt(value: Double): Int = value.toInt()
}
