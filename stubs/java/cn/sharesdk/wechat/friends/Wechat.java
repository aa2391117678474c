// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform: only its name, which ShareSDK.getPlatform
// and OnekeyShare.setPlatform take.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
