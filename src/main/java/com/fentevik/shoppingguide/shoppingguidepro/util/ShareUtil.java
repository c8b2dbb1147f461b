/*
 * Holds one set of share content and sends it to a chosen platform through a new Umeng ShareAction
 * on each call. setData should run before any of the four platform methods, or null fields are
 * passed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares one link (title, text, url and image set by setData) to QQ zone, WeChat, WeChat moments
 * or Sina through Umeng's share API.
 */
public class ShareUtil {
    private final Activity activity;
    private String title;
    private String text;
    private String url;
    private UMImage image;

    public ShareUtil(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public void setData(String title, String text, String url, UMImage image) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
    }

    private void share(SHARE_MEDIA platform) {
        // The fields are read at call time, so a later setData changes what the next share sends.
        new ShareAction(activity).setPlatform(platform).withMedia(title, text, url, image).share();
    }

    public void qqZoneShare() {
        share(SHARE_MEDIA.QZONE);
    }

    public void wechatShare() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void friendShare() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void sinaShare() {
        share(SHARE_MEDIA.SINA);
    }
}
