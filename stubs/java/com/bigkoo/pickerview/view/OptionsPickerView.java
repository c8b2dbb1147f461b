/*
 * Stand-in for Android-PickerView (see BasePickerView): one column of text options.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener, int selected) {
        super(context, layoutRes, customListener, selected);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    @Override
    protected List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }
        return labels;
    }

    @Override
    public void returnData() {
        // Nothing is reported for an empty list; the other two columns read 0 and the view null,
        // unlike the library's clicked view.
        if (selected >= 0 && selected < options.size()) {
            listener.onOptionsSelect(selected, 0, 0, null);
        }
    }
}
