/*
 * Wraps a checked RemoteException as the cause of an unchecked exception.
 */
package app.maps.parcel;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException remoteException) {
        super(remoteException);
    }
}
