/*
 * Turns a Uri returned by a file picker into a filesystem path, or null when no path can be found.
 * getRealPathFromUri chooses a route by scheme and by document provider. A file Uri gives its path
 * directly, and an external-storage document is rebuilt from the storage root. Downloads, media
 * documents and plain content URIs go through queryData, which reads the _data column through the
 * content resolver.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Android相关处理
 */
public class AndroidUtils {

    /**
     * 选择文件返回的Uri转为文件路径；取不到时返回null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // This check comes before the document and content branches because a file Uri already
        // holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document URIs also have the content scheme, so they must be handled here. Otherwise the
        // generic content query at the end would query the provider Uri itself.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The document id has the form type:rest. split[0] picks the storage volume or media
            // type, and split[1] holds the path or row id.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // primary:DCIM/a.jpg
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // A raw: id already holds the path after its four-character prefix, so
                    // "raw:/storage/x.pdf" gives "/storage/x.pdf".
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        // Otherwise the id must be a number, which becomes the row id on the
                        // public downloads Uri. A non-numeric id ends in null.
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // image:123
                    Uri contentUri;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        return null;
                    }
                    // For "image:123", this queries the images table where _id = 123 and returns
                    // that row's path.
                    return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    /**
     * 查询媒体库的_data列
     */
    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // Try-with-resources closes the cursor on every return. A null cursor or an empty result
        // falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
