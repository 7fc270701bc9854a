package app.di

import analytics.AnalyticsUtility
import android.content.Context
import app.api.CartApi
import app.api.ChatApi
import app.api.CityApi
import app.api.GeoApi
import app.api.UserApi
import app.di2.AppGraph
import io.reactivex.Scheduler

/**
 * The application-wide component: the object graph that AppComponents builds, plus the schedulers,
 * the analytics fan-out and the repositories under the names the flow components read them by.
 */
interface ApplicationComponent : AppGraph {
    /** The application context. */
    fun context(): Context

    /** Scheduler the use cases do their work on. */
    fun executionThread(): Scheduler

    /** Scheduler the use cases deliver their results on. */
    fun postExecutionThread(): Scheduler

    fun analytics(): AnalyticsUtility

    fun cartRepository(): CartApi

    fun userRepository(): UserApi

    fun departmentRepository(): CityApi

    fun addressRepository(): GeoApi

    fun api(): ChatApi
}
