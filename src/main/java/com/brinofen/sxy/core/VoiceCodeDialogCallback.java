package com.brinofen.sxy.core;

/**
 * 语音验证码对话框回调函数
 *
 */
public interface VoiceCodeDialogCallback {
}
