/*
 * Stand-in for the X5 SSL error handler (see com.tencent.smtt.sdk.QbSdk).
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
