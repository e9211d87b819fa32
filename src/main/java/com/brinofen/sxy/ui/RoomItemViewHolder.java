/*
 * Caches the views of one conference-room row, so TalkingRoomAdapter.getView finds them once and
 * reuses them through the view's tag.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class RoomItemViewHolder
{
  View rowView;
  Button speakButton = null;
  Button micButton = null;
  Button cameraButton = null;
  Button leaveButton = null;
  TextView avatarText = null;
  TextView nameText = null;
  TextView numberText = null;
}
