package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.refreshview.CustomRefreshView;

/**
 * Small view helpers: the empty state of a list, a drawable left of a text, and the soft keyboard.
 */
public class ViewUtil {
    /** Shows msg under the icon while the list holds no rows. */
    public static void setEmptyView(Context context, String msg, int icon, CustomRefreshView refreshView) {
        TextView empty = new TextView(context);
        empty.setText(msg);
        empty.setGravity(Gravity.CENTER);
        empty.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        empty.setCompoundDrawablePadding(DensityUtil.dip2px(context, 10f));
        refreshView.setEmptyView(empty);
    }

    public static void setLeftDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /** Focuses the field and brings up the keyboard for it. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
