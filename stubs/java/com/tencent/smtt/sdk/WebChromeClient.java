/*
 * Stand-in for the X5 WebChromeClient (see QbSdk and WebView): the callbacks the app overrides.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
