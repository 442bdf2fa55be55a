package com.fenlavio.app.zearp.widget;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

import java.util.List;

/**
 * 饼状图: builds the one data set (named by labels[0]) from the entries with the given colours,
 * value text and value position, and sets it on the chart.
 */
public class PieChartEntity {
    private PieChart mChart;

    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, int[] chartColors,
                          float valueTextSize, int valueColor, PieDataSet.ValuePosition yValuePosition) {
        mChart = chart;
        PieDataSet dataSet = new PieDataSet(entries, labels.length > 0 ? labels[0] : "");
        dataSet.setColors(chartColors);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueTextColor(valueColor);
        dataSet.setYValuePosition(yValuePosition);
        mChart.setData(new PieData(dataSet));
    }

    /** 中间的空洞: its colour and radius, and the ring around it (radii in percent). */
    public void setHoleEnabled(int holeColor, float holeRadius, int transColor, float transRadius) {
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(holeColor);
        mChart.setHoleRadius(holeRadius);
        mChart.setTransparentCircleColor(transColor);
        mChart.setTransparentCircleRadius(transRadius);
    }

    public void setLegendEnabled(boolean enabled) {
        mChart.getLegend().setEnabled(enabled);
    }

    public void setPercentValues(boolean percent) {
        mChart.setUsePercentValues(percent);
        mChart.invalidate();
    }
}
