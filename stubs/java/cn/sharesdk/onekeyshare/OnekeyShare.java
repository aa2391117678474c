// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the share sheet; share service not
// served here, not rebuilt): the setters record the fields and show() records this request as
// lastShown (read by tests) with the context it got; no sheet is shown and nothing is sent.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class OnekeyShare {
    public static OnekeyShare lastShown;

    public boolean ssoDisabled;
    public String title;
    public String titleUrl;
    public String text;
    public String imageUrl;
    public String url;
    public String comment;
    public String site;
    public String siteUrl;
    public String platform;
    public Bitmap customerLogo;
    public String customerLogoLabel;
    public View.OnClickListener customerLogoListener;
    public Context shownWith;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Shares straight to this platform instead of offering all of them. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** An extra entry of the sheet (logo, label, click action). */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogo = logo;
        customerLogoLabel = label;
        customerLogoListener = listener;
    }

    public void show(Context context) {
        shownWith = context;
        lastShown = this;
    }
}
