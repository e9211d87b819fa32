/*
 * Declares the native payment interface. Each method is an instance native, so it is called
 * through a PayEngine object and throws UnsatisfiedLinkError if no loaded library provides it.
 * Order data goes in as PayOrderState or PurchaseRequest objects. Several calls also take a
 * TransactionResult or a List, which native code is able to fill while it returns a boolean or int
 * status.
 */
package com.unionpay.uppay.util;

import android.app.Activity;

import com.unionpay.uppay.model.PayOrderState;
import com.unionpay.uppay.model.PurchaseRequest;
import com.unionpay.uppay.model.TransactionResult;

import java.util.List;

public class PayEngine {

    public native void initJNIEnv(Activity mActivity, boolean isRelease, boolean isExcetionOut);

    public native int init(PayOrderState mPayData, String businessId, String userId, String appName, int payTimeout);

    public native void freeNativeData();

    /**
     * The int array gives native code a place to write a second value next to the returned string.
     */
    public native String getResponseMsg(int[] responseCode);

    public native byte[] getBankLogo();

    public native String getUpgradeURL();

    public native String getMerchantRemainingAmount();

    public native String getCardNumber();

    public native String getLimitedAmout();

    public native String getPhoneNumber();

    public native String getCardType();

    public native String getBankName();

    public native String getAccountUniqueID();

    public native boolean powerOn();

    // Requests card info
    public native int requestCardInfo(String accountNumberOrSuppressBarcode, String pin, String mobileNumber);

    // Obtain the displayed card List
    public native boolean getBankCardList(String query, List cardList, TransactionResult result);
    public native String[] getCreditCardBankList();
    public native String[] getDebitCardBankList();
    public native String[] getPrepaidCardBankList();

    // Query the card balance
    public native boolean balanceEnquiry(String cardNo, int cardType, String pin, String bankNo, TransactionResult result);

    public native String encryptPwdOnce(int type, int len);

    public native String decryptPwd(int type, String encrypted);

    // Send verification codes
    public native int sendMobileVerifyCode(String phoneNumber);

    public native int purchase(int businessType, PurchaseRequest request);

    public native int verifySmsCode(String password, String phoneNumber);

    public native boolean remotePreAuth(PayOrderState payData, int businessType, String pin, String  bankNo, TransactionResult result);

    public native boolean remotePurchase(PayOrderState payData, int businessType, String pin, String bankNo, TransactionResult result);

    public native boolean powerDown();
}
