/*
 * Hosts the payment flow: each instance owns a PluginState whose PluginConfig onCreate resets to
 * defaults and then fills from the launch Intent's extras. Depending on ucMode, creation either
 * hands the activity to UcPluginBridge or measures the screen, refreshes the UI controller and
 * shows the payment content view or an error dialog. Results leave through exitWithResult, which
 * picks setResult or a broadcast from invokePluginMethod, and through onActivityResult for request
 * code 100. A static count of live instances decides when onDestroy may free the native data, and
 * onPause and onResume keep LoadingDialog's foreground flag current.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;

import com.unionpay.bridge.UcPluginBridge;
import com.unionpay.uppay.bridge.UcLifecycleBridge;
import com.unionpay.uppay.bridge.UcResumeBridge;
import com.unionpay.uppay.core.ActivityInitializer;
import com.unionpay.uppay.core.PayOrderState;
import com.unionpay.uppay.core.PluginState;
import com.unionpay.uppay.view.PayContentView;
import com.unionpay.uppay.ui.LoadingDialog;
import com.unionpay.uppay.util.Logger;
import com.unionpay.uppay.util.PayBundleParser;
import com.unionpay.uppay.util.PluginConfig;
import com.unionpay.uppay.util.PluginStateChecker;
import com.unionpay.uppay.util.ScreenMetrics;
import com.unionpay.uppay.util.UiStrings;

public class PayActivity extends Activity implements StateProvider {
	private PluginState pluginState;

	private Runnable backAction;
	/**
	 * Count of instances between onCreate and onDestroy, shared by all instances; native data can
	 * be freed only once it drops back to zero.
	 */
	private static int activeCount;
	/**
	 * Set in onCreate from bundle parsing or a history relaunch; true shows the content view,
	 * false the invalid-parameters dialog, and it also gates freeing native data in onDestroy.
	 */
	private boolean fromHistory;

	static {
		// Loads the native library when the class is first initialized, before any instance
		// exists.
		System.loadLibrary("entryex");
		activeCount = 0;
	}

    /**
     * Registers with UcLifecycleBridge, then gives each instance its own PluginState.
     */
    public PayActivity() {
    	backAction = null;
    	fromHistory = false;
        UcLifecycleBridge.register(this);
        pluginState = new PluginState();
	}
    
    public final void sendUcInactiveBroadcast() {
        Logger.debug("uppay", "sendBroadcast4UC() +++");
        Intent localIntent = new Intent("com.UCMobile.PluginApp.ActivityState");
        localIntent.putExtra("ActivityState", "inactive");
        localIntent.addCategory("android.intent.category.DEFAULT");
        sendBroadcast(localIntent);
        Logger.debug("uppay", "sendBroadcast4UC() ---");
    }
    
    /**
     * Opens the URL with ACTION_VIEW when the checker says the plugin method applies; otherwise
     * broadcasts it as the ResultURL extra on resultAction, or on the default result action when
     * none is configured.
     */
    public final void sendUpgradeIntent2(String paramString) {
        Logger.debug("uppay", "sendUpgradeIntent() +++");

        if (PluginStateChecker.shouldInvokePluginMethod(pluginState)) {
            Uri uri = Uri.parse(paramString);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } else {
            Intent localIntent;
            if (pluginState.pluginConfig.resultAction == null)
                localIntent = new Intent("com.unionpay.uppay.resultURL");
            else
                localIntent = new Intent(
                        pluginState.pluginConfig.resultAction);
            localIntent.putExtra("ResultURL", paramString);
            sendBroadcast(localIntent);
        }
        Logger.debug("uppay", "sendUpgradeIntent() ---");
    }
    
    /**
     * Called for the back key from onKeyDown; with no action registered the key press is swallowed
     * and nothing happens.
     */
    public final void runBackAction() {
    	if (backAction != null)
    		backAction.run();
    }

    public final void setBackAction(Runnable paramRunnable) {
    	backAction = paramRunnable;
    }

    /**
     * Exposes the PluginState through StateProvider as a plain Object, so callers must cast it.
     */
    @Override
    public final Object getState() {
    	return pluginState;
    }
    
    protected void onActivityResult(int paramInt1, int paramInt2,
            Intent paramIntent) {
        // Only request code 100 is handled; the returned data is forwarded as RESULT_OK when it is
        // non-null and the checker allows it, and the activity finishes either way.
        if (paramInt1 == 100) {
            Logger.info("uppay", "Plugin.onActivityResult() +++");

            PluginState localPluginState = pluginState;
            if ((paramIntent != null) && 
            		PluginStateChecker.shouldInvokePluginMethod(localPluginState))
                setResult(RESULT_OK, paramIntent);

            finish();
        }
    }

    /**
     * Reports paramString and finishes. Methods 0, 2 and 3 return it through setResult under
     * pay_result, with method 3 also adding the account and card fields; method 1 broadcasts
     * returnUrl with a code suffix; any other value finishes without setting a result.
     */
    public final void exitWithResult(String paramString) {
    	String str1 = null;
        Logger.info("uppay", "exitActivityWithPayResult, invokePluginMethod = "
                                + pluginState.pluginConfig.invokePluginMethod);

        PluginState localPluginState = pluginState;
        Logger.info("uppay", "exitPlugin, invokePluginMethod="
                                + localPluginState.pluginConfig.invokePluginMethod);

        switch (localPluginState.pluginConfig.invokePluginMethod) {
        default:
            break;
        case 0:
        case 2:
        case 3:
            Intent localIntent2 = new Intent();
            if (localPluginState.pluginConfig.invokePluginMethod == 3) {
                localIntent2.putExtra("tencentWID", localPluginState.tencentWid);
                localIntent2.putExtra("tencentUID", localPluginState.tencentUid);
                localIntent2.putExtra("bankInfo", localPluginState.bankInfo);
                localIntent2.putExtra("cardType", localPluginState.cardType);
                localIntent2.putExtra("cardNo", localPluginState.cardNo);
            }
            localIntent2.putExtra("pay_result", paramString);
            setResult(RESULT_OK, localIntent2);
            break;
        case 1:
            // the result code is appended to the return URL
        	if (localPluginState.pluginConfig.returnUrl != null) {
                // The mapping ignores case: "FAIL" gives "1", "cancel" gives "-1", and any other
                // string, such as "success", gives "0", which is appended to returnUrl.
                if (paramString.equalsIgnoreCase("fail"))
                    str1 = "1";
                else if (paramString.equalsIgnoreCase("cancel"))
                    str1 = "-1";
                else
                    str1 = "0";
            }
            String str2 = localPluginState.pluginConfig.returnUrl + str1;

            Intent intent = null;
            // pluginType 1 always uses the default result action, even when resultAction is set.
            if (localPluginState.pluginConfig.pluginType == 1) {
                Logger.info("uppay", " ----feed back 2 uc---- ");
                intent = new Intent("com.unionpay.uppay.resultURL");
            } else if (localPluginState.pluginConfig.resultAction != null) {
                Logger.info("uppay", " ----feed back 2 other browser---- ");

                intent = new Intent(localPluginState.pluginConfig.resultAction);
            } else {
                intent = new Intent("com.unionpay.uppay.resultURL");
            }
            intent.putExtra("ResultURL", str2);
            sendBroadcast(intent);
        }

        finish();
    }

    public void onCreate(Bundle paramBundle) {
        Logger.info("uppay", "onCreate()+++");
        super.onCreate(paramBundle);
        ActivityInitializer.init(this);

        // Defaults are reset before parsing, so any field the bundle leaves out keeps these
        // values.
        PluginConfig config = pluginState.pluginConfig;
        config.enabled = true;
        config.showTitle = true;
        config.isCancelable = false;
        config.closeOnBack = false;
        config.exitOnPay = false;
        config.invokePluginMethod = 0;
        config.pluginType = 0;
        config.useDefaultResult = false;
        config.returnUrl = "";
        config.resultAction = null;
        config.extraAction = null;

        Intent localIntent = getIntent();
        Bundle localBundle = localIntent.getExtras();
        boolean bool = false;
        // A null orderState marks first creation: a fresh PayOrderState is made and parseBundle's
        // result decides fromHistory.
        if (pluginState.orderState == null) {
            localIntent.getFlags();
            pluginState.orderState = new PayOrderState();
            bool = PayBundleParser.parseBundle(pluginState, localBundle);
        } else if (localBundle != null) {
            Logger.info("uppay", "entered from history....");

            // A relaunch from the recents list counts as valid without reparsing; otherwise an
            // OrderId that differs from the current order builds the duplicate-order dialog, whose
            // button only dismisses it.
            if ((localIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                bool = true;
            } else {
                String str = localBundle.getString("OrderId");
                if ((str != null) && (!str.equals(pluginState.orderState.getOrderId()))) {
                    LoadingDialog dialog = new LoadingDialog(this);
                    dialog.setMessage(UiStrings.duplicateOrderMessage);
                    dialog.setButtonListener(new DismissClickListener(this, dialog));
                }
            }
        }
        fromHistory = bool;
        // Incremented on every creation path, matching the single decrement in onDestroy.
        activeCount = 1 + activeCount;

        if (pluginState.ucMode) {
            UcPluginBridge.attach(this, pluginState);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
    		// Width becomes the shorter side and height the longer, so a 1920x1080 landscape
    		// display is passed as 1080 by 1920, the same as in portrait.
    		int widthPixels = metrics.widthPixels > metrics.heightPixels ?
    				metrics.heightPixels : metrics.widthPixels;
    		int heightPixels = metrics.widthPixels > metrics.heightPixels ?
    					metrics.widthPixels : metrics.heightPixels;
    		int densityDpi = metrics.densityDpi;

            ScreenMetrics.initMetrics(widthPixels, heightPixels);
            // Called only after initMetrics has been given the new sizes.
            pluginState.uiController.refresh();

            // Parameters that failed to parse get a dialog whose button closes the activity; valid
            // ones get the payment content view.
            if (!fromHistory) {
            	LoadingDialog loadingDialog = new LoadingDialog(this);
        		loadingDialog.setMessage(UiStrings.invalidParamsMessage);
        		loadingDialog.setButtonListener(new FinishClickListener(this, loadingDialog));
            } else {
            	PayContentView contentView = new PayContentView(this);
            	setContentView(contentView);
            }
        }
    }

    protected void onDestroy() {
    	pluginState.release();
    	PluginState localPluginState = pluginState;
        // Decrement comes before the check: with one instance left the count goes from 1 to 0 and,
        // outside ucMode and with fromHistory set, the native data is freed.
        activeCount = -1 + activeCount;

        if ((!localPluginState.ucMode) && (activeCount == 0) && (fromHistory))
            localPluginState.nativeHandle.freeNativeData();

        // Same inactive-state broadcast as sendUcInactiveBroadcast, sent only for pluginType 1.
        if (pluginState.pluginConfig.pluginType == 1) {
            Intent localIntent = new Intent("com.UCMobile.PluginApp.ActivityState");
            localIntent.putExtra("ActivityState", "inactive");
            localIntent.addCategory("android.intent.category.DEFAULT");
            sendBroadcast(localIntent);
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool;
        switch(paramInt) {
        // Key code 4 is KEYCODE_BACK; it is always consumed and routed to backAction instead of
        // the default finish.
        case 4:
            runBackAction();
            bool = true;
            break;
            
        default:
            bool = super.onKeyDown(paramInt, paramKeyEvent);
            break;
        }
        
        return bool;
    }

    protected void onPause() {
        super.onPause();
        // Cleared on pause so LoadingDialog sees that the activity is no longer in front.
        LoadingDialog.isForeground = false;
    }

    protected void onResume() {
        Logger.info("uppay", "onResume()+++");
        super.onResume();

        // The flag is set true before showPending runs.
        LoadingDialog.isForeground = true;
        UcResumeBridge.register(this);
        LoadingDialog.showPending();
    }
}
