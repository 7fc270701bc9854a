/*
 * Client side of a binder interface: builds request parcels stamped with the interface descriptor
 * and sends them through the held IBinder, returning the reply parcel. Subclasses call
 * newRequestParcel, write their arguments, then pass the parcel to transactAndReadException with
 * their call code.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel transactAndReadException(final int code, final Parcel request)
            throws RemoteException {
        // The caller owns the returned response and must recycle it; the request is always
        // recycled here, so callers must not reuse it.
        final Parcel response = Parcel.obtain();
        try {
            binder.transact(code, request, response, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // any results.
            response.readException();
        } catch (RuntimeException | RemoteException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return response;
    }

    protected final Parcel newRequestParcel() {
        final Parcel request = Parcel.obtain();
        // The descriptor token lets the receiving stub check with enforceInterface that the
        // request targets the expected interface.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
