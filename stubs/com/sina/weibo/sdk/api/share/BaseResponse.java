// Stand-in for the Weibo SDK share response.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}
