// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo platform: only its name, which ShareSDK.getPlatform
// and OnekeyShare.setPlatform take.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
