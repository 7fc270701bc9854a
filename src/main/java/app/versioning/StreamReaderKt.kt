/*
 * Reads a version header, then reads a Session from the same stream only when that version is
 * supported. Either way the version is returned, and the stream is closed by use afterward.
 */
package app.versioning

import app.session.Session
import app.settings.Settings
import java.io.InputStream

internal fun InputStream.readSession(): Pair<Session?, Version> {
    return use {
        val version = Version.readVersion(this)
        val session = if (version.isSupported()) {
            val settings = Settings.create()
            // Settings are validated before any session bytes are read.
            SettingsValidator.validate(settings)
            Session.read(this, settings)
        } else {
            null
        }

        session to version
    }
}
