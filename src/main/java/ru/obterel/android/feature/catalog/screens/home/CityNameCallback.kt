/*
 * Passes the result of a city-name request to a string callback, then marks the CITY_NAME loading
 * task complete on the presenter, whether the request succeeded or failed.
 */
package ru.obterel.android.feature.catalog.screens.home

import callback.ResultCallback

class CityNameCallback internal constructor(
    val callback: (String) -> Unit,
    val presenter: HomePresenter
) : ResultCallback<String>() {
    /**
     * On error the callback still runs, getting an empty string.
     */
    override fun onError(e: Throwable) {
        callback.invoke("")
        presenter.loadingProcesses.completeProcess(HomePresenter.LoadingTask.CITY_NAME)
    }

    override fun onSuccess(name: String) {
        callback.invoke(name)
        presenter.loadingProcesses.completeProcess(HomePresenter.LoadingTask.CITY_NAME)
    }
}
