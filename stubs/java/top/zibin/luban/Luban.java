// Stand-in for Luban (top.zibin.luban.Luban), which no registry here serves: compresses a picked image
// file off the main thread - decoded with a power-of-two inSampleSize until its longer side is at most
// 1280 px, re-encoded as JPEG (quality 75) into <external cache, else cache>/luban_disk_cache - and
// reports the new file. A path the filter rejects is handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unlike Luban, this class has no size threshold (the library's ignoreBy, 100 KB by default, below
 * which it returns files untouched) and no target-dir setting. It does no EXIF rotation and no PNG
 * output for images with alpha, and its sampling rule and JPEG quality are not the library's.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;

    /** Decides per path whether it is compressed (true) or passed through as it is. */
    public interface CompressionPredicate {
        boolean apply(String path);
    }

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private String mPath;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (mListener != null) mListener.onStart();
            new Thread(() -> {
                try {
                    File result = mPredicate == null || mPredicate.apply(mPath) ? compress() : new File(mPath);
                    main.post(() -> {
                        if (mListener != null) mListener.onSuccess(result);
                    });
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        if (mListener != null) mListener.onError(e);
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + mPath);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            if (bitmap == null) throw new IOException("cannot decode " + mPath);
            File base = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
            File dir = new File(base, "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os)) throw new IOException("cannot encode " + out);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
