/*
 * Supplies the directories a native reporter uses for one session.
 */
package app.crashlytics.ndk;

import java.io.File;

public interface NativeFiles {
    File getAppDir();

    File getFilesDir();

    File getMetadataDir();

    File getNativeDir();

    File getSessionDir();

    File getTempDir();
}
