package com.brinofen.sxy.core;

/**
 * 自定义对话框监听器
 *
 */
public interface TipDialogListener {
}
