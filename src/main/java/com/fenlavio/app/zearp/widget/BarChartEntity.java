package com.fenlavio.app.zearp.widget;

import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 柱状图: builds one data set per entry list, named by the label of the same index, and sets
 * them on the chart, so getData() holds them as soon as this is constructed. A single data set
 * takes all the colours, one per bar; with several, set i takes colour i.
 */
public class BarChartEntity {
    private BarChart mChart;

    public BarChartEntity(BarChart chart, List<BarEntry>[] entries, String[] labels, int[] chartColors,
                          int valueColor, float textSize) {
        mChart = chart;
        BarDataSet[] dataSets = new BarDataSet[entries.length];
        for (int i = 0; i < entries.length; i++) {
            dataSets[i] = new BarDataSet(entries[i], i < labels.length ? labels[i] : "");
            if (entries.length == 1) {
                dataSets[i].setColors(chartColors);
            } else {
                dataSets[i].setColors(chartColors[i % chartColors.length]);
            }
            dataSets[i].setValueTextColor(valueColor);
            dataSets[i].setValueTextSize(textSize);
        }
        mChart.setData(new BarData(dataSets));
    }

    public void setBarWidth(float barWidth) {
        mChart.getData().setBarWidth(barWidth);
    }

    public void setDrawValueAboveBar(boolean aboveBar) {
        mChart.setDrawValueAboveBar(aboveBar);
    }

    /** x 轴和 y 轴的文字格式; a null y formatter leaves the y axis as it is. */
    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        mChart.getXAxis().setValueFormatter(xFormatter);
        if (yFormatter != null) {
            mChart.getAxisLeft().setValueFormatter(yFormatter);
        }
    }
}
