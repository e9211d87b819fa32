/*
 * Callback that receives the int position of the member row acted on.
 */
package com.brinofen.sxy.ui;

public interface MemberActionListener {
    void onMemberAction(int i);
}
