/*
 * Server side of a binder interface: registers itself under a descriptor and routes incoming calls
 * to dispatchTransaction, which subclasses override to read arguments and write replies. Calls in
 * the user range are checked against the descriptor before dispatch.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(final String descriptor) {
        super();
        // Registering this object under the descriptor lets a same-process caller get this object
        // back from queryLocalInterface instead of a proxy.
        attachInterface(this, descriptor);
    }

    protected boolean dispatchTransaction(
            final int code, final Parcel request, final Parcel response, final int flags
    ) throws RemoteException {
        // Returning false reports the code as unhandled, so subclasses must override this method
        // to serve any call.
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(
            final int code, final Parcel request, final Parcel response, final int flags
    ) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions that Binder handles itself.
        // Only when Binder declines one does it fall through to dispatchTransaction.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, request, response, flags))
                return true;
        } else {
            // A request without the matching interface token throws here, before any subclass code
            // reads it.
            request.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, request, response, flags);

    }
}
