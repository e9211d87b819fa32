/*
 * Lists the operations the payment activity can be asked to run, each with an int code that equals
 * its ordinal, from 0 to 9.
 */
package com.unionpay.uppay.util;

/**
 * Operations the payment activity can be asked to perform
 *
 */
public enum PayOperation {
    OPERATION_DO_NOTHING(0), OPERATION_EXIT(1),
    OPERATION_INPUT_CARD_NUMBER(2),
    OPERATION_FETCH_VERFIY_CODE(3),
    OPERATION_INPUT_PASSWORD(4),
    OPERATION_INPUT_PHONENUM(5),
    OPERATION_INPUT_CREDITCARD_INFO(6),
    OPERATION_SELECT_CARD(7),
    OPERATION_PAYAMOUNT_LIMITED(8),
    OPERATION_UPGRADE_EXIT(9);
    public int code;

    private PayOperation(int code) {
        this.code = code;
    }
}
