/*
 * Keeps a reference to the AppointmentAty passed in; the class body declares no methods beyond its
 * constructor.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class AppointmentSubmitCallback
  implements TipDialogListener
{
  final AppointmentAty activity;
  AppointmentSubmitCallback(AppointmentAty paramAppointmentAty)
  {
    this.activity = paramAppointmentAty;
  }
  
}
