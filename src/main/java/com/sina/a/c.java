/*
 * Client proxy for a_2: each method writes the interface token, sends transaction 1, 2 or 3
 * synchronously, and reads back one String. Codes must stay in step with the cases in
 * b_2.onTransact.
 */
package com.sina.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy forwarding each call to the remote binder by transaction code
final class c implements a_2 {
    /**
     * The remote binder every call transacts on; asBinder returns it as well.
     */
    private IBinder a;

    c(final IBinder remote) {
        this.a = remote;
    }

    @Override
    public final String a() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.sina.sso.RemoteSSO");
            // Flag 0 makes the call synchronous, so the reply parcel is filled before transact
            // returns.
            a.transact(1, data, reply, 0);
            // readException rethrows an error the remote side recorded, before any attempt to read
            // the string.
            reply.readException();
            return reply.readString();
        } finally {
            // Both pooled parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return a;
    }

    @Override
    public final String b() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.sina.sso.RemoteSSO");
            a.transact(2, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String c() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sina.sso.RemoteSSO");
            a.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
