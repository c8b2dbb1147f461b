/*
 * Turns parallel lists of x and y values into one coloured line data set. It hands that data set,
 * with the x-axis labels, to the wrapped chart, and each call replaces the chart's data.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a line chart: one line of (x, y) points in one colour, with a label under each x.
 */
public class LineChartManager {
    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void showLineChart(List<Float> xValues, List<Float> yValues, String label, int color, List<String> xLabels) {
        List<Entry> entries = new ArrayList<>();
        // Pairs values by index and stops at the shorter list. For example, 5 x values and 3 y
        // values give 3 points, and the other 2 x values are dropped.
        for (int i = 0; i < xValues.size() && i < yValues.size(); i++) {
            entries.add(new Entry(xValues.get(i), yValues.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        lineChart.setXLabels(xLabels);
        lineChart.setData(new LineData(dataSet));
    }
}
