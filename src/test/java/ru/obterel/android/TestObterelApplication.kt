package ru.obterel.android

/** The app under Robolectric: the host's key store is installed before the app builds its graph. */
class TestObterelApplication : ObterelApplication() {
    override fun onCreate() {
        HostKeyStore.install()
        super.onCreate()
    }
}
