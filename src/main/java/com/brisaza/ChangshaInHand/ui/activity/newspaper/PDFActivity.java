/*
 * Downloads a newspaper page PDF on an I/O thread and renders every page to a PNG in a cache
 * directory named after the page id. The images are shown in a WebView through generated HTML
 * whose base URL is that directory, so the relative image names resolve to the files.
 * Pull-to-refresh repeats the whole download and render, overwriting the files. The spinner stops
 * on both success and failure.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 数字报版面PDF：下载 "newspaper_page_pdf_path" 的PDF，逐页渲染成图片后在WebView中显示（可缩放），
 * 下拉重新加载。标题为 "newspaper_page_title"。
 */
public class PDFActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * 每页按PDF尺寸的2倍渲染，放大后仍清晰
     */
    private static final int RENDER_SCALE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getToolBarTitle() {
        String title = getIntent().getStringExtra("newspaper_page_title");
        return title == null ? "" : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings setting = mWebView.getSettings();
        setting.setAllowFileAccess(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        swipeRefreshLayout.setOnRefreshListener(this::loadPdf);
        // The spinner is shown by hand for the first load because setRefreshing(true) does not
        // fire the refresh listener; loadPdf is then called directly.
        swipeRefreshLayout.setRefreshing(true);
        loadPdf();
    }

    private void loadPdf() {
        String path = getIntent().getStringExtra("newspaper_page_pdf_path");
        // A path starting with "http" is used as a full URL; any other path is appended to the
        // base HTTP URL.
        String url = path != null && path.startsWith("http") ? path : AppMaster.getInstance().getBaseHttpUrl() + path;
        // Each page id gets its own directory, so a reload of the same page overwrites its earlier
        // files.
        File dir = new File(getCacheDir(), "newspaper_pdf_" + getIntent().getStringExtra("newspaper_page_id"));
        // bindToLifecycle ends the subscription with the activity, so neither callback touches the
        // views after the activity is destroyed. Any exception thrown by renderPdf reaches the
        // error callback.
        Observable.fromCallable(() -> renderPdf(url, dir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(html -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // The trailing slash on the base URL makes "page_0.png" resolve inside dir.
                    mWebView.loadDataWithBaseURL("file://" + dir.getAbsolutePath() + "/", html, "text/html", "utf-8", null);
                }, e -> {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showShort("PDF加载失败");
                });
    }

    /**
     * 下载PDF到 dir，每页渲染为 page_N.png，返回依次显示各页图片的HTML
     */
    private static String renderPdf(String url, File dir) throws IOException {
        // mkdirs is attempted, and its failure reported, only when the directory does not already
        // exist.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File pdf = new File(dir, "page.pdf");
        // The Response is closed by try-with-resources. A non-2xx code or a missing body raises an
        // IOException, which ends in the "PDF加载失败" toast.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Copies the body in 8 KB chunks to page.pdf, replacing any earlier download in the
            // same directory.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(pdf)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta name='viewport' content='width=device-width'/></head>"
                + "<body style='margin:0;background:#f0f0f0'>");
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Page width and height are in PDF points, so a 595 x 842 page gives a 1190 x
                    // 1684 bitmap at scale 2.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * RENDER_SCALE, page.getHeight() * RENDER_SCALE, Bitmap.Config.ARGB_8888);
                    // The bitmap is filled with white first, so areas the page leaves unpainted
                    // are not transparent in the PNG.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    try (OutputStream out = new FileOutputStream(new File(dir, "page_" + i + ".png"))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // Each bitmap is recycled right after it is written, so only one page bitmap
                    // is held at a time.
                    bitmap.recycle();
                }
                // Adds one full-width image per page index, in order, using the same names the
                // files were written under.
                html.append("<img src='page_").append(i).append(".png' style='width:100%;display:block;margin-bottom:4px'/>");
            }
        }
        return html.append("</body></html>").toString();
    }
}
