/*
 * Shows a signed-in user's viewing statistics and avatar, or a prompt to register when the "state"
 * flag in the "Register" preferences is false. On each resume with the flag set, it posts two
 * requests, "3205" and "3207", each carrying the stored UserIDC. Each success callback decodes the
 * body and passes it to the shared handler as message 0 or 1. Message 0 is parsed into ChengzBean
 * and drives init, which fills the text views and then the bar, pie and line charts; message 1 is
 * parsed into Nick and loads the avatar into toux as a circle. The views bound in findView and the
 * preferences opened in onCreateView must exist before onResume and the handler use them.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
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
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.bean.ChengzBean;
import com.fenlavio.app.zearp.bean.Nick;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.BarChartEntity;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.app.zearp.widget.PieChartEntity;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.LineChartManager2;
import com.fenlavio.utils.base.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class Growthvalue extends BaseFragment {
    /**
     * The line chart is a type from the com.github.mikephil.charting package, while the bar and
     * pie charts come from the chart_3_0_1v package, so entries, formatters and data classes can't
     * be shared between them; lineData holds the result of the last updateZheChart call.
     */
    private LineChart lineChart;
    private LineData lineData;
    private PieChart new_pie_chart;
    private BarChart mBarChart;
    private TextView textview,jinri,guany,yizhou,liebei,dl;
   private ScrollView scrollview;
    /**
     * Opened in onCreateView and read by onResume, loadGrowth and loadProfile for the "state" and
     * "UserIDC" keys; the fragment lifecycle calls onCreateView before onResume, so it is set by
     * the time it is read.
     */
    private SharedPreferences preferences;
    private CustomImageView toux;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Every count in ChengzBean arrives as a string and is parsed here or in the chart methods.
     * Each group list must hold at least five entries, because every loop and chart reads indexes
     * 0 to 4. A short list or a non-numeric string throws; the handler catches it, so views set
     * before the failure keep their new values while later views and the charts keep their old
     * ones.
     */
    private void init(ChengzBean chengzBean) {
        String  NameCH;
        String  AverageHour;
        String  AverageDay;
        String  Percentum;
        NameCH = chengzBean.getData().getName();
        AverageHour = chengzBean.getData().getViewTime();
        AverageDay = chengzBean.getData().getViewDays();
        // The "%" is appended before the span search below, so TotalPercent "62" becomes "62%" and
        // the highlighted run covers the sign as well.
        Percentum = chengzBean.getData().getTotalPercent() +"%";
        // jinri gets plain text with today's minutes and percentage; unlike textview it carries no
        // spans.
        jinri.setText("今日观看" +chengzBean.getData().getTodayViewTime()+"分钟，超过"+chengzBean.getData().getTodayPercent()+"%的用户，继续努力");
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January gives 0 and December 11, while DATE is the day
        // of the month starting at 1.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
        String str =   "目前您获得“" + NameCH + "”称号，截至目前为止您的观看总时长为"+ AverageHour+"小时，相当于" + AverageDay+"天，并成功超越"+ Percentum+"的用户";
        // NameCH is searched from the start of the sentence, and fend then marks where the search
        // for the next value begins.
        int fstart = str.indexOf(NameCH);
        int fend = fstart + NameCH.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The size span is in pixels, 40 px, and is applied with the green colour to each of the
        // four values so they stand out from the sentence. Each value is searched for from the end
        // of the one before it.
        style.setSpan(new AbsoluteSizeSpan(40),fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.GREEN),fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Starting at fend matters when values repeat. With AverageHour "3" and AverageDay "3", a
        // search from 0 would find the hours "3" both times, so both spans would land on the hours
        // and the days figure would stay plain; searching from after the hours finds the days "3"
        // instead.
        fstart = str.indexOf(AverageHour, fend);
        fend = fstart + AverageHour.length();
        style.setSpan(new AbsoluteSizeSpan(40),fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.GREEN),fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        fstart = str.indexOf(AverageDay, fend);
        fend = fstart + AverageDay.length();
        style.setSpan(new AbsoluteSizeSpan(40),fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.GREEN),fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        fstart = str.indexOf(Percentum, fend);
        fend = fstart + Percentum.length();
        style.setSpan(new AbsoluteSizeSpan(40),fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.GREEN),fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(style);

        // 一周观看总数
        int weekTotal = 0;
        // Sums the first five week-group counts as ints, and the total is shown in yizhou with a
        // space on each side. For example, counts 3, 0, 5, 2 and 1 give 11. A count such as "2.5"
        // makes Integer.parseInt throw NumberFormatException, which stops init at this point.
        for (int i = 0; i < 5; i++) {
            weekTotal += Integer.parseInt(chengzBean.getData().getWeekGroupData().get(i).getWeekGroupCount());
        }
        yizhou.setText(" " + weekTotal + " ");

        // 观看最多的类别
        float maxType = Float.parseFloat(chengzBean.getData().getTypeGroupData().get(0).getTypeGroupCount());
        // The first pass finds the largest of the first five type counts, parsed as floats; the >=
        // comparison only ever raises maxType from its starting value at entry 0.
        for (int n = 0; n < 5; n++) {
            if (Float.parseFloat(chengzBean.getData().getTypeGroupData().get(n).getTypeGroupCount()) >= maxType) {
                maxType = Float.parseFloat(chengzBean.getData().getTypeGroupData().get(n).getTypeGroupCount());
            }
        }
        String topTypeName = null;
        // This pass overwrites topTypeName on every match, so ties go to the later entry: counts
        // 3, 7, 7, 2, 5 give maxType 7 and the name of entry 2. Exact float equality holds because
        // both passes parse the same strings.
        for (int n = 0; n < 5; n++) {
            if (Float.parseFloat(chengzBean.getData().getTypeGroupData().get(n).getTypeGroupCount()) == maxType) {
                topTypeName = chengzBean.getData().getTypeGroupData().get(n).getTypeGroupName();
            }
        }
        liebei.setText(" " + topTypeName + " ");

        // 观看视频总数
        int videoTotal = 0;
        // Adds 25 counts, five items in each of the first five video groups; these same values are
        // the points of the five lines in updateZheChart. They are parsed as ints here, so a
        // fractional count throws.
        for (int group = 0; group < 5; group++) {
            for (int item = 0; item < 5; item++) {
                videoTotal += Integer.parseInt(chengzBean.getData().getVideoGroupData().get(group).getGroupData().get(item).getVideoGroupCount());
            }
        }
        guany.setText(" " + videoTotal + " ");
        // The charts are redrawn only after every text view has been set, so a parsing failure
        // inside a chart method still leaves the text figures updated.
        updateBarChart(chengzBean);
        updatePieChart(chengzBean);
        updateZheChart(chengzBean);
    }

    @Override
    public void initClicked() {
        // dl is visible only when onResume finds the flag false, so this click opens
        // RegisterActivity from the logged-out state.
        dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),RegisterActivity.class);
                startActivity(intent);
                // overridePendingTransition has to follow startActivity directly so that ap2 and
                // ap1 apply to this particular switch.
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }

    @Override
    public void updateUI() {

    }
    private int month;
    private int day;
    /**
     * Created in onResume once the flag is true and read later by the bar chart's value formatter.
     * With "#,###.##", 12345.678 prints as "12,345.68" and 1234 prints as "1,234".
     */
    private DecimalFormat mFormat;
    /**标志fragment 是否隐藏**/
    private boolean hidd;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
      // hidd starts false, so a fragment that was never reported hidden calls startRun from
      // onCreateView; after a report of true, a recreated view skips that call until the fragment
      // is shown again.
      hidd=hidden;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.activity_growthvalue,null);
         // Has to run before onResume, which reads preferences without a null check.
         preferences=getActivity().getSharedPreferences("Register",Context.MODE_PRIVATE);
        if (!hidd){
            startRun(view);
        }
        return view;
    }

    @Override
    public void findView(View view) {
        // Every view bound here is used by onResume, init, the chart methods or the avatar load,
        // so this must run before any of them; an id missing from the layout leaves its field null
        // and fails at first use.
        textview=(TextView)view.findViewById(R.id.textview);
        jinri=(TextView)view.findViewById(R.id.jinri);
        scrollview=(ScrollView)view.findViewById(R.id.scrollview);
        dl=(TextView)view.findViewById(R.id.dl);
        new_pie_chart = (PieChart) view.findViewById(R.id.new_pie_chart);
        mBarChart= (BarChart) view.findViewById(R.id.new_the_bar_chart);
        lineChart=(LineChart) view.findViewById(R.id.lineChart);
        guany=(TextView)view.findViewById(R.id.guany);
        liebei=(TextView)view.findViewById(R.id.liebei);
        yizhou=(TextView)view.findViewById(R.id.yizhou);
        toux=(CustomImageView)view.findViewById(R.id.toux);
    }
    @Override
    public void onResume() {
        super.onResume();
    // Read on every resume, so a change to "state" made while another screen was in front takes
    // effect on return, swapping dl and the scroll view.
    boolean state=preferences.getBoolean("state",false);
        if (state){
            scrollview.setVisibility(View.VISIBLE);
            dl.setVisibility(View.GONE);
            // Both requests are sent again on each resume while the flag is set, so the figures
            // and the avatar refresh every time the fragment returns to the foreground.
            loadGrowth();
            loadProfile();
            // Assigned after the requests are sent, but the replies reach init only through the
            // handler's message queue. When both run on the same looper, this assignment finishes
            // before the bar chart formatter can use mFormat.
            mFormat = new DecimalFormat("#,###.##");
        }else {
            // Logged out: the statistics are hidden and nothing is requested, so the views keep
            // whatever an earlier logged-in load put in them.
            scrollview.setVisibility(View.GONE);
            dl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the statistics, and the reply goes to the handler as message 0. onFailed only logs,
     * so a failed request leaves the figures that were last shown in place.
     */
    private void loadGrowth() {
        try {
            String url = "3205";
            JSONObject job = new JSONObject();
            // UserIDC stays empty when the flag is false; a missing key also yields this same
            // default from getString.
            String  UserIDC= "";
            boolean state=preferences.getBoolean("state",false);
            if (state){
                UserIDC= preferences.getString("UserIDC","");
            }
            job.put("UserIDC",UserIDC);
            // The string that Montage builds from job is the body that enquPost posts together
            // with url.
            String urls = Montage.getString(job);
            Log.e("=========",urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    //handler消息发送:
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    // sendMessage queues the decoded text for handleMessage on the handler's
                    // looper, so parsing and view updates do not run inside onSuccess, whatever
                    // thread calls it.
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
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * fragment. Both request callbacks post here, using what 0 for statistics and 1 for the
     * profile; any other value of what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        String strrm = msg.obj.toString();
                        Gson gson = new Gson();
                        ChengzBean chengzBean = gson.fromJson(strrm, ChengzBean.class);
                        // Any exception from Gson or init is caught and only printed, so a
                        // malformed or short reply leaves the screen partly updated instead of
                        // crashing the app.
                        init(chengzBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try{
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        Nick nick = gson.fromJson(strrm, Nick.class);
                        // A picture value that starts with "http" is loaded as given; anything
                        // else is treated as a path and prefixed with ImageLoaderUtil.image. A
                        // null picture throws here and is caught below.
                        if(nick.getData().getPicture().startsWith("http")){

                            // 时间戳来命名
                            String str=String.valueOf(System.currentTimeMillis());
                            // Decodes a 200 by 200 center-cropped bitmap and shows
                            // t01ffbdf36cec97ff43 while loading or on error; setResource then sets
                            // a circular drawable in place of the plain bitmap.
                            Glide.with(getActivity())
                                    .load(nick.getData().getPicture())
                                    .asBitmap()
                                    .centerCrop()
                                    .signature(new StringSignature(str))//添加时间戳
                                    .override(200,200)
                                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                                    .error(R.mipmap.t01ffbdf36cec97ff43)//加载状态
                                    .into(new BitmapImageViewTarget(toux) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(
                                                            getResources(), resource);
                                            // Clips the drawable to a circle whose diameter is the
                                            // bitmap's smaller side; after the 200 by 200 center
                                            // crop the two sides are equal, so the whole square
                                            // becomes the circle.
                                            circularBitmapDrawable.setCircular(true);
                                            toux.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }else {


                            // 时间戳来命名
                            String str=String.valueOf(System.currentTimeMillis());
                            // Same load as the branch above, differing only in the address, which
                            // here is the relative picture path prefixed with
                            // ImageLoaderUtil.image.
                            Glide.with(getActivity())
                                    .load(ImageLoaderUtil.image+nick.getData().getPicture())
                                    .asBitmap()
                                    .centerCrop()
                                    .signature(new StringSignature(str))//添加时间戳
                                    .override(200,200)
                                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                                    .error(R.mipmap.t01ffbdf36cec97ff43)//加载状态
                                    .into(new BitmapImageViewTarget(toux) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(
                                                            getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            toux.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Builds one data set of five bars from the first five week groups, labels each bar through
     * the value formatter with its group name and formatted count, then fits the left axis around
     * the data.
     */
    private void updateBarChart(ChengzBean chengzBean) {
        String[] labels = {chengzBean.getData().getWeekGroupData().get(0).getWeekGroupName(), chengzBean.getData().getWeekGroupData().get(1).getWeekGroupName(), chengzBean.getData().getWeekGroupData().get(2).getWeekGroupName(),chengzBean.getData().getWeekGroupData().get(3).getWeekGroupName(), chengzBean.getData().getWeekGroupData().get(4).getWeekGroupName()};
        // The same five colours appear in the same order for the pie slices in updatePieChart.
        int[] chartColors = {Color.parseColor("#f1563c"), Color.parseColor("#ffb400"), Color.parseColor("#38cdb3"), Color.parseColor("#3c4044"), Color.parseColor("#0083db")};
        double[] values = new double[5];
        // An array holding a single list, so the chart receives one data set with five entries.
        List<BarEntry>[] entries = new ArrayList[]{
                new ArrayList<BarEntry>()
        };
        float actualValue = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(0).getWeekGroupCount());
        float budgetValue = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(1).getWeekGroupCount());
        float yoyValue =Float.parseFloat(chengzBean.getData().getWeekGroupData().get(2).getWeekGroupCount());
        float shehui = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(3).getWeekGroupCount());
        float weijilu = Float.parseFloat(chengzBean.getData().getWeekGroupData().get(4).getWeekGroupCount());
        // The x positions start at 0.5 and are 0.8 apart. With a bar width of 0.45, that leaves a
        // 0.35 gap between bars. The formatter below maps back from exactly these float values, so
        // any change here must be mirrored there.
        entries[0].add(new BarEntry(0.5f, actualValue));
        entries[0].add(new BarEntry(1.3f, budgetValue));
        entries[0].add(new BarEntry(2.1f, yoyValue));
        entries[0].add(new BarEntry(2.9f, shehui));
        entries[0].add(new BarEntry(3.7f, weijilu));
        // values keeps the counts as doubles by index, and the formatter reads its number from
        // here rather than from the value the chart passes in.
        values[0] = actualValue;
        values[1] = budgetValue;
        values[2] = yoyValue;
        values[3] = shehui;
        values[4] = weijilu;

        // On a reload the chart still holds data from the previous resume, so its values are
        // cleared before the new entity is built.
        if (mBarChart.getData() != null) {
            mBarChart.getData().clearValues();
        }
        //构造一个对象
        BarChartEntity barChartEntity = new BarChartEntity(mBarChart, entries, labels,
                chartColors, Color.parseColor("#999999"), 13f);
        barChartEntity.setBarWidth(0.45f);
        barChartEntity.setDrawValueAboveBar(true);
        //设置是否可以双指缩放
        mBarChart.setPinchZoom(false);
        //设置是否可以缩放
        mBarChart.setScaleEnabled(false);
        //自定义动画
        mBarChart.animateY(2000, Easing.EasingOption.EaseInOutQuart);
        //重写setAxisFormatter方法
        barChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //x轴上不显示坐标文字
                return "";
            }
        }, null);

        mBarChart.getLegend().setEnabled(false);
        // The nested conditional turns an entry's x back into an index: 0.5 gives 0, 1.3 gives 1,
        // 2.1 gives 2, 2.9 gives 3 and any other x gives 4. For example, x 2.1 with values[2] 1234
        // prints the label of group 2, a newline, then "1,234". Exact float equality works because
        // the entries were built from the same literals. getData() must be non-null here, which
        // relies on the BarChartEntity constructor having given the chart its data.
        mBarChart.getData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                //按x坐标找到对应的名称和数值，拼接显示
                return (labels[entry.getX() == 0.5f ? 0 : entry.getX() == 1.3f ? 1 : entry.getX() == 2.1f ? 2 : entry.getX() == 2.9f ? 3 :  4]) + "\n" + (mFormat.format(values[entry.getX() == 0.5f ? 0 : entry.getX() == 1.3f ? 1 : entry.getX() == 2.1f ? 2 : entry.getX() == 2.9f ? 3 :4]));
            }
        });
        // The axis top is the data maximum plus a 5.5th of it: a maximum of 110 gives delta 20 and
        // top 130. An all-zero week uses 100 instead, giving a top of about 118.18 so the bars
        // still get a scale.
        float max = mBarChart.getData().getYMax() == 0 ? 100 : mBarChart.getData().getYMax();
        float maxDelta = max / 5.5f;
        mBarChart.getAxisLeft().setAxisMaximum(max + maxDelta);
        // The axis bottom is the data minimum less a fifth of it: a minimum of 10 gives delta 2
        // and bottom 8, while a minimum of 0 keeps the bottom at 0.
        float min = mBarChart.getData().getYMin() == 0 ? 0 : mBarChart.getData().getYMin();
        float minDelta = min / 5.0f;
        mBarChart.getAxisLeft().setAxisMinimum(min - minDelta);
    }
    /**
     * Draws five slices from the first five type groups, each slice sized by its parsed count and
     * named by its group name.
     */
    public void updatePieChart(ChengzBean chengzBean) {
        int[] colors = {Color.parseColor("#f1563c"), Color.parseColor("#ffb400"), Color.parseColor("#38cdb3"), Color.parseColor("#3c4044"), Color.parseColor("#0083db")};
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieEntry pieEntry=new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(0).getTypeGroupCount()),chengzBean.getData().getTypeGroupData().get(0).getTypeGroupName());
        entries.add(pieEntry);
        PieEntry pieEntry1=new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(1).getTypeGroupCount()),chengzBean.getData().getTypeGroupData().get(1).getTypeGroupName());
        entries.add(pieEntry1);
        PieEntry pieEntry2=new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(2).getTypeGroupCount()),chengzBean.getData().getTypeGroupData().get(2).getTypeGroupName());
        entries.add(pieEntry2);
        PieEntry pieEntry3=new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(3).getTypeGroupCount()),chengzBean.getData().getTypeGroupData().get(3).getTypeGroupName());
        entries.add(pieEntry3);
        PieEntry pieEntry4=new PieEntry(Float.parseFloat(chengzBean.getData().getTypeGroupData().get(4).getTypeGroupCount()),chengzBean.getData().getTypeGroupData().get(4).getTypeGroupName());
        entries.add(pieEntry4);
        if (entries.size() != 0) {
            //构造一个对象
            PieChartEntity pieChartEntity = new PieChartEntity(new_pie_chart, entries, new String[]{"", "", ""},
                    colors, 12f, Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartEntity.setHoleEnabled(0, 40f, 0, 40f);
            pieChartEntity.setLegendEnabled(false);
            pieChartEntity.setPercentValues(true);
        }
    }
    /**
     * Plots five lines, one per video group, each holding that group's five counts. The names are
     * set on LineChartManager2 before initDoubleLineChart runs, and initDataStyle then styles the
     * LineData that call returns, so these three steps must stay in this order.
     */
    private void updateZheChart(ChengzBean chengzBean){
        lineChart.setDescription("");
        // Array n holds video group n and position i holds that group's item i; these are the same
        // 25 counts that init sums into guany.
        float[] datas1 = {Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(0).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(1).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(2).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(3).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(0).getGroupData().get(4).getVideoGroupCount())};
        float[] datas2 = {Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(0).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(1).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(2).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(3).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(1).getGroupData().get(4).getVideoGroupCount())};
        float[] datas3 = {Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(0).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(1).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(2).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(3).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(2).getGroupData().get(4).getVideoGroupCount())};
        float[] datas4 = {Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(0).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(1).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(2).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(3).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(3).getGroupData().get(4).getVideoGroupCount())};
        float[] datas5 = {Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(0).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(1).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(2).getVideoGroupCount()), Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(3).getVideoGroupCount()),Float.parseFloat(chengzBean.getData().getVideoGroupData().get(4).getGroupData().get(4).getVideoGroupCount())};
        // These setters are called on the class itself, so the line names are shared state of
        // LineChartManager2 rather than state of this fragment's chart.
        LineChartManager2.setLineName(chengzBean.getData().getVideoGroupData().get(0).getVideoGroupName());
        LineChartManager2.setLineName1(chengzBean.getData().getVideoGroupData().get(1).getVideoGroupName());
        LineChartManager2.setLineName2(chengzBean.getData().getVideoGroupData().get(2).getVideoGroupName());
        LineChartManager2.setLineName3(chengzBean.getData().getVideoGroupData().get(3).getVideoGroupName());
        LineChartManager2.setLineName4(chengzBean.getData().getVideoGroupData().get(4).getVideoGroupName());
        lineData = LineChartManager2.initDoubleLineChart(getActivity(), lineChart, chengzBean,datas1,datas2, datas3, datas4,datas5);
        // Styles the chart with the LineData just returned, so it has to come after
        // initDoubleLineChart.
        LineChartManager2.initDataStyle(lineChart, lineData,getActivity());
    }
    /**
     * Fetches the profile with the same request body as loadGrowth; the reply goes to the handler
     * as message 1 and affects only the avatar.
     */
    private void loadProfile() {
        try {
            String url = "3207";
            JSONObject job = new JSONObject();
            String  UserIDC= "";
            boolean state=preferences.getBoolean("state",false);
            if (state){
                UserIDC= preferences.getString("UserIDC","");
            }
            job.put("UserIDC",UserIDC);
            String urls = Montage.getString(job);
            Log.e("videobean",urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    //handler消息发送:
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailed() {
                    // The failure is only logged, so toux keeps whatever image it showed before.
                    Log.e("3100", "请求失败");
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


}
