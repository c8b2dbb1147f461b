package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's folders for pictures, and the file behind a picked picture's URI.
 */
public class FileUtil {
    private final Context context;

    private FileUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileUtil getInstance(Context context) {
        return new FileUtil(context);
    }

    /** A folder of that name in the app's external files (its cache when there is none). */
    public File makeDir(String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        }
        return uri.getPath();
    }
}
