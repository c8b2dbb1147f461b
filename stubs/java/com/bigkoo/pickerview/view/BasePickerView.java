/*
 * Stand-in for Android-PickerView (com.bigkoo, not served): a dialog listing the choices (a
 * ListView with the id android.R.id.list) under the caller's custom layout, or under a plain
 * "确定" button (android.R.id.button1) when there is none. Tapping a row chooses it; returnData
 * hands the choice to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public abstract class BasePickerView {
    private final Context context;
    private final int layoutRes;
    private final CustomListener customListener;
    private Dialog dialog;
    protected int selected;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, int selected) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.selected = selected;
    }

    protected abstract List<String> labels();

    /**
     * Each call inflates the custom layout again, calls customLayout again and opens a new dialog;
     * the library inflates and hands over its layout once, when the picker is built.
     */
    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            Button ok = new Button(context);
            ok.setId(android.R.id.button1);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            content.addView(ok);
        }
        final ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, labels()));
        list.setItemChecked(selected, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
            }
        });
        content.addView(list);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract void returnData();
}
