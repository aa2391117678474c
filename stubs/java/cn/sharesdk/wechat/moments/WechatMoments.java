// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform: only its name, which ShareSDK.getPlatform
// and OnekeyShare.setPlatform take.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
