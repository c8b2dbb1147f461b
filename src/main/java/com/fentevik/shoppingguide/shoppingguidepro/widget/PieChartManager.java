package com.fentevik.shoppingguide.shoppingguidepro.widget;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Fills a ring chart: the slices in their colours, and a text in the middle.
 */
public class PieChartManager {
    private final PieChart pieChart;

    public PieChartManager(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void showRingPieChart(List<PieEntry> entries, List<Integer> colors, String centerText) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setCenterText(centerText);
        pieChart.setData(new PieData(dataSet));
    }
}
