/*
 * Tip-dialog confirm handler that exits the application through CommonUtils.exitApp, passing it
 * the AppointmentAty it was built with.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class AppointmentCommitTask
  implements TipDialogCallback
{
  final AppointmentAty activity;
  AppointmentCommitTask(AppointmentAty paramAppointmentAty)
  {
    this.activity = paramAppointmentAty;
  }
  
  public final void onConfirm()
  {
    CommonUtils.exitApp(this.activity);
  }
}
