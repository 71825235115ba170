// Stand-in for the Umeng share SDK's SHARE_MEDIA: the platforms, each with its app's package.
package com.umeng.socialize.bean;

/**
 * The SDK's enum has many more platforms, QZONE among them.
 */
public enum SHARE_MEDIA {
	SINA("com.sina.weibo"), QQ("com.tencent.mobileqq"), WEIXIN("com.tencent.mm");

	public final String packageName;

	SHARE_MEDIA(String packageName) {
		this.packageName = packageName;
	}
}
