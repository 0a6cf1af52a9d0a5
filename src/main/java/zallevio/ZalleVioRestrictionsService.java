/*
 * Binder service interface with an abstract Stub that answers incoming transactions. onTransact
 * checks the interface token, answers descriptor queries, and for code 1 reads a callback binder,
 * resolves it to a local interface or a ZalleVioRestrictionsCallbackProxy, and then calls a() on
 * the enclosing service of UnusedAppRestrictionsBackportService$a.
 */
package zallevio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface ZalleVioRestrictionsService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements ZalleVioRestrictionsService {
        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String s = ZalleVioRestrictionsService.DESCRIPTOR;
            // Codes 1 to 16777215 form Binder's user transaction range, so only those are checked
            // for the interface token; enforceInterface throws when it does not match.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(s);
            }
            // This code is answered with the descriptor string, so callers can learn the interface
            // name.
            if (code == 1598968902) {
                reply.writeString(s);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                IBinder binder = data.readStrongBinder();
                ZalleVioRestrictionsCallback callback = null;
                if (binder != null) {
                    s = ZalleVioRestrictionsCallback.DESCRIPTOR;
                    // A binder from the same process yields its own object; otherwise calls go
                    // through a proxy holding the remote binder.
                    IInterface iinterface = binder.queryLocalInterface(s);
                    if (iinterface instanceof ZalleVioRestrictionsCallback) {
                        callback = (ZalleVioRestrictionsCallback) iinterface;
                    } else {
                        ZalleVioRestrictionsCallbackProxy proxy = new ZalleVioRestrictionsCallbackProxy();
                        proxy.remote = binder;
                        callback = proxy;
                    }
                }
                // The cast requires every Stub instance to be an
                // UnusedAppRestrictionsBackportService$a.
                UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
                // a() runs only when a callback binder was sent; a null binder still returns true
                // without calling it.
                if (callback != null) {
                    service.this$0.a();
                }
                return true;
            }
        }
    }
}
