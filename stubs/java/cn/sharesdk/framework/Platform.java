// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (share service not served here, not rebuilt).
// share() records what was asked (lastShareName/lastShareParams, read by tests) and answers the
// listener as a platform whose client is not installed would: onError with a Throwable saying so.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    public static String lastShareName;
    public static ShareParams lastShareParams;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        lastShareName = mName;
        lastShareParams = params;
        if (mListener != null) {
            mListener.onError(this, ACTION_SHARE, new IllegalStateException(mName + " client is not installed"));
        }
    }

    /** What to share; the fields are public so tests can read the recorded share. */
    public static class ShareParams {
        public String text;
        public String imageUrl;
        public String title;
        public String url;
        public int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
