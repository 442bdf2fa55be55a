/*
 * Builds a viewing-statistics screen from two server replies and the UserIDC stored in the
 * "Register" preferences. initData sends two requests, and each success callback decodes the reply
 * body and posts it to the handler as message 0 (statistics) or message 1 (profile). Message 0 is
 * parsed into a ChengzBean and handed to init, which fills the summary texts and then draws a bar
 * chart of the week groups, a pie chart of the type groups and a five-line chart of the video
 * groups. Message 1 is parsed into a Nick, and its picture is loaded into the round avatar view.
 * Every list read from ChengzBean is indexed 0 to 4 directly, so a reply with fewer than five
 * entries in any list throws inside the handler's catch.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.ChengzBean;
import com.fenlavio.app.zearp.bean.Nick;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.BarChartEntity;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.app.zearp.widget.PieChartEntity;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.LineChartManager2;
import com.fenlavio.utils.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Handles the click on the back control itself; initView and updateUI are overridden with empty
 * bodies.
 */
public class MygrowthActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mygrowth_fh;
    /**
     * textview receives the styled summary sentence and jinri today's line, while guany, liebei
     * and yizhou show one padded total or name each.
     */
    private TextView textview, jinri, guany, liebei, yizhou;
    private PieChart new_pie_chart;
    /**
     * Both are set from the device calendar each time init runs; month is zero-based as in
     * Calendar, so January is 0.
     */
    private int month, dayOfMonth;
    /**
     * Built in init before the bar chart, because the bar value formatter reads it whenever values
     * are drawn.
     */
    private DecimalFormat mFormat;
    private BarChart mBarChart;
    private CustomImageView toux;
    private LineChart lineChart;
    /**
     * Holds the data returned when the line chart is built, so the styling call works on that same
     * data.
     */
    private LineData lineData;
    /**
     * The "Register" preferences file. Both loaders read UserIDC from it, so it has to be assigned
     * before either of them runs.
     */
    private SharedPreferences preferences;


    /**
     * A Handler made with no Looper argument binds to the thread that creates it, which for an
     * activity field is the main thread. The view updates below therefore run there, whatever
     * thread the network callbacks use.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // msg.obj is the decoded JSON text that the statistics callback posted.
                        String strrm = msg.obj.toString();
                        Gson gson = new Gson();
                        ChengzBean chengzBean = gson.fromJson(strrm, ChengzBean.class);

                        // A parse failure or a missing field anywhere in init ends in the catch
                        // below, so the screen may stay only partly filled.
                        init(chengzBean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    try {
                        final String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        Nick nick = gson.fromJson(strrm, Nick.class);
                        // Addresses starting with "http" (this also matches https) are loaded as
                        // they are. Anything else is treated as a path and prefixed with
                        // ImageLoaderUtil.image.
                        if (nick.getData().getPicture().startsWith("http")) {
                            // A signature taken from the current time gives every load a new cache
                            // key, so a changed picture at the same address is fetched again
                            // instead of served from cache.
                            String s = String.valueOf(System.currentTimeMillis());
                            Glide.with(getApplicationContext()).load(nick.getData().getPicture()).asBitmap().centerCrop().signature(new StringSignature(s)).override(200, 200).placeholder(R.mipmap.t01ffbdf36cec97ff43).error(R.mipmap.t01ffbdf36cec97ff43).into(new BitmapImageViewTarget(toux) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Wraps the 200 by 200 centre-cropped bitmap in a circular
                                    // drawable, so the avatar appears as a circle.
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    toux.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        } else {

                            // Same load as above with the prefixed path; placeholder and error
                            // image are the same drawable in both branches.
                            String s = String.valueOf(System.currentTimeMillis());
                            Glide.with(getApplicationContext()).load(ImageLoaderUtil.image + nick.getData().getPicture()).asBitmap().centerCrop().signature(new StringSignature(s)).override(200, 200).placeholder(R.mipmap.t01ffbdf36cec97ff43).error(R.mipmap.t01ffbdf36cec97ff43).into(new BitmapImageViewTarget(toux) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    toux.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }

        }
    };

    private void init(ChengzBean chengzBean) {
        // A null name, time or day count makes its indexOf call below throw. text4 cannot be null,
        // because concatenation turns a null percent into "null%".
        String text1 = chengzBean.getData().getName();
        String text2 = chengzBean.getData().getViewTime();
        String text3 = chengzBean.getData().getViewDays();
        String text4 = chengzBean.getData().getTotalPercent() + "%";
        // Today's minutes and percent are placed as they arrive, with no number formatting.
        jinri.setText("今日观看" + chengzBean.getData().getTodayViewTime() + "分钟，超过" + chengzBean.getData().getTodayPercent() + "%的用户，继续努力");
        Calendar cal = Calendar.getInstance();
        // Captured on every successful statistics reply, so the values reflect the moment the
        // reply was handled.
        month = cal.get(Calendar.MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Each highlighted value is found with indexOf, searching from the end of the value before
        // it, so equal values or a value that also occurs earlier in the sentence still mark their
        // own place.
        String str = "目前您获得“" + text1 + "”称号，截至目前为止您的观看总时长为" + text2 + "小时，相当于" + text3 + "天，并成功超越" + text4 + "的用户";
        int fstart1 = str.indexOf(text1);
        int fend1 = fstart1 + text1.length();

        // Size 40 in AbsoluteSizeSpan is in pixels. The colour spans are exclusive-inclusive, so
        // text inserted right after a value would also turn green, while the size spans would not
        // grow.
        SpannableStringBuilder style1 = new SpannableStringBuilder(str);
        style1.setSpan(new AbsoluteSizeSpan(40), fstart1, fend1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        style1.setSpan(new ForegroundColorSpan(Color.GREEN), fstart1, fend1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色

        int fstart2 = str.indexOf(text2, fend1);
        int fend2 = fstart2 + text2.length();
        style1.setSpan(new AbsoluteSizeSpan(40), fstart2, fend2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        style1.setSpan(new ForegroundColorSpan(Color.GREEN), fstart2, fend2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色

        int fstart3 = str.indexOf(text3, fend2);
        int fend3 = fstart3 + text3.length();
        style1.setSpan(new AbsoluteSizeSpan(40), fstart3, fend3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        style1.setSpan(new ForegroundColorSpan(Color.GREEN), fstart3, fend3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色

        int fstart4 = str.indexOf(text4, fend3);
        int fend4 = fstart4 + text4.length();
        style1.setSpan(new AbsoluteSizeSpan(40), fstart4, fend4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        style1.setSpan(new ForegroundColorSpan(Color.GREEN), fstart4, fend4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色

        // append keeps any text the view already holds and adds the styled sentence after it.
        textview.append(style1);

        // Adds the first five week counts as integers, so counts 1, 2, 3, 4, 5 show as " 15 ". A
        // count with a decimal point throws NumberFormatException.
        int weekTotal = 0;

        for (int i = 0; i < 5; i++) {
            int count = Integer.parseInt(chengzBean.getData().getWeekGroupData().get(i).getWeekGroupCount());
            weekTotal += count;
        }
        yizhou.setText(" " + weekTotal + " ");

        // Starts from the first type count and keeps any count at least as large, which leaves m
        // at the maximum of the five.
        float m = 0;
        String strr = null;
        m = Float.parseFloat(chengzBean.getData().getTypeGroupData().get(0).getTypeGroupCount());
        for (int i = 0; i < 5; i++) {
            if (Float.parseFloat(chengzBean.getData().getTypeGroupData().get(i).getTypeGroupCount()) >= m) {
                m = Float.parseFloat(chengzBean.getData().getTypeGroupData().get(i).getTypeGroupCount());
            }
        }
        // Keeps overwriting strr on each match, so a tie picks the later group: counts 3, 7, 2, 7,
        // 1 give m = 7 and the name at index 3. Exact float equality holds because both loops
        // parse the same strings.
        for (int i = 0; i < 5; i++) {
            if (Float.parseFloat(chengzBean.getData().getTypeGroupData().get(i).getTypeGroupCount()) == m) {
                strr = chengzBean.getData().getTypeGroupData().get(i).getTypeGroupName();
            }
        }

        liebei.setText(" " + strr + " ");

        // Sums all 25 counts, five per video group, as integers; these are the same numbers the
        // line chart plots.
        int viewTotal = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                int count = Integer.parseInt(chengzBean.getData().getVideoGroupData().get(i).getGroupData().get(j).getVideoGroupCount());
                viewTotal += count;
            }
        }
        guany.setText(" " + viewTotal + " ");
        // Groups thousands with commas and keeps at most two decimals, so 1234.567 prints as
        // "1,234.57" and 7.0 as "7".
        mFormat = new DecimalFormat("#,###.##");


        //获取本周个数
        updateBarChart(chengzBean);

        //获取视频类型个数
        updatePieChart(chengzBean);
        //视频个数折线图
        updateZheChart(chengzBean);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application object before the layout is set.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_mygrowth);
        preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        startRun();
    }

    @Override
    public void findView() {
        // Binds the views that init and the handler fill; the ids come from activity_mygrowth.
        mygrowth_fh = (LinearLayout) findViewById(R.id.mygrowth_fh);
        textview = (TextView) findViewById(R.id.textview1);
        jinri = (TextView) findViewById(R.id.jinri1);
        new_pie_chart = (PieChart) findViewById(R.id.new_pie_chart);
        mBarChart = (BarChart) findViewById(R.id.new_the_bar_chart);
        lineChart = (LineChart) findViewById(R.id.lineChart);
        guany = (TextView) findViewById(R.id.guany);
        liebei = (TextView) findViewById(R.id.liebei);
        yizhou = (TextView) findViewById(R.id.yizhou);
        toux = (CustomImageView) findViewById(R.id.toux);
    }

    @Override
    public void initData() {
        // Both requests are sent one after the other. Their replies are handled separately through
        // messages 0 and 1, and nothing in this class orders one before the other.
        loadGrowth();

        loadProfile();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        // Only the back control gets a listener; onClick ignores every other id.
        mygrowth_fh.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mygrowth_fh:

                // Closes this screen and returns to the previous one.
                finish();
                break;

            default:
                break;
        }
    }


    private void loadGrowth() {
        try {
            // The request code, passed as the first argument to HttpUtil.enquPost.
            String url = "3205";
            JSONObject job = new JSONObject();
            //获取观看时间
            String UserIDC = preferences.getString("UserIDC", "");
            job.put("UserIDC", UserIDC);

            // The JSON object goes through Montage.getString, and the resulting string is both
            // logged and sent.
            String urls = Montage.getString(job);
            Log.e("=========", urls);

            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    // Decodes the quoted, escaped JSON string into plain JSON. A body that is not
                    // one throws in the callback, outside this method's JSONException catch.
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    // Message 0 routes the reply to init on the handler's thread.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailed() {
                    Log.e("3100", "请求失败");

                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Draws five bars, one per week group in reply order, with each group's name and count printed
     * above its bar and no x-axis labels.
     */
    private void updateBarChart(ChengzBean chengzBean) {

        String[] labels = new String[]{chengzBean.getData().getWeekGroupData().get(0).getWeekGroupName(), chengzBean.getData().getWeekGroupData().get(1).getWeekGroupName()
                , chengzBean.getData().getWeekGroupData().get(2).getWeekGroupName(), chengzBean.getData().getWeekGroupData().get(3).getWeekGroupName(),
                chengzBean.getData().getWeekGroupData().get(4).getWeekGroupName()
        };
        //各个柱状图的颜色
        int[] chartColors = new int[]{
                Color.parseColor("#f1563c"),
                Color.parseColor("#ffb400"),
                Color.parseColor("#38cdb3"),
                Color.parseColor("#3c4044"),
                Color.parseColor("#0083db")
        };
        // values keeps the raw counts by bar index so the value formatter can print them, while
        // entries1 holds the same counts at fixed x positions.
        double[] values = new double[5];
        ArrayList<BarEntry> entries1 = new ArrayList<>();
                /*填值，就是bar的高度值，
                  可以依据传入的x值从低到高填值，
                  否则显示效果可能零乱
                 */
        float actualValue = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(0).getWeekGroupCount());
        float budgetValue = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(1).getWeekGroupCount());
        float yoyValue = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(2).getWeekGroupCount());
        float shehui = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(3).getWeekGroupCount());
        float weijilu = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(4).getWeekGroupCount());
        // The bars sit 0.8 apart starting at 0.5. With the width of 0.45 set below, this leaves a
        // 0.35 gap between neighbours.
        entries1.add(new BarEntry(0.5f, actualValue));
        entries1.add(new BarEntry(1.3f, budgetValue));
        entries1.add(new BarEntry(2.1f, yoyValue));
        entries1.add(new BarEntry(2.9f, shehui));
        entries1.add(new BarEntry(3.7f, weijilu));
        values[0] = actualValue;
        values[1] = budgetValue;
        values[2] = yoyValue;
        values[3] = shehui;
        values[4] = weijilu;
        // The chart entity takes an array of data sets; this array holds one set containing all
        // five bars.
        @SuppressWarnings("unchecked")
        List<BarEntry>[] entries = (List<BarEntry>[]) new List<?>[]{entries1};

        // Clears the values of any data the chart already holds before the new entity is built on
        // it.
        if (mBarChart.getData() != null) {
            mBarChart.getData().clearValues();
        }

        // The five colours are passed in bar order, so bar i is drawn in chartColors[i].
        BarChartEntity barChartEntity = new BarChartEntity(
                mBarChart,
                entries,
                labels,
                chartColors,
                Color.parseColor("#999999"), 13);

        barChartEntity.setBarWidth(0.45f);
        barChartEntity.setDrawValueAboveBar(true);

        mBarChart.setPinchZoom(false);
        //禁用缩放
        mBarChart.setScaleEnabled(false);

        // 动画效果
        mBarChart.animateY(2000, Easing.EasingOption.EaseInOutQuart);
        // 设置X轴的值（名称）
        barChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return "";
            }
        }, null);
        // 图例显示
        mBarChart.getLegend().setEnabled(false);

        // 为柱状图显示值的格式.
        mBarChart.getData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Maps the entry back to its bar by exact float comparison with the literals used
                // to build the entries. These compare equal because both sides come from the same
                // float constants, and any x that matches none falls to index 4.
                int index;
                if (entry.getX() == 0.5f) {
                    index = 0;
                } else if (entry.getX() == 1.3f) {
                    index = 1;
                } else if (entry.getX() == 2.1f) {
                    index = 2;
                } else if (entry.getX() == 2.9f) {
                    index = 3;
                } else {
                    index = 4;
                }
                // The result is the label, a newline, then the formatted count; label A with count
                // 1234 gives "A\n1,234".
                StringBuilder builder = new StringBuilder();
                //labels[] 为标签的名称
                builder.append(labels[index]).append("\n");
                // Same mapping as above, this time to pick the count from values.
                int index1;
                if (entry.getX() == 0.5f) {
                    index1 = 0;
                } else if (entry.getX() == 1.3f) {
                    index1 = 1;
                } else if (entry.getX() == 2.1f) {
                    index1 = 2;
                } else if (entry.getX() == 2.9f) {
                    index1 = 3;
                } else {
                    index1 = 4;
                }
                //values[] 为柱体顶部显示的值
                builder.append(mFormat.format(values[index1]));
                return builder.toString();
            }
        });

        // The axis top is the largest value plus a 5.5th of it, so 11 gives 11 + 2 = 13. When the
        // largest value is 0, the top is 100 + 100/5.5, about 118.2.
        float yMaxValue = (mBarChart.getData().getYMax() == 0 ? 100f : mBarChart.getData().getYMax());
        float yMaxPercent = 5.5f;
        float deltaPercent = yMaxValue / yMaxPercent;
        mBarChart.getAxisLeft().setAxisMaximum(yMaxValue + deltaPercent);

        // The axis bottom is the smallest value minus a fifth of it, so 10 gives 8, and a smallest
        // value of 0 keeps the bottom at 0.
        float yMinValue = (mBarChart.getData().getYMin() == 0 ? 0f : mBarChart.getData().getYMin());
        float yMinPercent = 5f;
        float deltaPercent1 = yMinValue / yMinPercent;
        mBarChart.getAxisLeft().setAxisMinimum(yMinValue - deltaPercent1);

    }

    /**
     * Draws five slices, one per type group in reply order. Each slice has the group's count as
     * its value and its name as its label, coloured in the same order as the bars.
     */
    public void updatePieChart(ChengzBean chengzBean) {
        int[] colors = new int[]{
                Color.parseColor("#f1563c"),
                Color.parseColor("#ffb400"),
                Color.parseColor("#38cdb3"),
                Color.parseColor("#3c4044"),
                Color.parseColor("#0083db")
        };

        ArrayList<PieEntry> entries = new ArrayList<>();
        PieEntry pieEntry = new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(0)
                .getTypeGroupCount()), chengzBean.getData().getTypeGroupData().get(0).getTypeGroupName());
        entries.add(pieEntry);
        PieEntry pieEntry1 = new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(1)
                .getTypeGroupCount()), chengzBean.getData().getTypeGroupData().get(1).getTypeGroupName());
        entries.add(pieEntry1);
        PieEntry pieEntry2 = new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(2)
                .getTypeGroupCount()), chengzBean.getData().getTypeGroupData().get(2).getTypeGroupName());
        entries.add(pieEntry2);
        PieEntry pieEntry3 = new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(3)
                .getTypeGroupCount()), chengzBean.getData().getTypeGroupData().get(3).getTypeGroupName());
        entries.add(pieEntry3);
        PieEntry pieEntry4 = new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(4)
                .getTypeGroupCount()), chengzBean.getData().getTypeGroupData().get(4).getTypeGroupName());
        entries.add(pieEntry4);

        if (entries.size() == 0) {
            return;
        }
        // Value text is grey and placed outside the slices.
        PieChartEntity pieChartEntity = new PieChartEntity(new_pie_chart, entries, new String[]{"", "", ""}, colors, 12,
                Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieChartEntity.setHoleEnabled(0, 40, 0, 40);
        pieChartEntity.setLegendEnabled(false);
        pieChartEntity.setPercentValues(true);

    }

    /**
     * Builds one line per video group: datas1 to datas5 each hold the five counts of the matching
     * group, in group-data order.
     */
    private void updateZheChart(ChengzBean chengzBean) {
        // An empty description leaves no description text drawn on the chart.
        lineChart.setDescription("");
        float[] datas1 = new float[]{
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(0).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(1).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(2).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(3).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(4).getVideoGroupCount())
        };
        float[] datas2 = new float[]{
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(0).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(1).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(2).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(3).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(4).getVideoGroupCount())
        };
        float[] datas3 = new float[]{
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(0).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(1).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(2).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(3).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(4).getVideoGroupCount())
        };
        float[] datas4 = new float[]{
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(0).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(1).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(2).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(3).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(4).getVideoGroupCount())
        };
        float[] datas5 = new float[]{
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(0).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(1).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(2).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(3).getVideoGroupCount()),
                Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(4).getVideoGroupCount())
        };

        // The series names go to LineChartManager2 through class-level setters before the chart is
        // built, in the same order as datas1 to datas5.
        LineChartManager2.setLineName(chengzBean.getData().getVideoGroupData().get(0).getVideoGroupName());
        LineChartManager2.setLineName1(chengzBean.getData().getVideoGroupData().get(1).getVideoGroupName());
        LineChartManager2.setLineName2(chengzBean.getData().getVideoGroupData().get(2).getVideoGroupName());
        LineChartManager2.setLineName3(chengzBean.getData().getVideoGroupData().get(3).getVideoGroupName());
        LineChartManager2.setLineName4(chengzBean.getData().getVideoGroupData().get(4).getVideoGroupName());
        // The styling call takes the data returned here, so it has to come after the build.
        lineData = LineChartManager2.initDoubleLineChart(getApplicationContext(), lineChart, chengzBean, datas1, datas2, datas3, datas4, datas5);

        //设置样式
        LineChartManager2.initDataStyle(lineChart, lineData, getApplicationContext());
    }

    /**
     * Requests the profile whose picture fills the avatar, and posts the reply as message 1.
     */
    private void loadProfile() {
        try {
            String url = "3207";
            JSONObject job = new JSONObject();
            String UserIDC = "";
            // The stored UserIDC is sent only when the state flag is true; otherwise the request
            // carries an empty id.
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }

            job.put("UserIDC", UserIDC);

            String urls = Montage.getString(job);
            Log.e("videobean", urls);

            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    Message msg = new Message();
                    // Message 1 routes the reply to the avatar branch of the handler.
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // As with the statistics request, failure only logs, and the avatar keeps what
                    // the layout gives it.
                    Log.e("3100", "请求失败");

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
