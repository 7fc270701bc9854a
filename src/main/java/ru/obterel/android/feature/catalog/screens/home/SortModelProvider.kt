/*
 * A stateless factory object; each call returns a new RequestDisposables.
 */
package ru.obterel.android.feature.catalog.screens.home

import disposables.RequestDisposables

internal object SortModelProvider : Function0<RequestDisposables> {
    override fun invoke() = RequestDisposables()
}
