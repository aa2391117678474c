// Stand-in for Luban's top.zibin.luban.OnCompressListener: the callbacks of one Luban compression
// (onStart on the caller's thread, then onSuccess or onError on the main thread).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
