/*
 * Stand-in for Umeng's ShareAction (com.umeng.socialize, not served; a share service): the share
 * goes out as Android's ACTION_SEND intent with the title, text and link, through the chooser.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title = "";
    private String text = "";
    private String url = "";
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(String title, String text, String url, UMImage image) {
        this.title = title == null ? "" : title;
        this.text = text == null ? "" : text;
        this.url = url == null ? "" : url;
        this.image = image;
        return this;
    }

    public void share() {
        // The platform is only a string extra and the user picks the app in the chooser, whereas
        // Umeng's ShareAction shares straight to that platform.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (text + " " + url).trim())
                .putExtra("platform", String.valueOf(platform));
        if (image != null && image.getUrl() != null) {
            send.putExtra("image", image.getUrl());
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
