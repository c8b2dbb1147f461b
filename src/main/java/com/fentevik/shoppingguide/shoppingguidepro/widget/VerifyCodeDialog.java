/*
 * Shows a dialog that verifies a code sent to the user's phone before opening
 * SetPayPassword2Activity. checkIdCard sends the stored token and card number through
 * SendCaptchaToGuidePresenter. On success, the dialog either shows itself or, if it is already
 * showing, restarts its 60-second resend countdown. When the code input reports it is finished,
 * the code and token go to CheckPayPwdVerifyCodePresenter. A "success" result dismisses the dialog
 * and opens the next screen; any other result appears in the error text. Loading indicators and
 * toasts are delegated to the host BaseActivity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.shoppingguide.shoppingguidepro.R;
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckPayPwdVerifyCodeContract;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SendCaptchaToGuideContract;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CheckPayPwdVerifyCodePresenter;
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SendCaptchaToGuidePresenter;
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SetPayPassword2Activity;
import com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog.BaseDialog;
import com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog.PayPwdEditText;

import org.jetbrains.annotations.NotNull;

public class VerifyCodeDialog extends BaseDialog implements SendCaptchaToGuideContract.View {
    private String mToken;
    private String mCardNo;
    private String mPhoneNumber;
    private TextView tvPhone;
    private PayPwdEditText payPwdEditText;
    private ImageView ivClose;
    private TextView tvStatus;
    private TextView tvError;
    private CountDownTimer timer;
    private BaseActivity mActivity;

    /**
     * A separate callback object for the check presenter, because the dialog itself already
     * implements the send contract's methods with the same names. A result of exactly "success"
     * means the code was accepted; any other string is shown as the error message.
     */
    private CheckPayPwdVerifyCodeContract.View mCheckPayPwdVerifyCodeView = new CheckPayPwdVerifyCodeContract.View() {
        @Override
        public void onSucceed(@NotNull String result) {
            if (result.equals("success")) {
                dismiss();
                mActivity.startActivity(new Intent(mActivity, SetPayPassword2Activity.class));
            }
            else {
                // The error view is hidden with INVISIBLE elsewhere, so it is only switched back
                // to VISIBLE from that state.
                if (tvError.getVisibility() == View.INVISIBLE) {
                    tvError.setVisibility(View.VISIBLE);
                }
                tvError.setText(result);
            }
        }

        @Override
        public void onFail(@NotNull String msg) {
            if (tvError.getVisibility() == View.INVISIBLE) {
                tvError.setVisibility(View.VISIBLE);
            }
            tvError.setText(msg);
        }

        @Override
        public void showDialog() {
            mActivity.showLoading();
        }

        @Override
        public void hideDialog() {
            mActivity.hideLoading();
        }
    };
    private SendCaptchaToGuidePresenter mSendCaptchaToGuidePresenter;
    private CheckPayPwdVerifyCodePresenter mCheckPayPwdVerifyCodePresenter;

    public VerifyCodeDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * Call before checkIdCard: the token and card number are sent with every request and every
     * check. The phone number is written into the prompt by onCreate and showPayDialog.
     */
    public void setParams(String token, String cardNo, String phoneNumber) {
        this.mToken = token;
        this.mCardNo = cardNo;
        this.mPhoneNumber = phoneNumber;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verfiy_code_dialog_lyaout);
        payPwdEditText = findViewById(R.id.ppet);
        tvPhone = findViewById(R.id.tv_contacts_phone);
        ivClose = findViewById(R.id.iv_pay_close);
        tvStatus = findViewById(R.id.tv_status);
        tvError = findViewById(R.id.tv_error);
        payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.color_dbdbdb, R.color.colorBlack, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                checkVerifyCode(str);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Resend clears the typed code and any error, then requests a new code. The label is made
        // clickable again only in the timer's onFinish.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.INVISIBLE);
                }
                clearText();
                checkIdCard();
            }
        });
        tvPhone.setText("验证码发送至" + mPhoneNumber);
        // A 60-second countdown that ticks every second. The label shows whole seconds by integer
        // division, so 42,300 ms left displays "已发送42s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvStatus != null) {
                    tvStatus.setBackgroundResource(R.drawable.tv_verification_code_gray_shape);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorTextGrey01));
                    tvStatus.setText("已发送" + millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvStatus != null) {
                    tvStatus.setClickable(true);
                    tvStatus.setBackgroundResource(R.drawable.tv_verification_code_shape1);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_1790FF));
                    tvStatus.setText("重新发送");
                }
            }
        };
    }

    @Override
    public void dismiss() {
        // Cancelling the timer stops ticks from updating a hidden dialog. The send presenter is
        // unsubscribed and nulled, so the next checkIdCard creates a new one. The check presenter
        // is kept and reused.
        super.dismiss();
        if (timer != null)
            timer.cancel();
        if (mSendCaptchaToGuidePresenter != null) {
            mSendCaptchaToGuidePresenter.unSubscribe();
            mSendCaptchaToGuidePresenter = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested 100 ms after show rather than at once. The Handler is bound to the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
    }

    private void checkVerifyCode(String codeStr) {
        // Created lazily on the first finished input and reused for later attempts.
        if (mCheckPayPwdVerifyCodePresenter == null) {
            mCheckPayPwdVerifyCodePresenter = new CheckPayPwdVerifyCodePresenter(mCheckPayPwdVerifyCodeView);
        }
        mCheckPayPwdVerifyCodePresenter.checkVerification(mToken, codeStr);
    }

    public void checkIdCard() {
        // Recreated after each dismiss, because dismiss nulls it.
        if (mSendCaptchaToGuidePresenter == null) {
            mSendCaptchaToGuidePresenter = new SendCaptchaToGuidePresenter(this);
        }
        mSendCaptchaToGuidePresenter.sendCaptchaToGuide(mToken, mCardNo);
    }

    /**
     * First display after a code was sent. The input is reset, the dialog shown, the countdown
     * started and resend blocked until the countdown finishes.
     */
    private void showPayDialog() {
        clearText();
        show();
        tvPhone.setText("验证码发送至" + mPhoneNumber);
        timer.start();
        tvStatus.setClickable(false);
    }

    @Override
    public void showDialog() {
        mActivity.showLoading();
    }

    @Override
    public void onSucceed(@NotNull Object object) {
        // If the dialog is already showing, this success came from the resend label, so only the
        // countdown restarts.
        if (isShowing()) {
            timer.start();
            tvStatus.setClickable(false);
        } else {
            showPayDialog();
        }
    }

    @Override
    public void onFail(@NotNull String msg) {
        // Send failures are shown as a toast from the activity, unlike check failures, which
        // appear in the dialog's error view.
        mActivity.showToast(msg);
    }

    @Override
    public void hideDialog() {
        mActivity.hideLoading();
    }

    /**
     * Public so callers can reset the dialog. The null checks cover calls made before onCreate has
     * found the views.
     */
    public void clearText() {
        if (payPwdEditText != null) {
            payPwdEditText.clearText();
        }
        if (tvError != null) {
            if (tvError.getVisibility() == View.VISIBLE) {
                tvError.setVisibility(View.INVISIBLE);
            }
        }
    }
}
