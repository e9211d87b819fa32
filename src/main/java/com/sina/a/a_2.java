/*
 * Declares three binder calls, each returning a String, implemented by b_2 and c.
 */
package com.sina.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    String a() throws RemoteException;

    String b() throws RemoteException;

    String c() throws RemoteException;
}
