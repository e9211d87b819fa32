// Stand-in for the Weibo SDK share message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
}
