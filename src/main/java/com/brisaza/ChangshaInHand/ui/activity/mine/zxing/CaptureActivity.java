/*
 * Scans QR codes from the camera preview. onResume opens and configures the camera, and preview
 * starts once both the camera and the surface exist, from whichever of onResume or surfaceCreated
 * comes second. onPreviewFrame hands at most one frame at a time to a single background thread,
 * where decode reads the luminance plane with ZXing. The first text found is returned through
 * onDecoded as the activity result. The camera is released in onPause and the decode thread is
 * stopped in onDestroy.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码扫描：相机预览帧在后台线程用 QRCodeReader 识别，识别成功后以
 * RESULT_OK 返回，内容放在 extra "SCAN_RESULT" 中。相机权限由打开本页的界面申请。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String DECODED_CONTENT_KEY = "SCAN_RESULT";

    /**
     * The single worker thread runs every decode, so the shared reader is used from that one
     * thread and frames are decoded strictly one after another.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * 同一时间只识别一帧，识别中到来的帧丢弃
     */
    private volatile boolean decoding;
    /**
     * Set when the first result is delivered. After that, onPreviewFrame ignores new frames and
     * onDecoded ignores results that were already queued.
     */
    private boolean finished;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String getToolBarTitle() {
        return "扫一扫";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 相机被占用时 open 抛出异常，没有后置相机时返回 null
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtil.showShort("无法打开相机");
            finish();
            return;
        }
        // setDisplayOrientation only rotates what is drawn on screen; the frame bytes given to
        // onPreviewFrame keep the sensor orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        // Continuous-picture focus is applied only when the device lists it; otherwise the camera
        // keeps its default focus mode.
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The surface can still exist when returning from a pause, because onPause releases only
        // the camera. In that case preview starts here; otherwise surfaceCreated starts it.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera. The field is nulled so surfaceCreated does not start preview on it.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker thread; a decode task that has not yet started is discarded.
        decodeExecutor.shutdownNow();
    }

    private void startPreview() {
        try {
            // An IOException here is only logged, which leaves the screen without preview or
            // frames.
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive during a decode, after a result, or without data are dropped rather
        // than queued, so the worker never builds a backlog.
        if (decoding || finished || data == null) {
            return;
        }
        decoding = true;
        // The preview size is read here, before the hand-off, so the worker needs only the byte
        // array and not the camera object.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            if (text != null) {
                runOnUiThread(() -> onDecoded(text));
            }
            // Cleared on the worker after every attempt, whether or not it succeeded. Because the
            // field is volatile, the next onPreviewFrame sees the change and submits a new frame.
            decoding = false;
        });
    }

    /**
     * 预览帧为 NV21，取其亮度平面识别二维码；二维码可任意旋转，无需按竖屏转置
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame (left 0, top 0, full width and height), and false means
            // no horizontal flip. The source reads the first width*height bytes, which form the
            // luminance plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset sits in finally so the reader starts clean for the next frame, whether
            // decoding returned text or threw ReaderException.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (finished) {
            return;
        }
        finished = true;
        // The result must be set before finish so the caller receives RESULT_OK with the text
        // under DECODED_CONTENT_KEY.
        setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, text));
        finish();
    }
}
