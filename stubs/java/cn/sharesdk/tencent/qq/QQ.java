// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform: only its name, which ShareSDK.getPlatform
// and OnekeyShare.setPlatform take.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
