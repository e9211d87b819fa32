package com.brinofen.sxy.core;

/**
 * 第一个回调函数
 */
public interface DoubleUpdateFirstCallback {

    /**
     * 第一个按钮点击事件
     */
    void onConfirm();
}
