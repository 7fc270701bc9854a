package ru.obterel.android

import app.cache.network.NetworkModule
import standin.StandinServer

/**
 * The app under Robolectric: the host's key store is installed and a stand-in backend started,
 * and the app's server settings point at it, before the app builds its graph.
 */
class TestObterelApplication : ObterelApplication() {

    lateinit var server: StandinServer

    override fun onCreate() {
        HostKeyStore.install()
        server = StandinServer().start()
        NetworkModule.apiUrl = server.baseUrl
        NetworkModule.sbpUrl = server.baseUrl
        NetworkModule.logUrl = server.baseUrl
        // A device starts each app in a new process; here the libraries' singletons outlive an earlier test's app.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // and so do RxJava's thread pools, with an earlier app's polling still running on them
        io.reactivex.schedulers.Schedulers.shutdown()
        io.reactivex.schedulers.Schedulers.start()
        super.onCreate()
    }

    override fun onTerminate() {
        server.stop()
        super.onTerminate()
    }
}
