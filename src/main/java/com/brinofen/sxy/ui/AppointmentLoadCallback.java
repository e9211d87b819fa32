/*
 * Holds the AppointmentAty it is built with and declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class AppointmentLoadCallback
  implements TipDialogListener
{
  final AppointmentAty activity;
  AppointmentLoadCallback(AppointmentAty paramAppointmentAty)
  {
    this.activity = paramAppointmentAty;
  }
  
}
