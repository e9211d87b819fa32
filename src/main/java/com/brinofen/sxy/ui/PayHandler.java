/*
 * Dispatches the payment steps posted to the pay activity's handler. Code 1 carries a UnionPay
 * trade number, 2 carries Alipay order data and 3 marks the end of the Alipay call; any other code
 * records which amount the user chose.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

import com.brinofen.sxy.R;
import com.brinofen.sxy.pay.PayResult;
import com.brinofen.sxy.http.UserActionCollector;

// Handles the payment messages posted by the recharge callbacks
final class PayHandler extends Handler {
    final PayAty payAty;

    PayHandler(PayAty payAty) {
        this.payAty = payAty;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj is the posted String, or null for message 3, which AlipayThread sends without an
        // obj.
        new PayResult((String) msg.obj);
        String resultInfo = (String) msg.obj;
        switch (msg.what) {
            case 1:
                // The one-argument call runs only when the three-argument call returns -1.
                if (com.unionpay.a_2.a(payAty, resultInfo, "00") == -1)
                    com.unionpay.a_2.a(payAty);
                break;
            case 2:
                // The Alipay call runs on its own thread, so it does not block the thread this
                // handler runs on.
                AlipayThread alipayThread = new AlipayThread(PayHandler.this, resultInfo);
                alipayThread.start();
                break;
            case 3:
                // Posted by AlipayThread after the Alipay call returns.
                payAty.requestBalance();
                break;
            default:
                UserActionCollector collector = new UserActionCollector();
                // With an empty field, preset plans 1 to 4 each pick their own recorded string;
                // plan 5 with an empty field records nothing.
                if ("".equals(payAty.amountInput.getText().toString())) {
                    if (payAty.selectedPlan == 1) {
                        collector.collect(payAty, payAty.getResources().getString(R.string.CACZA));
                    } else if (payAty.selectedPlan == 2) {
                        collector.collect(payAty, payAty.getResources().getString(R.string.CACZB));
                    } else if (payAty.selectedPlan == 3) {
                        collector.collect(payAty, payAty.getResources().getString(R.string.CACZC));
                    } else if (payAty.selectedPlan == 4) {
                        collector.collect(payAty, payAty.getResources().getString(R.string.CACZD));
                    }
                } else if (!payAty.amountInput.getText().toString().equals("")) {
                    collector.collect(payAty, payAty.getResources().getString(R.string.CAZDY));
                }
                break;
        }
    }
}
