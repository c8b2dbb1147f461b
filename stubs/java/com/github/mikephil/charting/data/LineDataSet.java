/*
 * Stand-in for MPAndroidChart (not served; a chart renderer): the entries of a line chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
