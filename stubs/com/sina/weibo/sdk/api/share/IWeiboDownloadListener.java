// Stand-in for the Weibo SDK download listener.
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
