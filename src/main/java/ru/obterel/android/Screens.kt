package ru.obterel.android

/**
 * The screens of the app under the name the banner and order screens use: the same factory as
 * [ScreenRouter].
 */
typealias Screens = ScreenRouter
