package com.brinofen.sxy.core;

/**
 * 第二个回调函数
 */
public interface DoubleUpdateSecondCallback {

    /**
     * 第二个按钮点击事件
     */
    void onCancel();
}
