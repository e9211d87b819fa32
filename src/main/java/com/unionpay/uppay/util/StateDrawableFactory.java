/*
 * Builds two-state color lists and state-list drawables: the first color or id is the normal look
 * and the second the highlighted one, with drawables loaded through the DrawableCache held in the
 * context's PayData. Android uses the first state set a view's state matches, so each list adds
 * its specific states before the broad ones.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.unionpay.uppay.data.PayData;

public final class StateDrawableFactory extends View {
    public StateDrawableFactory(Context context) {
        super(context);
    }

    public static ColorStateList createColorStateList(int[] colors) {
        int normalColor = colors[0];
        int highlightColor = colors[1];
        // EMPTY_STATE_SET matches any state, so a view that is neither focused nor pressed gets
        // the normal color.
        return new ColorStateList(new int[][]{View.FOCUSED_STATE_SET, View.ENABLED_FOCUSED_STATE_SET, View.PRESSED_ENABLED_STATE_SET, View.EMPTY_STATE_SET, View.ENABLED_STATE_SET}, new int[]{highlightColor, highlightColor, highlightColor, normalColor, normalColor});
    }

    public static StateListDrawable createCheckableStateListDrawable(Context context, int[] drawableIds) {
        PayData payData = PayDataHelper.getPayData(context);
        StateListDrawable stateList = new StateListDrawable();
        Drawable normal = payData.drawables.loadDrawable(drawableIds[0]);
        Drawable highlighted = payData.drawables.loadDrawable(drawableIds[1]);
        // 16842912 is android.R.attr.state_checked
        stateList.addState(new int[]{16842912}, highlighted);
        // Added after the checked state, since an enabled checked view would otherwise match this
        // entry first.
        stateList.addState(View.ENABLED_STATE_SET, normal);
        return stateList;
    }

    public static StateListDrawable createStateListDrawable(Context context, int[] drawableIds) {
        PayData payData = PayDataHelper.getPayData(context);
        StateListDrawable stateList = new StateListDrawable();
        Drawable normal = payData.drawables.loadDrawable(drawableIds[0]);
        Drawable highlighted = payData.drawables.loadDrawable(drawableIds[1]);
        stateList.addState(View.PRESSED_ENABLED_STATE_SET, highlighted);
        stateList.addState(View.ENABLED_FOCUSED_STATE_SET, highlighted);
        stateList.addState(View.ENABLED_STATE_SET, normal);
        stateList.addState(View.FOCUSED_STATE_SET, highlighted);
        // An optional third id is used for views that match none of the earlier sets, such as
        // disabled unfocused ones; without it they show the normal image.
        if(drawableIds.length >= 3) {
            stateList.addState(View.EMPTY_STATE_SET, payData.drawables.loadDrawable(drawableIds[2]));
        }
        else {
            stateList.addState(View.EMPTY_STATE_SET, normal);
        }

        return stateList;
    }
}
