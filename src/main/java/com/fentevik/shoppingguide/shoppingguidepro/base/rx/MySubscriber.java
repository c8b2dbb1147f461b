/*
 * RxJava subscriber base that turns a failed request's exception into a short user-facing message
 * and passes it to onMyError, which subclasses override. onCompleted and onNext do nothing unless
 * they are overridden.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base.rx;

import android.accounts.NetworkErrorException;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class MySubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetworkErrorException
                || e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof HttpException){
            onMyError("网络异常");
        } else if (e instanceof SocketTimeoutException
                || e instanceof InterruptedIOException
                || e instanceof TimeoutException){
            onMyError("请求超时");
        } else if (e instanceof JsonSyntaxException){
            onMyError("请求不合法");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            onMyError("解析错误");
        }else {
            // Any other exception forwards its own message, which may be null.
            onMyError(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

    }

    /**
     * Does nothing by default; override it to show or log the mapped message.
     */
    protected void onMyError(String msg){

    }
}
