package com.brinofen.sxy.core;

/**
 * 更新版本回调接口
 */
public interface UpdateDialogCallback {
}
