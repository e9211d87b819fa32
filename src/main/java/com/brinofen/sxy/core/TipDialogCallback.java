package com.brinofen.sxy.core;

/**
 * 自定义对话框回调函数
 *
 */
public interface TipDialogCallback {

    /**
     * 确定事件
     */
    void onConfirm();
}
