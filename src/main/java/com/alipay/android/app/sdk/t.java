/*
 * Stores the WapPayActivity given at construction in a final field and does nothing else.
 */
package com.alipay.android.app.sdk;

final class t {
    final WapPayActivity a;

    t(WapPayActivity activity) {
        this.a = activity;
    }
}
