/*
 * Application subclass that sets up process-wide services and holds state shared across screens.
 * Its instance initializer registers the share platform keys while the object is being
 * constructed, before onCreate runs. onCreate then installs a VM policy, initialises Umeng,
 * allocates the open-bill list, publishes itself through getContext, starts the QbSdk web core
 * with a logging callback, starts PreLoadX5Service and initialises ToastUtils. Other code reaches
 * the shared bill list and the lazily created database helper through the static instance, so
 * those calls only work after onCreate has stored it.
 */
package com.fentevik.shoppingguide.shoppingguidepro;

import android.app.Application;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean;
import com.fentevik.shoppingguide.shoppingguidepro.util.RecordSQLiteOpenHelper;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;

public class App extends Application {
    /**
     * Set in onCreate, so getContext returns null to anything that runs before then.
     */
    private static App mContext;
    public double mLongitude = 120.156598;
    public double mLatitude = 30.179565;
    public int mErrorCode = -1;
    private RecordSQLiteOpenHelper dbHelper;
    /**
     * Null until onCreate allocates an empty list; setOpenBillList swaps the list object itself,
     * so references taken earlier keep pointing at the old list.
     */
    private ArrayList<OpenBillBean> OpenBillList;

    /**
     * 分享第三方 appid
     */
    {
        {
            // Instance initializer blocks run as part of construction, so these keys are
            // registered before onCreate starts.
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                    "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig
                    .setSinaWeibo("YOUR_WEIBO_APP_KEY",
                            "YOUR_WEIBO_APP_SECRET",
                            "http://sns.whalecloud.com");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initStrictMode();
        //友盟注册
        initUM();
        OpenBillList = new ArrayList<>();
        mContext = this;
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // 内核加载是否成功
                Log.e("app", " onViewInitFinished is "+arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // The callback above only logs whether the view core loaded; the core-finished hook does
        // nothing.
        QbSdk.initX5Environment(getApplicationContext(), cb);
        initX5();
        ToastUtils.init(this);
    }

    /**
     * 开启服务预加载X5内核
     */
    private void initX5() {
        Intent intent = new Intent(this, PreLoadX5Service.class);
        startService(intent);
    }

    private void initUM() {
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    //设置空的 VmPolicy，不检测文件 Uri 暴露
    private void initStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public ArrayList<OpenBillBean> getOpenBillList() {
        return OpenBillList;
    }

    public void setOpenBillList(ArrayList<OpenBillBean> openBillList) {
        OpenBillList = openBillList;
    }

    public static App getContext() {
        return mContext;
    }

    public RecordSQLiteOpenHelper getDbHelper() {
        // Created on the first call and reused afterwards, so all callers share one helper.
        if (dbHelper == null) {
            dbHelper = new RecordSQLiteOpenHelper(this);
        }
        return dbHelper;
    }
}
