/*
 * Toggles a member row on the confirmation screen and keeps the activity's selected numbers, names
 * and count label in step. Row 0 cannot be unchecked. Other rows record their new state in
 * PersonSelectAdapter's shared map and are appended to or removed from the selection.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

final class PersonAffirmItemClickListener implements AdapterView.OnItemClickListener {
    final TalkPersonAffirmAty activity;

    PersonAffirmItemClickListener(TalkPersonAffirmAty aty) {
        activity = aty;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int posi, long l) {
        PersonSelectHolder lHolder =  (PersonSelectHolder) view.getTag();
        // The tag is cast to PersonSelectHolder, which PersonSelectAdapter sets on its rows.
        lHolder.checkBox.toggle();
        //第一项不能取消
        if(posi==0)
        {
            lHolder.checkBox.setChecked(true);
            Toast.makeText(activity,
                    CommonUtils.hostCancelMsg,
                    Toast.LENGTH_SHORT).show();
        }else{
            PersonSelectAdapter.getCheckStates().put(posi, lHolder.checkBox.isChecked());
            if(lHolder.checkBox.isChecked())
            {
                activity.selectedNumbers.add((String) activity.memberNumbers.get(posi));
                activity.selectedNames.add((String) activity.memberNames.get(posi));
            }else{
                for(int i = 0; i < activity.selectedNumbers.size();i++)
                {
                    // Matches by number, then removes the same index from both lists so names stay
                    // paired with numbers.
                    if(activity.selectedNumbers.get(i).equals(activity.memberNumbers.get(posi)))
                    {
                        activity.selectedNumbers.remove(i);
                        activity.selectedNames.remove(i);
                    }
                }
            }
        }
        activity.countText.setText(activity.selectedNumbers.size() + "人");
    }
}
