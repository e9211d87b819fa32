/*
 * A TipDialogListener bound to a LoginAty; it only keeps that activity reference.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class LoginAtyListener implements TipDialogListener {
    final LoginAty activity;

    LoginAtyListener (LoginAty loginaty)
    {
        activity = loginaty;
    }
}
