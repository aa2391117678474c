// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (share service not served here, not rebuilt):
// hands out a Platform by name, a stand-in that behaves as a platform whose client is not installed.
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
