/*
 * Builds MPAndroidChart LineData and gives a LineChart a fixed look. Callers first set the legend
 * labels through the static setters, then build data with initSingleLineChart (one line, hourly
 * labels) or initDoubleLineChart (five lines, labels from a ChengzBean), then hand the result to
 * initDataStyle, which attaches, styles and animates it. The labels live in static fields shared
 * by every caller, so a name set for one chart carries over to the next until it is replaced.
 */
package com.fenlavio.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.fenlavio.app.zearp.bean.ChengzBean;

import java.util.ArrayList;

/**
 * 折线图
 *
 */
public class LineChartManager2 {


    /**
     * Read only when a data set is built, so the setters must run before initSingleLineChart or
     * initDoubleLineChart; lineName labels the single line and the first of the five.
     */
    private static String lineName = null;//折线名字
    /**
     * lineName1 to lineName4 label the second to fifth lines of initDoubleLineChart, in that
     * order.
     */
    private static  String lineName1 = null;
    private static  String lineName2 = null;
    private static  String lineName3 = null;
    private static  String lineName4 = null;

    /**
     * 设置单根折线name
     * @param lineName
     */
    public static void setLineName(String lineName) {
        LineChartManager2.lineName = lineName;
    }

    public static void setLineName1(String lineName) {
        LineChartManager2.lineName1 = lineName;
    }

    public static void setLineName2(String lineName) {
        LineChartManager2.lineName2 = lineName;
    }

    public static void setLineName3(String lineName) {
        LineChartManager2.lineName3 = lineName;
    }

    public static void setLineName4(String lineName) {
        LineChartManager2.lineName4 = lineName;
    }

    /**
     * 初始化LineChart
     *
     * @param mLineChart
     * @param size
     * @param data1
     */

    public static LineData initSingleLineChart(Context context, LineChart mLineChart,  int size, float[] data1) {
        //显示的x坐标值
        ArrayList<String> xAxisValues = new ArrayList<>();
        // Labels are hour strings with no padding or wrap: size 3 gives 0:00, 1:00, 2:00, and size
        // 30 would go on to 29:00.
        for (int i = 0; i < size; i++) {
            xAxisValues.add( i+":00");
        }

        //y坐标的值
        ArrayList<Entry> yAxisValues = new ArrayList<>();
        // data1 must hold at least size values, or an ArrayIndexOutOfBoundsException is thrown;
        // extra values are ignored. Entry takes the value first and the x index second, so
        // data1[2] sits above the label 2:00.
        for (int i = 0; i < size; i++) {
            yAxisValues.add(new Entry(data1[i],i));
        }


        //y轴的数据集合
        LineDataSet lineDataSet = new LineDataSet(yAxisValues, lineName);

        //用y轴的集合来设置参数
        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setCircleSize(2f);//显示的圆形大小
        lineDataSet.setColor(Color.rgb(89, 194, 230));//折线颜色
        lineDataSet.setCircleColor(Color.rgb(89, 194, 230));//圆圈颜色
        lineDataSet.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet.setHighlightEnabled(true); //是否显示高亮
        lineDataSet.setValueTextColor(Color.rgb(89, 194, 230));//设置数字的颜色
        lineDataSet.setValueTextSize(8f);//设置数字文字大小

        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);

        // Data sets are matched to the label list by x index, not by any x value held in the
        // entries.
        LineData mLineData = new LineData(xAxisValues, lineDataSets);

        return  mLineData;
    }
    /**
     * Builds five lines. X labels come from the first video group's view dates, so
     * getVideoGroupData must not be empty. Each line takes one point per value in its array, so
     * the arrays are sized to match the labels.
     */
    public static LineData initDoubleLineChart(Context context, LineChart mLineChart, ChengzBean chengzBean, float[] data1, float[] data2,float[] data3,float[] data4,float[] data5) {
        //显示的x坐标值
       ArrayList<String> xAxisValues = new ArrayList<>();
        // Reads the getter chain anew on each pass; only the first group's dates are used, so the
        // label count equals that group's size.
        for (int i = 0; i < chengzBean.getData().getVideoGroupData().get(0).getGroupData().size(); i++) {
            xAxisValues.add(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(i).getViewDate());
        }

        //y坐标的值
        ArrayList<Entry> yAxisValues1 = new ArrayList<>();
        // Each point's x index is its array position, so data1[i] is drawn above label i, and a
        // shorter array makes that line end before the last label.
        for (int i = 0; i < data1.length; i++) {
            yAxisValues1.add(new Entry(data1[i],i));
        }

        //y坐标的值
        ArrayList<Entry> yAxisValues2 = new ArrayList<>();
        for (int i = 0; i < data2.length; i++) {
            yAxisValues2.add(new Entry(data2[i],i));
        }
        ArrayList<Entry> yAxisValues3 = new ArrayList<>();
        for (int i = 0; i < data3.length; i++) {
            yAxisValues3.add(new Entry(data3[i],i));
        }
        ArrayList<Entry> yAxisValues4 = new ArrayList<>();
        for (int i = 0; i < data4.length; i++) {
            yAxisValues4.add(new Entry(data4[i],i));
        }
        ArrayList<Entry> yAxisValues5 = new ArrayList<>();
        for (int i = 0; i < data5.length; i++) {
            yAxisValues5.add(new Entry(data5[i],i));
        }


        //y轴的数据集合
        LineDataSet lineDataSet1 = new LineDataSet(yAxisValues1, lineName);
        //用y轴的集合来设置参数
        lineDataSet1.setLineWidth(1.75f); // 线宽
        lineDataSet1.setCircleSize(2f);//显示的圆形大小
        lineDataSet1.setColor(Color.parseColor("#f1563c"));//折线颜色
        lineDataSet1.setCircleColor(Color.rgb(89, 194, 230));//圆圈颜色
        lineDataSet1.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet1.setHighlightEnabled(true); //是否显示高亮
        lineDataSet1.setValueTextColor(Color.rgb(89, 194, 230));//设置数字的颜色
        lineDataSet1.setValueTextSize(8f);//设置数字文字大小


        LineDataSet lineDataSet2 = new LineDataSet(yAxisValues2, lineName1);
        lineDataSet2.setLineWidth(1.75f); // 线宽
        lineDataSet2.setCircleSize(2f);//显示的圆形大小
        lineDataSet2.setColor(Color.parseColor("#ffb400"));//折线颜色
        lineDataSet2.setCircleColor(Color.rgb(252, 76, 122));//圆圈颜色
        lineDataSet2.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet2.setHighlightEnabled(true); //是否显示高亮
        lineDataSet2.setValueTextColor(Color.rgb(252, 76, 122));//设置数字的颜色
        lineDataSet2.setValueTextSize(8f);//设置数字文字大小

        LineDataSet lineDataSet3 = new LineDataSet(yAxisValues3, lineName2);
        lineDataSet3.setLineWidth(1.75f); // 线宽
        lineDataSet3.setCircleSize(2f);//显示的圆形大小
        lineDataSet3.setColor(Color.parseColor("#38cdb3"));//折线颜色
        lineDataSet3.setCircleColor(Color.rgb(252, 76, 122));//圆圈颜色
        lineDataSet3.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet3.setHighlightEnabled(true); //是否显示高亮
        lineDataSet3.setValueTextColor(Color.rgb(252, 76, 122));//设置数字的颜色
        lineDataSet3.setValueTextSize(8f);//设置数字文字大小

        LineDataSet lineDataSet4 = new LineDataSet(yAxisValues4, lineName3);
        lineDataSet4.setLineWidth(1.75f); // 线宽
        lineDataSet4.setCircleSize(2f);//显示的圆形大小
        lineDataSet4.setColor(Color.parseColor("#3c4044"));//折线颜色
        lineDataSet4.setCircleColor(Color.rgb(252, 76, 122));//圆圈颜色
        lineDataSet4.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet4.setHighlightEnabled(true); //是否显示高亮
        lineDataSet4.setValueTextColor(Color.rgb(252, 76, 122));//设置数字的颜色
        lineDataSet4.setValueTextSize(8f);//设置数字文字大小


        LineDataSet lineDataSet5 = new LineDataSet(yAxisValues5, lineName4);
        lineDataSet5.setLineWidth(1.75f); // 线宽
        lineDataSet5.setCircleSize(2f);//显示的圆形大小
        lineDataSet5.setColor(Color.parseColor("#0083db"));//折线颜色
        lineDataSet5.setCircleColor(Color.rgb(252, 76, 122));//圆圈颜色
        lineDataSet5.setHighLightColor(Color.GREEN); //高亮的线的颜色
        lineDataSet5.setHighlightEnabled(true); //是否显示高亮
        lineDataSet5.setValueTextColor(Color.rgb(252, 76, 122));//设置数字的颜色
        lineDataSet5.setValueTextSize(8f);//设置数字文字大小


        // Legend entries follow the order in which the sets are added here.
        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet1);
        lineDataSets.add(lineDataSet2);
        lineDataSets.add(lineDataSet3);
        lineDataSets.add(lineDataSet4);
        lineDataSets.add(lineDataSet5);
        LineData mLineData = new LineData(xAxisValues, lineDataSets);

        return  mLineData;

    }

    /**
     * //刷新图表数据
     *
     * @param lineChart
     */
    public static void initDataStyle(LineChart lineChart, LineData lineData, Context context) {
        //是否画边框
        lineChart.setDrawBorders(false);

        lineChart.setDrawGridBackground(false);
        // Alpha 0x70 over grey 0x888888; it shows only if setDrawGridBackground is turned on,
        // which the line above turns off.
        lineChart.setGridBackgroundColor(0x70888888); // 表格的的颜色，在这里是是给颜色设置一个透明度

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently.
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.WHITE);//设置背景颜色
        // The visible range set below is scaled against the x span of this data, so setData must
        // come first.
        lineChart.setData(lineData);

        //图例：
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.SQUARE);// 样式
        mLegend.setFormSize(6f);// 图例形状大小
        mLegend.setTextColor(Color.GRAY);// 颜色

        // Limits the view to 4 x-index steps, about five labels at a time; longer series are
        // scrolled by dragging.
        lineChart.setVisibleXRange(0, 4);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示的位置
        xAxis.setTextColor(Color.GRAY);//字体颜色
        xAxis.setTextSize(10f);
        xAxis.setGridColor(Color.GRAY);
        xAxis.setDrawGridLines(false);//去除背景表格线



        //y轴的样式
        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();

        axisLeft.setTextColor(Color.GRAY);
        axisLeft.setTextSize(10f);//设置y轴字体
        // With force set to true, exactly 5 evenly spaced labels run from axis minimum to maximum,
        // so the label values need not be round numbers.
        axisLeft.setLabelCount(5, true);//设置Y轴的数据数量
        axisLeft.setGridColor(Color.GRAY);

        //隐藏右侧Y坐标轴，画Y轴的线，画格子的线（就是整个表格）
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);


        //缩放动画：
        lineChart.animateY(2000, Easing.EasingOption.Linear);//Y轴。
        lineChart.animateX(2000, Easing.EasingOption.Linear);//x轴
        // Requests a redraw so the new data and styling appear even before the animations move on.
        lineChart.invalidate();
    }
}
