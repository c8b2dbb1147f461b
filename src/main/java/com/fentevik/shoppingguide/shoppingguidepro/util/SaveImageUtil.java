/*
 * Draws a view into an ARGB_8888 bitmap, inserts a row into MediaStore's external images and
 * writes the bitmap to it as a JPEG at quality 90, returning that row's Uri or null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves what a view shows as a JPEG in the gallery.
 */
public class SaveImageUtil {
    /**
     * Storage permissions for callers to request; nothing in this class checks or asks for them.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static Uri SaveBitmapFromView(View view, Context context) {
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out is drawn into a 1
        // by 1 bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "guide_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The result is null when the provider refuses the insert, and also when writing throws
        // IOException.
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return uri;
    }
}
