/*
 * Stand-in for the valuesfeng image picker (not served): opens the system's picker for images
 * (ACTION_GET_CONTENT, several when the count allows) for a result; PicturePickerUtils reads the
 * picked Uris back.
 */
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;

import io.valuesfeng.picker.engine.LoadEngine;

public class Picker {
    private final Activity activity;
    private int count = 1;
    private boolean camera;

    private Picker(Activity activity) {
        this.activity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker count(int count) {
        this.count = count;
        return this;
    }

    public Picker enableCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public Picker setEngine(LoadEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
                .putExtra("enableCamera", camera);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
    }
}
