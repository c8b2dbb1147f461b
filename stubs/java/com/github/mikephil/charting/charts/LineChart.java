/*
 * Stand-in for MPAndroidChart's LineChart (not served; a chart renderer): keeps the data it is
 * given and draws it plainly, a polyline scaled to the view, with the x labels below.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private List<String> xLabels = new ArrayList<>();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setTextSize(24);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setXLabels(List<String> labels) {
        xLabels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart charts draw a no-data
        // message. Axes, grid lines, legend and description are never drawn here either.
        if (data == null || data.getDataSet().getValues().isEmpty()) {
            return;
        }
        List<Entry> entries = data.getDataSet().getValues();
        float max = 1;
        for (Entry e : entries) {
            max = Math.max(max, e.getY());
        }
        float bottom = getHeight() - 30;
        float step = entries.size() > 1 ? getWidth() / (float) (entries.size() - 1) : 0;
        paint.setColor(data.getDataSet().getColor(0));
        for (int i = 0; i < entries.size(); i++) {
            float x = i * step;
            float y = bottom - entries.get(i).getY() / max * (bottom - 10);
            if (i > 0) {
                float px = (i - 1) * step;
                float py = bottom - entries.get(i - 1).getY() / max * (bottom - 10);
                canvas.drawLine(px, py, x, y, paint);
            }
            if (i < xLabels.size()) {
                canvas.drawText(xLabels.get(i), x, getHeight() - 4, paint);
            }
        }
    }
}
