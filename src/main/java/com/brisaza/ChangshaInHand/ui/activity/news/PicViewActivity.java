/*
 * Shows one image at full width by loading generated HTML into the inherited web view. After
 * super.onCreate, it appends device info to loadUrl, HTML-escapes the result and puts it as an img
 * src inside a centered page with a black background and a bundled serif font.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.util.UrlParamsHelper;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;

public class PicViewActivity extends WebViewActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = UrlParamsHelper.attachDeviceInfo(loadUrl);
        // Escape the URL so it cannot break out of the src attribute
        if (url != null) {
            // For example, an & in the query becomes &amp; and a double quote becomes &quot;,
            // which the HTML parser turns back into the original characters when it reads the
            // attribute.
            url = TextUtils.htmlEncode(url);
        }
        // If url is null, Java string concatenation writes the text null as the src.
        String body = "<div style=\"text-align:center;\"><img src=\"" + url + "\" /></div>";
        String html = "<html>"
                + "<head>"
                + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>@font-face {font-family: \"MyFont\";src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium.otf')}\n"
                + " html {font-family:\"MyFont\"} body {margin:0;background:#000000;color:#555555;font-weight=normal;font-family:\"MyFont\";line-height:28px}\n"
                + "img{max-width:100%;max-height:100%;}  a{word-wrap:break-word;word-break:break-all}</style></head>"
                + "<body>" + body + "</body>"
                + "</html>";

        // Loading with html data
        String baseUrl = "https://app.example";
        // The page gets the given base URL as its origin; the last argument is null, so no history
        // URL is set.
        mWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    @Override
    protected String getToolBarTitle() {
        return "大图";
    }
}
