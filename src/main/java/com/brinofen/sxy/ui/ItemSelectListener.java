/*
 * Callback that receives the position of the row chosen in an appointment list.
 */
package com.brinofen.sxy.ui;

public abstract interface ItemSelectListener
{
  public abstract void onItemSelected(int paramInt);
}
