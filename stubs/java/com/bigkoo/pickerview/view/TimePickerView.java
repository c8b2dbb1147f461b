/*
 * Stand-in for Android-PickerView (see BasePickerView): picks a month in the range given (the app
 * shows year and month only), listed newest first.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final List<Date> months = new ArrayList<>();

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          Calendar date, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, 0);
        this.listener = listener;
        Calendar last = end != null ? (Calendar) end.clone() : Calendar.getInstance();
        Calendar first = start != null ? (Calendar) start.clone() : (Calendar) last.clone();
        // With no start, this stub lists only the twelve months before the end month plus the end
        // month itself, while the library's default year range runs from 1900 to 2100.
        if (start == null) {
            first.add(Calendar.YEAR, -1);
        }
        Calendar month = (Calendar) last.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.before(monthOf(first))) {
            months.add(month.getTime());
            if (date != null && sameMonth(month, date)) {
                selected = months.size() - 1;
            }
            month.add(Calendar.MONTH, -1);
        }
    }

    private static Calendar monthOf(Calendar day) {
        Calendar month = (Calendar) day.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        return month;
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    @Override
    protected List<String> labels() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        List<String> labels = new ArrayList<>();
        for (Date month : months) {
            labels.add(format.format(month));
        }
        return labels;
    }

    @Override
    public void returnData() {
        if (selected >= 0 && selected < months.size()) {
            // This stub always passes null as the view argument, whereas Android-PickerView passes
            // the view that was clicked to confirm.
            listener.onTimeSelect(months.get(selected), null);
        }
    }
}
