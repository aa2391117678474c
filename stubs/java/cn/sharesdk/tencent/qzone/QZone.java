// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone platform: only its name, which ShareSDK.getPlatform
// and OnekeyShare.setPlatform take.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
