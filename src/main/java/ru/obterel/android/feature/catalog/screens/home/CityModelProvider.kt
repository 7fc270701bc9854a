/*
 * A stateless factory object; each call builds and returns a new LoaderController.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.control.LoaderController

internal object CityModelProvider : Function0<LoaderController> {
    override fun invoke() = LoaderController()
}
