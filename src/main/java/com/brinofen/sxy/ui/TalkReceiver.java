/*
 * Keeps TalkAty's 30 contact slots and the static selectedNumbers and selectedNames lists in step
 * with two broadcasts. The tab-group broadcast may name one contact to remove and one to add. It
 * frees the slot matching the removed name and number, appends the added number and name to both
 * lists, and puts the name into the highest-numbered empty slot, undoing the append when none is
 * free. It then either shows the exit dialog or switches between the selected-contact scroll area
 * with the dial pad and the center picture layout. The clear broadcast empties every slot and both
 * lists.
 */
package com.brinofen.sxy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Touches TalkAty views and fields directly, so onReceive must be delivered on the UI thread. Each
 * slot N pairs slotButtonN, whose text is the contact name, with slotNumberN, which holds that
 * contact's number. The code treats a slot as free when its button text is empty.
 */
final class TalkReceiver extends BroadcastReceiver {
    final TalkAty owner;

    TalkReceiver(final TalkAty aty) {
        owner = aty;
    }

    /** @see BroadcastReceiver#onReceive(Context, Intent) */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The action is compared by calling equals on the action string itself, so the receiver
        // expects every delivered intent to carry an action. Intents with any other action do
        // nothing.
        String action = intent.getAction();
        // Within one tab-group broadcast the steps run in a fixed order: remove the unchecked
        // contact, add the checked one, then pick the exit dialog or the layout. A swap can
        // therefore free a slot before the new contact is placed.
        if (action.equals("com.brinofen.main.TabTopActivityGroup")) {
            // All five extras are copied on every broadcast, so an absent extra replaces the
            // previous value with null. Further down, a null uncheckname means nothing to remove
            // and a null number means nothing to add. A null name with a number is added to the
            // lists and then taken off again, and a null exit flag becomes "tab".
            owner.checkedName = intent.getStringExtra("name");
            owner.checkedNumber = intent.getStringExtra("number");
            owner.tabKey = intent.getStringExtra("exit");
            owner.uncheckedName = intent.getStringExtra("uncheckname");
            owner.uncheckedNumber = intent.getStringExtra("unchecknumber");
            // The map indexes buttons by the same key an uncheck request can build: button text
            // plus a newline plus the slot's stored number. Keys need not be unique. String
            // concatenation turns a null number into "null", so every slot with empty text and no
            // number gets the key "\nnull"; because later puts overwrite earlier ones, only the
            // highest-numbered such slot stays in the map. Two slots with the same name and number
            // likewise collapse to the higher slot.
            final Map<String, Button> buttonNameMap = new HashMap<String, Button>();
            String namePosition1 = owner.slotButton1.getText().toString();
            // Example: slot 1 showing A with stored number 100 is keyed "A\n100". An uncheck
            // broadcast with uncheckname A and unchecknumber 100 builds the same string below and
            // finds this button.
            buttonNameMap.put(namePosition1 + "\n" + owner.slotNumber1, owner.slotButton1);
            String namePosition2 = owner.slotButton2.getText().toString();
            buttonNameMap.put(namePosition2 + "\n" + owner.slotNumber2, owner.slotButton2);
            String namePosition3 = owner.slotButton3.getText().toString();
            buttonNameMap.put(namePosition3 + "\n" + owner.slotNumber3, owner.slotButton3);
            String namePosition4 = owner.slotButton4.getText().toString();
            buttonNameMap.put(namePosition4 + "\n" + owner.slotNumber4, owner.slotButton4);
            String namePosition5 = owner.slotButton5.getText().toString();
            buttonNameMap.put(namePosition5 + "\n" + owner.slotNumber5, owner.slotButton5);
            String namePosition6 = owner.slotButton6.getText().toString();
            buttonNameMap.put(namePosition6 + "\n" + owner.slotNumber6, owner.slotButton6);
            String namePosition7 = owner.slotButton7.getText().toString();
            buttonNameMap.put(namePosition7 + "\n" + owner.slotNumber7, owner.slotButton7);
            String namePosition8 = owner.slotButton8.getText().toString();
            buttonNameMap.put(namePosition8 + "\n" + owner.slotNumber8, owner.slotButton8);
            String namePosition9 = owner.slotButton9.getText().toString();
            buttonNameMap.put(namePosition9 + "\n" + owner.slotNumber9, owner.slotButton9);
            String namePosition10 = owner.slotButton10.getText().toString();
            buttonNameMap.put(namePosition10 + "\n" + owner.slotNumber10, owner.slotButton10);
            String namePosition11 = owner.slotButton11.getText().toString();
            buttonNameMap.put(namePosition11 + "\n" + owner.slotNumber11, owner.slotButton11);
            String namePosition12 = owner.slotButton12.getText().toString();
            buttonNameMap.put(namePosition12 + "\n" + owner.slotNumber12, owner.slotButton12);
            String namePosition13 = owner.slotButton13.getText().toString();
            buttonNameMap.put(namePosition13 + "\n" + owner.slotNumber13, owner.slotButton13);
            String namePosition14 = owner.slotButton14.getText().toString();
            buttonNameMap.put(namePosition14 + "\n" + owner.slotNumber14, owner.slotButton14);
            String namePosition15 = owner.slotButton15.getText().toString();
            buttonNameMap.put(namePosition15 + "\n" + owner.slotNumber15, owner.slotButton15);
            String namePosition16 = owner.slotButton16.getText().toString();
            buttonNameMap.put(namePosition16 + "\n" + owner.slotNumber16, owner.slotButton16);
            String namePosition17 = owner.slotButton17.getText().toString();
            buttonNameMap.put(namePosition17 + "\n" + owner.slotNumber17, owner.slotButton17);
            String namePosition18 = owner.slotButton18.getText().toString();
            buttonNameMap.put(namePosition18 + "\n" + owner.slotNumber18, owner.slotButton18);
            String namePosition19 = owner.slotButton19.getText().toString();
            buttonNameMap.put(namePosition19 + "\n" + owner.slotNumber19, owner.slotButton19);
            String namePosition20 = owner.slotButton20.getText().toString();
            buttonNameMap.put(namePosition20 + "\n" + owner.slotNumber20, owner.slotButton20);
            String namePosition21 = owner.slotButton21.getText().toString();
            buttonNameMap.put(namePosition21 + "\n" + owner.slotNumber21, owner.slotButton21);
            String namePosition22 = owner.slotButton22.getText().toString();
            buttonNameMap.put(namePosition22 + "\n" + owner.slotNumber22, owner.slotButton22);
            String namePosition23 = owner.slotButton23.getText().toString();
            buttonNameMap.put(namePosition23 + "\n" + owner.slotNumber23, owner.slotButton23);
            String namePosition24 = owner.slotButton24.getText().toString();
            buttonNameMap.put(namePosition24 + "\n" + owner.slotNumber24, owner.slotButton24);
            String namePosition25 = owner.slotButton25.getText().toString();
            buttonNameMap.put(namePosition25 + "\n" + owner.slotNumber25, owner.slotButton25);
            String namePosition26 = owner.slotButton26.getText().toString();
            buttonNameMap.put(namePosition26 + "\n" + owner.slotNumber26, owner.slotButton26);
            String namePosition27 = owner.slotButton27.getText().toString();
            buttonNameMap.put(namePosition27 + "\n" + owner.slotNumber27, owner.slotButton27);
            String namePosition28 = owner.slotButton28.getText().toString();
            buttonNameMap.put(namePosition28 + "\n" + owner.slotNumber28, owner.slotButton28);
            String namePosition29 = owner.slotButton29.getText().toString();
            buttonNameMap.put(namePosition29 + "\n" + owner.slotNumber29, owner.slotButton29);
            String namePosition30 = owner.slotButton30.getText().toString();
            buttonNameMap.put(namePosition30 + "\n" + owner.slotNumber30, owner.slotButton30);
            // Only an uncheckname triggers removal; unchecknumber may still be null, in which case
            // the lookup key ends in "null".
            if (owner.uncheckedName != null) {
                // When no slot has exactly this name and number, remove returns null,
                // setVisibility throws NullPointerException and the empty catch swallows it,
                // leaving every slot view unchanged. On a match only the text and visibility are
                // reset. slotNumberN keeps its old value, and since the fill logic below tests
                // text alone, the slot still counts as free.
                Button uncheckSlotButton = buttonNameMap.remove(owner.uncheckedName + "\n" + owner.uncheckedNumber);
                try {
                    uncheckSlotButton.setVisibility(View.GONE);
                    uncheckSlotButton.setText("");
                } catch (Exception e) {
                }
                // The number is removed from the selected list whether or not a slot matched, so
                // the list can drop a contact whose button was never found.
                TalkAty.removeSelectedNumber(owner.uncheckedNumber);
            }
            if (owner.checkedNumber != null) {
                // A number already in the selected list is ignored entirely, with no list change
                // and no slot change, so sending the same checked number again does not place it a
                // second time.
                if (!TalkAty.isNumberSelected(owner.checkedNumber)) {
                    // Number and name are appended together so the two static lists stay
                    // index-aligned. If no slot takes the contact, the final else removes exactly
                    // these two tail entries.
                    TalkAty.selectedNumbers.add(owner.checkedNumber);
                    TalkAty.selectedNames.add(owner.checkedName);
                    // The chain scans from slot 30 down to slot 1. Slot 30 is taken when its text
                    // is empty; each lower slot k is taken when slot k+1 has text and slot k is
                    // empty. Every branch also requires a non-null name. With a name present,
                    // reaching branch k means slots 30 through k+1 all have text, so the contact
                    // lands in the highest-numbered empty slot. Example: slots 30 and 29 filled,
                    // 28 empty, 27 filled. Branches 30 and 29 fail their empty tests and branch 28
                    // takes the contact, setting its text, storing the number and showing the
                    // button.
                    if (owner.slotButton30.getText().toString().equals("") && owner.checkedName != null) {
                        owner.slotButton30.setText(owner.checkedName);
                        owner.slotNumber30 = owner.checkedNumber;
                        owner.slotButton30.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton30.getText().equals("") && owner.slotButton29.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton29.setText(owner.checkedName);
                        owner.slotNumber29 = owner.checkedNumber;
                        owner.slotButton29.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton29.getText().equals("") && owner.slotButton28.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton28.setText(owner.checkedName);
                        owner.slotNumber28 = owner.checkedNumber;
                        owner.slotButton28.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton28.getText().equals("") && owner.slotButton27.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton27.setText(owner.checkedName);
                        owner.slotNumber27 = owner.checkedNumber;
                        owner.slotButton27.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton27.getText().equals("") && owner.slotButton26.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton26.setText(owner.checkedName);
                        owner.slotNumber26 = owner.checkedNumber;
                        owner.slotButton26.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton26.getText().equals("") && owner.slotButton25.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton25.setText(owner.checkedName);
                        owner.slotNumber25 = owner.checkedNumber;
                        owner.slotButton25.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton25.getText().equals("") && owner.slotButton24.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton24.setText(owner.checkedName);
                        owner.slotNumber24 = owner.checkedNumber;
                        owner.slotButton24.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton24.getText().equals("") && owner.slotButton23.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton23.setText(owner.checkedName);
                        owner.slotNumber23 = owner.checkedNumber;
                        owner.slotButton23.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton23.getText().equals("") && owner.slotButton22.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton22.setText(owner.checkedName);
                        owner.slotNumber22 = owner.checkedNumber;
                        owner.slotButton22.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton22.getText().equals("") && owner.slotButton21.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton21.setText(owner.checkedName);
                        owner.slotNumber21 = owner.checkedNumber;
                        owner.slotButton21.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton21.getText().equals("") && owner.slotButton20.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton20.setText(owner.checkedName);
                        owner.slotNumber20 = owner.checkedNumber;
                        owner.slotButton20.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton20.getText().toString().equals("") && owner.slotButton19.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton19.setText(owner.checkedName);
                        owner.slotNumber19 = owner.checkedNumber;
                        owner.slotButton19.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton19.getText().toString().equals("") && owner.slotButton18.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton18.setText(owner.checkedName);
                        owner.slotNumber18 = owner.checkedNumber;
                        owner.slotButton18.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton18.getText().equals("") && owner.slotButton17.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton17.setText(owner.checkedName);
                        owner.slotNumber17 = owner.checkedNumber;
                        owner.slotButton17.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton17.getText().equals("") && owner.slotButton16.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton16.setText(owner.checkedName);
                        owner.slotNumber16 = owner.checkedNumber;
                        owner.slotButton16.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton16.getText().equals("") && owner.slotButton15.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton15.setText(owner.checkedName);
                        owner.slotNumber15 = owner.checkedNumber;
                        owner.slotButton15.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton15.getText().equals("") && owner.slotButton14.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton14.setText(owner.checkedName);
                        owner.slotNumber14 = owner.checkedNumber;
                        owner.slotButton14.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton14.getText().equals("") && owner.slotButton13.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton13.setText(owner.checkedName);
                        owner.slotNumber13 = owner.checkedNumber;
                        owner.slotButton13.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton13.getText().equals("") && owner.slotButton12.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton12.setText(owner.checkedName);
                        owner.slotNumber12 = owner.checkedNumber;
                        owner.slotButton12.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton12.getText().equals("") && owner.slotButton11.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton11.setText(owner.checkedName);
                        owner.slotNumber11 = owner.checkedNumber;
                        owner.slotButton11.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton11.getText().equals("") && owner.slotButton10.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton10.setText(owner.checkedName);
                        owner.slotNumber10 = owner.checkedNumber;
                        owner.slotButton10.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton10.getText().equals("") && owner.slotButton9.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton9.setText(owner.checkedName);
                        owner.slotNumber9 = owner.checkedNumber;
                        owner.slotButton9.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton9.getText().equals("") && owner.slotButton8.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton8.setText(owner.checkedName);
                        owner.slotNumber8 = owner.checkedNumber;
                        owner.slotButton8.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton8.getText().equals("") && owner.slotButton7.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton7.setText(owner.checkedName);
                        owner.slotNumber7 = owner.checkedNumber;
                        owner.slotButton7.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton7.getText().equals("") && owner.slotButton6.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton6.setText(owner.checkedName);
                        owner.slotNumber6 = owner.checkedNumber;
                        owner.slotButton6.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton6.getText().equals("") && owner.slotButton5.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton5.setText(owner.checkedName);
                        owner.slotNumber5 = owner.checkedNumber;
                        owner.slotButton5.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton5.getText().equals("") && owner.slotButton4.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton4.setText(owner.checkedName);
                        owner.slotNumber4 = owner.checkedNumber;
                        owner.slotButton4.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton4.getText().equals("") && owner.slotButton3.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton3.setText(owner.checkedName);
                        owner.slotNumber3 = owner.checkedNumber;
                        owner.slotButton3.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton3.getText().equals("") && owner.slotButton2.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton2.setText(owner.checkedName);
                        owner.slotNumber2 = owner.checkedNumber;
                        owner.slotButton2.setVisibility(View.VISIBLE);
                    } else if (!owner.slotButton2.getText().equals("") && owner.slotButton1.getText().equals("") && owner.checkedName != null) {
                        owner.slotButton1.setText(owner.checkedName);
                        owner.slotNumber1 = owner.checkedNumber;
                        owner.slotButton1.setVisibility(View.VISIBLE);
                    } else {
                        // Reached when all 30 slots have text or checkedName is null. The number
                        // and name appended above are removed from the list tails, so a contact
                        // that got no slot is not kept as selected. Example: with 30 contacts on
                        // screen, a 31st is appended and removed again here, and nothing visible
                        // changes.
                        TalkAty.selectedNumbers.remove(TalkAty.selectedNumbers.size() - 1);
                        TalkAty.selectedNames.remove(TalkAty.selectedNames.size() - 1);
                    }
                }
            }
            // A missing exit extra defaults to "tab", so the equals test below never runs on null
            // and falls through to the layout choice.
            if (owner.tabKey == null) {
                owner.tabKey = "tab";
            }
            if (owner.tabKey.equals("exit")) {
                // An exit flag skips every layout change below, even when this same broadcast just
                // freed or filled a slot. Dialog id 1 is resolved by the activity.
                owner.showDialog(1);// 提示退出界面
            } else if (owner.slotButton1.getText().toString().equals("") && owner.slotButton2.getText().toString().equals("") && owner.slotButton3.getText().toString().equals("") && owner.slotButton4.getText().toString().equals("") && owner.slotButton5.getText().toString().equals("") && owner.slotButton6.getText().toString().equals("") && owner.slotButton7.getText().toString().equals("") && owner.slotButton8.getText().toString().equals("") && owner.slotButton9.getText().toString().equals("") && owner.slotButton10.getText().toString().equals("") && owner.slotButton11.getText().toString().equals("") && owner.slotButton12.getText().toString().equals("") && owner.slotButton1.getText().toString().equals("") && owner.slotButton13.getText().toString().equals("") && owner.slotButton14.getText().toString().equals("") && owner.slotButton15.getText().toString().equals("") && owner.slotButton16.getText().toString().equals("") && owner.slotButton17.getText().toString().equals("") && owner.slotButton18.getText().toString().equals("") && owner.slotButton19.getText().toString().equals("") && owner.slotButton20.getText().toString().equals("") && owner.slotButton21.getText().toString().equals("") && owner.slotButton22.getText().toString().equals("") && owner.slotButton23.getText().toString().equals("") && owner.slotButton24.getText().toString().equals("") && owner.slotButton25.getText().toString().equals("") && owner.slotButton26.getText().toString().equals("") && owner.slotButton27.getText().toString().equals("") && owner.slotButton28.getText().toString().equals("") && owner.slotButton29.getText().toString().equals("") && owner.slotButton30.getText().toString().equals("") && owner.uncheckedName != null) {
                // The inner test repeats the empty-slot check and adds that no name arrived. If a
                // name did arrive while all slots stay empty, for example a name sent with a null
                // number, neither this block nor the final else runs, and the layout stays as it
                // was.
                if (owner.slotButton1.getText().toString().equals("") && owner.slotButton2.getText().toString().equals("") && owner.slotButton3.getText().toString().equals("") && owner.slotButton4.getText().toString().equals("") && owner.slotButton5.getText().toString().equals("") && owner.slotButton6.getText().toString().equals("") && owner.slotButton7.getText().toString().equals("") && owner.slotButton8.getText().toString().equals("") && owner.slotButton9.getText().toString().equals("") && owner.slotButton10.getText().toString().equals("") && owner.slotButton11.getText().toString().equals("") && owner.slotButton12.getText().toString().equals("") && owner.slotButton13.getText().toString().equals("") && owner.slotButton14.getText().toString().equals("") && owner.slotButton15.getText().toString().equals("") && owner.slotButton16.getText().toString().equals("") && owner.slotButton17.getText().toString().equals("") && owner.slotButton18.getText().toString().equals("") && owner.slotButton19.getText().toString().equals("") && owner.slotButton20.getText().toString().equals("") && owner.slotButton21.getText().toString().equals("") && owner.slotButton22.getText().toString().equals("") && owner.slotButton23.getText().toString().equals("") && owner.slotButton24.getText().toString().equals("") && owner.slotButton25.getText().toString().equals("") && owner.slotButton26.getText().toString().equals("") && owner.slotButton27.getText().toString().equals("") && owner.slotButton28.getText().toString().equals("") && owner.slotButton29.getText().toString().equals("") && owner.slotButton30.getText().toString().equals("") && owner.checkedName == null) {
                    // 如果所有的槽位都是空的，大头针图片部分显示出来，电话簿部分隐藏
                    owner.selectedScroll.setVisibility(View.GONE);// 电话簿部分隐藏
                    // Example: slot 30 holds the only contact, and a broadcast carries that
                    // contact's uncheckname and unchecknumber with no name. The slot is emptied,
                    // all texts are empty, uncheckedName is set and checkedName is null, so the
                    // picture returns.
                    owner.centerPicLayout.setVisibility(View.VISIBLE);// 大头针图片部分显示出来
                    // The dial pad is a static toggle on MainAty and follows the scroll area here
                    // and in the else branch; the clear action below does not change it.
                    MainAty.switchDialPadVisibility(View.GONE);
                }
            } else {
                // Example: a broadcast adding a first contact to an empty board fills slot 30, the
                // all-empty test fails, and this branch shows the scroll area and dial pad.
                owner.selectedScroll.setVisibility(View.VISIBLE);// 电话簿部分显示出来
                owner.centerPicLayout.setVisibility(View.GONE);// 大头针图片部分隐藏
                MainAty.switchDialPadVisibility(View.VISIBLE);
            }
        } else if (action.equals("TalkAty.ACTION_VIEW_CLEAR")) {
            // The clear action reads no extras. It leaves checkedName, checkedNumber, tabKey, the
            // unchecked fields and every slotNumberN as set by the last tab broadcast. Because
            // free-slot tests use text only, those old numbers do not stop the slots from being
            // refilled.
            owner.slotButton1.setText("");
            owner.slotButton2.setText("");
            owner.slotButton3.setText("");
            owner.slotButton4.setText("");
            owner.slotButton5.setText("");
            owner.slotButton6.setText("");
            owner.slotButton7.setText("");
            owner.slotButton8.setText("");
            owner.slotButton9.setText("");
            owner.slotButton10.setText("");
            owner.slotButton11.setText("");
            owner.slotButton12.setText("");
            owner.slotButton13.setText("");
            owner.slotButton14.setText("");
            owner.slotButton15.setText("");
            owner.slotButton16.setText("");
            owner.slotButton17.setText("");
            owner.slotButton18.setText("");
            owner.slotButton19.setText("");
            owner.slotButton20.setText("");
            owner.slotButton21.setText("");
            owner.slotButton22.setText("");
            owner.slotButton23.setText("");
            owner.slotButton24.setText("");
            owner.slotButton25.setText("");
            owner.slotButton26.setText("");
            owner.slotButton27.setText("");
            owner.slotButton28.setText("");
            owner.slotButton29.setText("");
            owner.slotButton30.setText("");
            // Text is emptied and buttons hidden for all 30 slots: the fill logic looks at the
            // text, while visibility decides what the user sees.
            owner.slotButton1.setVisibility(View.GONE);
            owner.slotButton2.setVisibility(View.GONE);
            owner.slotButton3.setVisibility(View.GONE);
            owner.slotButton4.setVisibility(View.GONE);
            owner.slotButton5.setVisibility(View.GONE);
            owner.slotButton6.setVisibility(View.GONE);
            owner.slotButton7.setVisibility(View.GONE);
            owner.slotButton8.setVisibility(View.GONE);
            owner.slotButton9.setVisibility(View.GONE);
            owner.slotButton10.setVisibility(View.GONE);
            owner.slotButton11.setVisibility(View.GONE);
            owner.slotButton12.setVisibility(View.GONE);
            owner.slotButton13.setVisibility(View.GONE);
            owner.slotButton14.setVisibility(View.GONE);
            owner.slotButton15.setVisibility(View.GONE);
            owner.slotButton16.setVisibility(View.GONE);
            owner.slotButton17.setVisibility(View.GONE);
            owner.slotButton18.setVisibility(View.GONE);
            owner.slotButton19.setVisibility(View.GONE);
            owner.slotButton20.setVisibility(View.GONE);
            owner.slotButton21.setVisibility(View.GONE);
            owner.slotButton22.setVisibility(View.GONE);
            owner.slotButton23.setVisibility(View.GONE);
            owner.slotButton24.setVisibility(View.GONE);
            owner.slotButton25.setVisibility(View.GONE);
            owner.slotButton26.setVisibility(View.GONE);
            owner.slotButton27.setVisibility(View.GONE);
            owner.slotButton28.setVisibility(View.GONE);
            owner.slotButton29.setVisibility(View.GONE);
            owner.slotButton30.setVisibility(View.GONE);
            // Each list is cleared before being replaced with a new ArrayList, so code still
            // holding the old list object also sees it empty. A list that is null here stays null.
            if (TalkAty.selectedNumbers != null) {
                TalkAty.selectedNumbers.clear();
                TalkAty.selectedNumbers = null;
                TalkAty.selectedNumbers = new ArrayList<String>();
            }
            if (TalkAty.selectedNames != null) {
                TalkAty.selectedNames.clear();
                TalkAty.selectedNames = null;
                TalkAty.selectedNames = new ArrayList<String>();
            }
            // This shows the picture layout unconditionally, unlike the tab branch, which requires
            // an uncheckname before doing so.
            owner.selectedScroll.setVisibility(View.GONE);// 电话簿部分隐藏
            owner.centerPicLayout.setVisibility(View.VISIBLE);// 大头针图片部分显示出来
        }
    }
}
