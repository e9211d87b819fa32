package com.brinofen.sxy.core;

/**
 * 自定义对话框回调函数
 *
 */
public interface NetLogoDialogCallback {

    /**
     * 关闭事件
     */
    void onClose();
}
