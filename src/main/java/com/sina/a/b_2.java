/*
 * Binder stub that maps transaction codes 1, 2 and 3 to the abstract methods a, b and c. The
 * static a converts an IBinder into an a_2, returning a local object or a c proxy.
 */
package com.sina.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Stub side of the "com.sina.sso.RemoteSSO" binder interface
public abstract class b_2 extends Binder implements a_2 {
    /**
     * Returns null for a null binder. A binder in the same process yields its own local a_2;
     * otherwise it is wrapped in a c proxy that transacts.
     */
    public static a_2 a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.sina.sso.RemoteSSO");

        // The instanceof test alone already rejects null; any non-a_2 local interface also gets
        // the proxy.
        if (iInterface == null || !(iInterface instanceof a_2)) {
            return new c(binder);
        }
        return (a_2) iInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;

        switch (code) {
            case 1: {
                // enforceInterface rejects a parcel whose interface token differs, so callers must
                // write the same descriptor string.
                data.enforceInterface("com.sina.sso.RemoteSSO");
                String value = a();

                reply.writeNoException();
                reply.writeString(value);
                break;
            }
            case 2: {
                data.enforceInterface("com.sina.sso.RemoteSSO");
                String value = b();

                reply.writeNoException();
                reply.writeString(value);
                break;
            }
            case 3: {
                data.enforceInterface("com.sina.sso.RemoteSSO");
                String value = c();

                reply.writeNoException();
                reply.writeString(value);
                break;
            }
            // Descriptor queries are answered without a token check, since the request carries
            // none.
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.sina.sso.RemoteSSO");
                break;
            }
            // Unknown codes fall back to Binder's default handling, whose boolean result is
            // returned unchanged.
            default:
                result = super.onTransact(code, data, reply, flags);
        }
        return result;
    }

}
