/*
 * Shows one video: it fetches the video's details, plays them in a GiraffePlayer, lists the
 * episodes and recommended videos, and loads, pages and appends comments. Every network call goes
 * through HttpUtil.enquPost. Each success callback posts the decoded reply to the handler with a
 * code: 0 full details, 1 another episode, 2 favourite state, 3 first comment page, 4 more
 * comments. All view updates therefore happen in handleMessage. Replies are parsed into
 * videoPlaybackPageBean and contBean, and the click listeners and lifecycle methods read those
 * fields later. initData starts the chain with loadVideo. Leaving the page or picking a
 * recommendation writes a watch-history row through MyDblishi and, when signed in, reports the
 * position with content.
 */
package com.fenlavio.app.zearp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.CommentAdapter;
import com.fenlavio.app.zearp.adapter.VideoPlaybackPageAdapter;
import com.fenlavio.app.zearp.adapter.VideoPlaybackPageBean;
import com.fenlavio.app.zearp.adapter.VideoRecommendAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.ContBean;
import com.fenlavio.app.zearp.db.MyDblishi;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.app.zearp.widget.SwipeRefreshLayout;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer.GiraffePlayer;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Every login-only action reads the boolean "state" from the "Register" preferences. When it is
 * false, the action opens RegisterActivity instead, and requests send UserIDC as "".
 */
public class VideoPlaybackPageActivity extends BaseActivity {
    /**
     * Horizontal episode strip with one item per episode number; recyclerViewxg below it shows
     * recommended videos in a two-column staggered grid.
     */
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewxg;
    private LinearLayout introduction;
    private LinearLayout introduction1;
    private Spinner spinner;
    private GiraffePlayer player;
    private VideoPlaybackPageAdapter videoPlaybackPageAdapter;
    private VideoRecommendAdapter recommendAdapter;
    /**
     * Comment page number. A pull-down refresh and every loadComments call reset it to 1, and a
     * pull-up increments it before loadMoreComments, so after two pull-ups it is 3.
     */
    private int PageIndex = 1;
    /**
     * Latest parsed details reply, assigned by both code 0 and code 1. It stays null until the
     * first reply arrives, and onDestroy and the refresh listeners check for that before using it.
     */
    private VideoPlaybackPageBean videoPlaybackPageBean;
    /**
     * Id of the video on screen, taken from the launching intent. It is sent in requests and
     * history rows, and a click on a recommended video replaces it.
     */
    private String VideoIDC;
    private SharedPreferences preferences;
    private TextView Title;
    private TextView VideoSource;
    private TextView ClickRate;
    /**
     * textview and view head the recommendation list, and textview1 and view1 head the episode
     * strip; shouye makes each pair visible only when its list has items.
     */
    private TextView textview;
    private View view;
    private TextView textview1;
    private View view1;
    private View jieshu;
    private RelativeLayout Title1;
    private LinearLayout Title2;
    private RelativeLayout Title3;
    private LinearLayout jianjie;
    private CheckBox collect;
    private ImageView fenxiang;
    /**
     * download starts a download and download1 takes its place once the file exists or a download
     * has begun. Choosing another episode or video swaps them back.
     */
    private LinearLayout download;
    private LinearLayout download1;
    private TextView PublishDate;
    private TextView AllNum;
    private TextView Definition;
    private TextView Content;
    private RecyclerView comment;
    private CommentAdapter commentAdapter;
    /**
     * pl1, pl2, pl3 and the comment list are shown only after a first comment page with items
     * arrives, and hidden again whenever another episode or video is chosen.
     */
    private View pl1;
    private TextView pl2;
    private View pl3;
    private TextView pinl;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Comment list shared by codes 3 and 4: code 3 replaces it with a fresh page, code 4 appends
     * the next page to it.
     */
    private ContBean contBean;
    private TextView publish;
    private ArrayAdapter<String> adapter;
    private GoogleApiClient client;
    /**
     * Created with the activity, so its messages are handled on the main thread, where touching
     * the views is allowed. Each case catches every exception, so a bad reply is only printed and
     * the page keeps its current state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to loadVideo. The bean is stored in the field before shouye runs, so
                // onDestroy and the refresh listeners see the new details even if shouye stops
                // early.
                case 0:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        videoPlaybackPageBean = gson.fromJson(strrm, VideoPlaybackPageBean.class);
                        shouye(videoPlaybackPageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to loadEpisode for another episode of the same video. It refreshes the
                // title, click count and episode strip, reloads comments and rebinds the listeners
                // that depend on the episode. The description, favourite state and recommendations
                // keep what shouye set.
                case 1:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        videoPlaybackPageBean = gson.fromJson(strrm, VideoPlaybackPageBean.class);
                        player.setTitle(videoPlaybackPageBean.getData().getTitle());
                        Title.setText(videoPlaybackPageBean.getData().getTitle());
                        ClickRate.setText(videoPlaybackPageBean.getData().getClickRate());
                        String allNum = videoPlaybackPageBean.getData().getAllNum();
                        // Integer.valueOf throws on a non-numeric AllNum, and the catch below then
                        // skips every remaining step for this reply.
                        int episodeCount = Integer.valueOf(allNum);
                        // For AllNum "12" the labels are "1" to "12". Strip position p stands for
                        // episode p + 1, which is the VideoIndex the click listener sends.
                        String episodes[] = new String[episodeCount];
                        for (int i = 0; i < episodeCount; i++) {
                            episodes[i] = String.valueOf(i + 1);
                        }

                        videoPlaybackPageAdapter = new VideoPlaybackPageAdapter(VideoPlaybackPageActivity.this, episodes, videoPlaybackPageBean.getData().getSetNum());
                        recyclerView.setAdapter(videoPlaybackPageAdapter);
                        // With SetNum 10 the strip scrolls to position 7, the item labelled 8,
                        // which brings the current episode into view. Episodes 1 to 4 are already
                        // near the start and need no scroll.
                        if (Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) > 4) {
                            recyclerView.scrollToPosition(Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) - 3);
                        }
                        loadComments(VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), PageIndex);
                        videoPlaybackPageAdapter.setOnItemClickListener(new VideoPlaybackPageAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The comment section is hidden until the chosen episode's
                                // comments arrive as code 3, which shows it again only if that
                                // page has items.
                                pl1.setVisibility(View.GONE);
                                pl2.setVisibility(View.GONE);
                                pl3.setVisibility(View.GONE);
                                comment.setVisibility(View.GONE);
                                loadEpisode(VideoIDC, String.valueOf(position + 1));
                                download.setVisibility(View.VISIBLE);
                                download1.setVisibility(View.GONE);
                            }
                        });
                        // Rebinds the comment button so it reads the field, and the comment screen
                        // gets the detail id of the episode just loaded.
                        publish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = preferences.getBoolean("state", false);
                                String UserIDC = preferences.getString("UserIDC", "");
                                if (state) {
                                    Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                                    intent.putExtra("UserIDC", UserIDC);
                                    intent.putExtra("VideoIDC", VideoIDC);
                                    intent.putExtra("VideoDetailIDC", videoPlaybackPageBean.getData().getVideoDetailIDC());
                                    startActivityForResult(intent, 1111);
                                    overridePendingTransition(R.anim.ap2, R.anim.ap1);
                                } else {
                                    Intent intent = new Intent(VideoPlaybackPageActivity.this, RegisterActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.ap2, R.anim.ap1);

                                }
                            }
                        });

                        // Reads the field when playback ends, so it follows whichever episode is
                        // current. It advances only while SetNum < AllNum: at episode 5 of 5 it
                        // only shows the toast and hides the danmaku view.
                        player.onComplete(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.Play_to_complete), Toast.LENGTH_SHORT).show();
                                DanmakuView danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
                                danmakuView.setVisibility(View.GONE);
                                int pos = Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) + 1;
                                if (Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) < Integer.valueOf(videoPlaybackPageBean.getData().getAllNum())) {

                                    loadEpisode(VideoIDC, String.valueOf(pos));
                                    download.setVisibility(View.VISIBLE);
                                    download1.setVisibility(View.GONE);
                                }
                            }
                        }).onInfo(new GiraffePlayer.OnInfoListener() {
                            @Override
                            public void onInfo(int what, int extra) {
                                switch (what) {
                                    default:
                                        return;
                                }
                            }
                        }).onError(new GiraffePlayer.OnErrorListener() {
                            @Override
                            public void onError(int what, int extra) {
                                Toast.makeText(getApplicationContext(), getString(R.string.Playback_failed), Toast.LENGTH_SHORT).show();
                            }
                        });

                        // Spinner entries follow OtherLanguage order, and the listener maps a
                        // spinner index straight back to that list.
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < videoPlaybackPageBean.getData().getOtherLanguage().size(); i++) {
                            list.add(videoPlaybackPageBean.getData().getOtherLanguage().get(i).getLanguageType().getName());
                        }

                        adapter = new ArrayAdapter<String>(VideoPlaybackPageActivity.this, R.layout.myspinner, list);
                        adapter.setDropDownViewResource(R.layout.myspinner);
                        spinner.setAdapter(adapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View itemView,
                                                       int position, long id) {

                                // Same choice as the language listener in shouye, but this one
                                // reads the field, so it plays the URLs of the episode just
                                // loaded.
                                if (position == 0) {
                                    player.play(videoPlaybackPageBean.getData().getVideoUrl());
                                    MyDblishi lishi = new MyDblishi(getApplicationContext());
                                    Log.e("LastDuration", videoPlaybackPageBean.getData().getVideoDetailIDC());
                                    int LastDuration = lishi.queryTime(videoPlaybackPageBean.getData().getVideoDetailIDC());
                                    Log.e("LastDuration", "" + LastDuration);
                                    player.seekTo(LastDuration * 1000, true);
                                    player.setTitle(videoPlaybackPageBean.getData().getTitle());
                                } else {
                                    Log.e("videoPlayback", videoPlaybackPageBean.getData().getOtherLanguage().get(position).getVideoURL());
                                    player.play(videoPlaybackPageBean.getData().getOtherLanguage().get(position).getVideoURL());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Marks the episode as already downloaded when a file named after its
                        // title exists in the download folder. downloadPath gives null for titles
                        // that would resolve outside that folder, and the check then counts as
                        // false.
                        String existingPath = downloadPath(videoPlaybackPageBean.getData().getTitle());
                        boolean flag = existingPath != null && fileIsExists(existingPath);
                        if (flag) {
                            download.setVisibility(View.GONE);
                            download1.setVisibility(View.VISIBLE);
                        }

                        download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String path = downloadPath(videoPlaybackPageBean.getData().getTitle());
                                if (path == null) {
                                    return;
                                }
                                // init posts the progress notification and registers its listener
                                // before the task is started below.
                                init();
                                Toast.makeText(VideoPlaybackPageActivity.this, "开始下载：" + videoPlaybackPageBean.getData().getTitle(), Toast.LENGTH_SHORT).show();
                                // The download always uses the main VideoUrl, whatever language
                                // the spinner is showing.
                                Aria
                                        .download(VideoPlaybackPageActivity.this)
                                        .load(videoPlaybackPageBean.getData().getVideoUrl())
                                        .setDownloadPath(path)
                                        .start();
                                download.setVisibility(View.GONE);
                                download1.setVisibility(View.VISIBLE);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to collectsc. "yes" checks the box and "no" clears it; any other Data
                // value leaves the box as the click left it.
                case 2:
                    try {
                        String strrm = msg.obj.toString();
                        JSONObject object = new JSONObject(strrm);
                        String data = object.getString("Data");
                        if (data.equals("yes")) {
                            collect.setChecked(true);
                        }
                        if (data.equals("no")) {
                            collect.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to loadComments. A new adapter replaces the old list every time. The
                // section becomes visible only when the page has items, so an empty first page
                // keeps it hidden.
                case 3:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        contBean = gson.fromJson(strrm, ContBean.class);
                        Log.e("VideoPlaybackPage", contBean.toString());
                        if (contBean.getData().size() > 0) {
                            pl1.setVisibility(View.VISIBLE);
                            pl2.setVisibility(View.VISIBLE);
                            pl3.setVisibility(View.VISIBLE);
                            comment.setVisibility(View.VISIBLE);
                        }
                        commentAdapter = new CommentAdapter(VideoPlaybackPageActivity.this, contBean);
                        comment.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to loadMoreComments. The page is parsed into a separate bean, and each
                // comment and its replies are copied into new objects appended to contBean. This
                // needs contBean from an earlier code 3, and the appending happens only when that
                // list already has items.
                case 4:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        ContBean Bean = gson.fromJson(strrm, ContBean.class);
                        Log.e("VideoPlaybackPage", contBean.toString());

                        if (contBean.getData().size() > 0) {
                            for (int i = 0; i < Bean.getData().size(); i++) {

                                // Replies are rebuilt from four fields each, so any other reply
                                // field is not carried into the merged list.
                                List<ContBean.DataBean.ReplayDataBean> replayData = new ArrayList<>();
                                for (int n = 0; n < Bean.getData().get(i).getReplayData().size(); n++) {
                                    ContBean.DataBean.ReplayDataBean Replay = new ContBean.DataBean.ReplayDataBean(
                                            Bean.getData().get(i).getReplayData().get(n).getContent(),
                                            Bean.getData().get(i).getReplayData().get(n).getCurIDC(),
                                            Bean.getData().get(i).getReplayData().get(n).getNickName(),
                                            Bean.getData().get(i).getReplayData().get(n).getReplyNickName());
                                    replayData.add(Replay);
                                }

                                contBean.getData().add(new ContBean.DataBean(
                                        Bean.getData().get(i).getBadCount(),
                                        Bean.getData().get(i).getBadPoint(),
                                        Bean.getData().get(i).getContent(),
                                        Bean.getData().get(i).getGoodCount(),
                                        Bean.getData().get(i).getGoodPoint(),
                                        Bean.getData().get(i).getIDC(),
                                        Bean.getData().get(i).getNickName(),
                                        Bean.getData().get(i).getPicture(),
                                        Bean.getData().get(i).getPublishDate(),
                                        Bean.getData().get(i).getVideoDetailIDC(),
                                        Bean.getData().get(i).getVideoIDC(),
                                        replayData
                                ));
                            }
                            // A fresh adapter is bound over the grown list, so all pages so far
                            // are shown together.
                            commentAdapter = new CommentAdapter(VideoPlaybackPageActivity.this, contBean);
                            comment.setAdapter(commentAdapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the whole page from a details reply: text fields, favourite state, player callbacks,
     * language spinner, episode strip, recommendations and all button listeners. The parameter
     * shadows the field, so each listener created here captures this reply object. Code 1 later
     * replaces the episode, spinner, completion, comment and download listeners, but the
     * favourite, share and recommendation listeners keep the bean passed here. One try covers
     * everything, so an exception at any step, such as an unparsable number, leaves all later
     * steps undone.
     */
    private void shouye(VideoPlaybackPageBean videoPlaybackPageBean) {
        try {
            // Comments are requested first, so they load even if a later step here throws.
            loadComments(VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), PageIndex);
            // The favourite box is set only for "yes" or "no"; any other value leaves it
            // unchanged.
            if (videoPlaybackPageBean.getData().getIsSaved().equals("yes")) {
                collect.setChecked(true);
            }
            if (videoPlaybackPageBean.getData().getIsSaved().equals("no")) {
                collect.setChecked(false);
            }

            // A title made only of digits leaves Title1, Title2 and Title3 at their layout
            // visibility; any other title shows all three.
            if (TextUtils.isDigitsOnly(videoPlaybackPageBean.getData().getTitle())) {

            } else {
                Title1.setVisibility(View.VISIBLE);
                Title2.setVisibility(View.VISIBLE);
                Title3.setVisibility(View.VISIBLE);

            }

            Title.setText(videoPlaybackPageBean.getData().getTitle());
            VideoSource.setText("视频来源：" + videoPlaybackPageBean.getData().getVideoSource());
            ClickRate.setText(videoPlaybackPageBean.getData().getClickRate());
            PublishDate.setText("发布时间：" + videoPlaybackPageBean.getData().getPublishDate());
            AllNum.setText("总集数：" + videoPlaybackPageBean.getData().getAllNum() + "集");
            // The discussion count is set only when present, so a null keeps the text already in
            // pinl.
            if (videoPlaybackPageBean.getData().getDiscussCount() != null) {
                pinl.setText(videoPlaybackPageBean.getData().getDiscussCount());
            }
            // Only the codes "0", "1" and "2" set a label, and any other code leaves the previous
            // text. A null code makes the string switch throw, which ends shouye through the
            // catch.
            switch (videoPlaybackPageBean.getData().getDefinition()) {
                case "0":
                    Definition.setText("清晰度：标清");
                    break;
                case "1":
                    Definition.setText("清晰度：超清");
                    break;
                case "2":
                    Definition.setText("清晰度：高清");
                    break;
            }
            Content.setText(videoPlaybackPageBean.getData().getContent());

            // introduction and introduction1 act as a pair of expand and collapse buttons: each
            // click hides itself, shows the other and toggles jianjie with it.
            introduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introduction.setVisibility(View.GONE);
                    introduction1.setVisibility(View.VISIBLE);
                    jianjie.setVisibility(View.VISIBLE);

                }
            });
            introduction1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introduction1.setVisibility(View.GONE);
                    introduction.setVisibility(View.VISIBLE);
                    jianjie.setVisibility(View.GONE);

                }
            });

            // Captures the parameter bean, so until code 1 rebinds it, auto-advance follows the
            // episode numbers of this reply. Example: SetNum "3" of AllNum "10" loads episode 4.
            player.onComplete(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), getString(R.string.Play_to_complete), Toast.LENGTH_SHORT).show();
                    DanmakuView danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
                    danmakuView.setVisibility(View.GONE);
                    int pos = Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) + 1;
                    if (Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) < Integer.valueOf(videoPlaybackPageBean.getData().getAllNum())) {

                        loadEpisode(VideoIDC, String.valueOf(pos));
                        download.setVisibility(View.VISIBLE);
                        download1.setVisibility(View.GONE);
                    }
                }
            }).onInfo(new GiraffePlayer.OnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        default:
                            return;
                    }
                }
            }).onError(new GiraffePlayer.OnErrorListener() {
                @Override
                public void onError(int what, int extra) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Playback_failed), Toast.LENGTH_SHORT).show();
                }
            });


            // Spinner index i shows the name of OtherLanguage entry i, which keeps the listener's
            // index lookup aligned with the list.
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < videoPlaybackPageBean.getData().getOtherLanguage().size(); i++) {
                list.add(videoPlaybackPageBean.getData().getOtherLanguage().get(i).getLanguageType().getName());
            }

            adapter = new ArrayAdapter<String>(this, R.layout.myspinner, list);
            adapter.setDropDownViewResource(R.layout.myspinner);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView,
                                           int position, long id) {

                    // Index 0 plays the main VideoUrl and resumes from the stored position, which
                    // queryTime returns in seconds (90 becomes 90000 ms). Other indices play the
                    // OtherLanguage entry at the same index, so spinner order must match
                    // OtherLanguage order. Playback starts from this listener when the spinner
                    // reports its first selection, so with an empty OtherLanguage list nothing is
                    // selected and nothing plays.
                    if (position == 0) {
                        player.play(videoPlaybackPageBean.getData().getVideoUrl());
                        MyDblishi lishi = new MyDblishi(getApplicationContext());
                        Log.e("LastDuration", videoPlaybackPageBean.getData().getVideoDetailIDC());
                        int LastDuration = lishi.queryTime(videoPlaybackPageBean.getData().getVideoDetailIDC());
                        Log.e("LastDuration", "" + LastDuration);
                        player.seekTo(LastDuration * 1000, true);
                        player.setTitle(videoPlaybackPageBean.getData().getTitle());
                    } else {
                        Log.e("videoPlayback", videoPlaybackPageBean.getData().getOtherLanguage().get(position).getVideoURL());
                        player.play(videoPlaybackPageBean.getData().getOtherLanguage().get(position).getVideoURL());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            String allNum = videoPlaybackPageBean.getData().getAllNum();
            int episodeCount = Integer.valueOf(allNum);
            // The episode header and strip are made visible only for at least one episode.
            if (episodeCount > 0) {
                view1.setVisibility(View.VISIBLE);
                textview1.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // An AllNum of 0 gives an empty array, and the strip stays hidden. A negative count
            // makes the array allocation throw, which ends shouye.
            String episodes[] = new String[episodeCount];
            for (int i = 0; i < episodeCount; i++) {
                episodes[i] = String.valueOf(i + 1);
            }

            videoPlaybackPageAdapter = new VideoPlaybackPageAdapter(VideoPlaybackPageActivity.this, episodes, videoPlaybackPageBean.getData().getSetNum());
            recyclerView.setAdapter(videoPlaybackPageAdapter);
            if (Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) > 4) {
                recyclerView.scrollToPosition(Integer.valueOf(videoPlaybackPageBean.getData().getSetNum()) - 3);
            }

            videoPlaybackPageAdapter.setOnItemClickListener(new VideoPlaybackPageAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pl1.setVisibility(View.GONE);
                    pl2.setVisibility(View.GONE);
                    pl3.setVisibility(View.GONE);
                    comment.setVisibility(View.GONE);
                    loadEpisode(VideoIDC, String.valueOf(position + 1));
                    download.setVisibility(View.VISIBLE);
                    download1.setVisibility(View.GONE);
                }
            });

            // The adapter is built from the whole bean, but the header and grid are shown only
            // when RVideos has entries.
            if (videoPlaybackPageBean.getData().getRVideos().size() > 0) {
                view.setVisibility(View.VISIBLE);
                textview.setVisibility(View.VISIBLE);
                recyclerViewxg.setVisibility(View.VISIBLE);
            }
            recommendAdapter = new VideoRecommendAdapter(this, videoPlaybackPageBean);
            recyclerViewxg.setAdapter(recommendAdapter);

            // Saves history for the video being left, then switches to the chosen one. The new
            // details come back as code 0 and rebuild the whole page. VideoIDC is reassigned last,
            // so the progress upload and history row use the old id. Handler messages run only
            // after this click returns, so the new reply sees the new id.
            recommendAdapter.setOnItemClickListener(new VideoRecommendAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    download.setVisibility(View.VISIBLE);
                    download1.setVisibility(View.GONE);

                    // The position comes from player.getim, not the gettime call in onDestroy. Its
                    // string form is sent to content only when signed in and stored in the history
                    // row either way.
                    int mtime = player.getim();
                    String Duration = String.valueOf(mtime);
                    Log.e("视频结束时长度mPosition", Duration);
                    boolean state = preferences.getBoolean("state", false);
                    if (state) {
                        content(Duration);
                    }

                    pl1.setVisibility(View.GONE);
                    pl2.setVisibility(View.GONE);
                    pl3.setVisibility(View.GONE);
                    comment.setVisibility(View.GONE);
                    // An empty VideoIndex is sent for a recommended video, unlike the episode
                    // number sent on episode clicks.
                    loadVideo(videoPlaybackPageBean.getData().getRVideos().get(position).getIDC(), "");
                    // Comments are requested with the new video id but the current detail id. The
                    // code 0 reply then requests them again through shouye with the new detail id.
                    loadComments(videoPlaybackPageBean.getData().getRVideos().get(position).getIDC(), videoPlaybackPageBean.getData().getVideoDetailIDC(), PageIndex);

                    MyDblishi lishi = new MyDblishi(VideoPlaybackPageActivity.this);

                    int AllNum = Integer.parseInt(videoPlaybackPageBean.getData().getAllNum());
                    int SetNum = Integer.parseInt(videoPlaybackPageBean.getData().getSetNum());

                    // Num names the next episode, or stays "" on the last one. Example: SetNum 3
                    // of AllNum 10 gives "4", and SetNum 10 of 10 gives "".
                    String Num = "";
                    if (SetNum < AllNum) {
                        SetNum += 1;
                        Num = String.valueOf(SetNum);

                    }

                    // Duration is multiplied by 60 and the position subtracted from it. Example:
                    // Duration "45" gives 2700, and a position of 600 leaves 2100, which secToTime
                    // writes as "35:00". A position past the end gives a negative value, which
                    // secToTime writes as "00:00".
                    int duration = Integer.parseInt(videoPlaybackPageBean.getData().getDuration());
                    duration = duration * 60;
                    duration -= mtime;
                    Log.e("VideoIDC", VideoIDC + "======" + Num + "====" + secToTime(duration));

                    // Any entry counted for this video id is deleted before the insert below, so
                    // the history holds the latest state for the video.
                    int num = lishi.queryCount(VideoIDC);
                    if (num != 0) {
                        lishi.delete(VideoIDC);
                    }

                    lishi.insertRecord(videoPlaybackPageBean.getData().getSetNum(), "", VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), "0", videoPlaybackPageBean.getData().getPicture(), videoPlaybackPageBean.getData().getTitle(), Num, VideoIDC, "", Duration, secToTime(duration));
                    // Must stay after insertRecord and the progress upload, or they would be filed
                    // under the newly chosen video.
                    VideoIDC = videoPlaybackPageBean.getData().getRVideos().get(position).getIDC();
                }
            });


            String existingPath = downloadPath(videoPlaybackPageBean.getData().getTitle());
            boolean flag = existingPath != null && fileIsExists(existingPath);
            if (flag) {
                download.setVisibility(View.GONE);
                download1.setVisibility(View.VISIBLE);
            }

            // A CheckBox toggles itself on click, and the code 2 reply then sets the server's
            // answer. When signed out, the toggle is undone at once and the register screen opens.
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    if (state) {
                        String UserIDC = preferences.getString("UserIDC", "");
                        collectsc(UserIDC, videoPlaybackPageBean.getData().getVideoDetailIDC());
                    } else {
                        collect.setChecked(false);
                        Intent intent = new Intent(VideoPlaybackPageActivity.this, RegisterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    }
                }
            });

            // Sharing is offered only when signed in; otherwise the register screen opens.
            fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    if (state) {
                        showShare(videoPlaybackPageBean);
                    } else {
                        Intent intent = new Intent(VideoPlaybackPageActivity.this, RegisterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ap2, R.anim.ap1);

                    }
                }
            });

            publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    String UserIDC = preferences.getString("UserIDC", "");
                    if (state) {
                        Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                        intent.putExtra("UserIDC", UserIDC);
                        intent.putExtra("VideoIDC", VideoIDC);
                        intent.putExtra("VideoDetailIDC", videoPlaybackPageBean.getData().getVideoDetailIDC());
                        startActivityForResult(intent, 1111);
                        overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else {
                        Intent intent = new Intent(VideoPlaybackPageActivity.this, RegisterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ap2, R.anim.ap1);

                    }
                }
            });


            // Same download flow as in code 1. This one uses the parameter bean, until code 1
            // replaces the listener.
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = downloadPath(videoPlaybackPageBean.getData().getTitle());
                    if (path == null) {
                        return;
                    }
                    init();
                    Toast.makeText(VideoPlaybackPageActivity.this, "开始下载：" + videoPlaybackPageBean.getData().getTitle(), Toast.LENGTH_SHORT).show();
                    Aria
                            .download(VideoPlaybackPageActivity.this)
                            .load(videoPlaybackPageBean.getData().getVideoUrl())
                            .setDownloadPath(path)
                            .start();
                    download.setVisibility(View.GONE);
                    download1.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds files/Download/<title>.mp4 under the app's internal storage. Example: "Ep 1" gives
     * .../files/Download/Ep 1.mp4. A title such as "../x" resolves outside the folder and yields
     * null. An IOException from resolving the canonical path also yields null.
     */
    private String downloadPath(String title) {
        File base = new File(getApplicationContext().getFilesDir(), "Download");
        File target = new File(base, title + ".mp4");
        try {
            // The separator is appended to the base path so that a sibling folder whose name
            // merely starts with "Download" does not pass the prefix test.
            if (target.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                return target.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the path exists. A path that cannot be checked is reported as absent rather
     * than throwing.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * One notification id is shared by init and DownloadCallback, so every download updates the
     * same notification rather than adding new ones.
     */
    private static final int mNotifyId = 0;

    /**
     * Posts a notification at 0 of 100 and registers a DownloadCallback that advances it. It runs
     * on every download click, so each click reposts the same notification id and registers
     * another listener.
     */
    private void init() {
        NotificationManager mManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Aria Download Test")
                .setContentText("进度条")
                .setProgress(100, 0, false)
                .setSmallIcon(R.mipmap.ic_launcher);
        mManager.notify(mNotifyId, mBuilder.build());
        Aria.download(this).addSchedulerListener(new DownloadCallback(mBuilder, mManager));
    }


    /**
     * preferences is set here before any request reads it. The GoogleApiClient is built here and
     * connected in onStart, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_video_playback_page);
        preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        startRun();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * player is created in initData, so the null checks cover lifecycle calls that arrive before
     * it exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    /**
     * When details have arrived, sends the final position to content if signed in and writes the
     * same kind of history row as a recommendation click, with the position taken from
     * player.gettime.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
            // Nothing to record if the video details never arrived
            if (videoPlaybackPageBean == null) {
                return;
            }
            int mtime = player.gettime();
            String Duration = String.valueOf(mtime);
            Log.e("视频结束时长度mPosition", Duration);
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                content(Duration);
            }

            MyDblishi lishi = new MyDblishi(VideoPlaybackPageActivity.this);

            int AllNum = Integer.parseInt(videoPlaybackPageBean.getData().getAllNum());
            int SetNum = Integer.parseInt(videoPlaybackPageBean.getData().getSetNum());

            String Num = "";
            if (SetNum < AllNum) {
                SetNum += 1;
                Num = String.valueOf(SetNum);

            }

            // Same remaining-time calculation as the recommendation click: the episode length in
            // minutes, times 60, minus the position.
            int duration = Integer.parseInt(videoPlaybackPageBean.getData().getDuration());
            duration = duration * 60;
            duration -= mtime;
            Log.e("VideoIDC", VideoIDC + "======" + Num + "====" + secToTime(duration));

            int num = lishi.queryCount(VideoIDC);
            if (num != 0) {
                lishi.delete(VideoIDC);
            }


            lishi.insertRecord(videoPlaybackPageBean.getData().getSetNum(), "", VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), "0", videoPlaybackPageBean.getData().getPicture(), videoPlaybackPageBean.getData().getTitle(), Num, VideoIDC, "", Duration, secToTime(duration));
        }
    }

    /**
     * Only the forward to the player has an effect; both orientation branches are empty.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }

        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    /**
     * The player gets the back press first, and the activity closes only when the player does not
     * report having handled it.
     */
    @Override
    public void onBackPressed() {
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Looks up every view this class uses; initData, initView and initClicked read these fields,
     * so this has to run before them.
     */
    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.video_recyclerView);
        recyclerViewxg = (RecyclerView) findViewById(R.id.recyclerView);

        introduction = (LinearLayout) findViewById(R.id.introduction);
        introduction1 = (LinearLayout) findViewById(R.id.introduction1);

        spinner = (Spinner) findViewById(R.id.spinner);
        Title = (TextView) findViewById(R.id.Title);
        VideoSource = (TextView) findViewById(R.id.VideoSource);
        ClickRate = (TextView) findViewById(R.id.ClickRate);
        textview = (TextView) findViewById(R.id.textview);
        view = findViewById(R.id.view);
        textview1 = (TextView) findViewById(R.id.textview1);
        view1 = findViewById(R.id.view1);
        jieshu = findViewById(R.id.jieshu);

        Title1 = (RelativeLayout) findViewById(R.id.Title1);
        Title2 = (LinearLayout) findViewById(R.id.Title2);
        Title3 = (RelativeLayout) findViewById(R.id.Title3);
        jianjie = (LinearLayout) findViewById(R.id.jianjie);

        PublishDate = (TextView) findViewById(R.id.PublishDate);
        AllNum = (TextView) findViewById(R.id.AllNum);
        Definition = (TextView) findViewById(R.id.Definition);
        Content = (TextView) findViewById(R.id.Content);
        collect = (CheckBox) findViewById(R.id.collect);
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        download = (LinearLayout) findViewById(R.id.download);
        download1 = (LinearLayout) findViewById(R.id.download1);

        comment = (RecyclerView) findViewById(R.id.comment);
        publish = (TextView) findViewById(R.id.publish);
        pl1 = findViewById(R.id.pl1);
        pl2 = (TextView) findViewById(R.id.pl2);
        pl3 = findViewById(R.id.pl3);
        pinl = (TextView) findViewById(R.id.pinl);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
    }

    /**
     * VideoIDC and VideoIndex come from the launching intent. The player and both lists are set up
     * before loadVideo, because its reply builds on them.
     */
    @Override
    public void initData() {
        VideoIDC = getIntent().getStringExtra("VideoIDC");
        String VideoIndex = getIntent().getStringExtra("VideoIndex");
        recyclerView.setFocusable(false);
        player = new GiraffePlayer(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0);
        recyclerView.addItemDecoration(decoration);

        // Recommendations use two vertical columns with 10-unit spacing; the episode strip above
        // uses spacing 0.
        recyclerViewxg.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decorationxg = new SpacesItemDecoration(10);
        recyclerViewxg.addItemDecoration(decorationxg);
        loadVideo(VideoIDC, VideoIndex);
    }


    /**
     * Sends VideoIDC, VideoDetailIDC, UserIDC (empty when signed out), PageIndex and PageSize
     * "10". The unwrapped reply is posted as code 3, and a failure is only logged, so the list
     * keeps its current content.
     */
    private void loadComments(String VideoIDC, String VideoDetailIDC, final int PageIndex) {
        try {
            String url = "3101";
            String UserIDC = "";
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }
            JSONObject job = new JSONObject();
            job.put("VideoIDC", VideoIDC);
            job.put("VideoDetailIDC", VideoDetailIDC);
            job.put("UserIDC", UserIDC);
            // Every caller replaces the list with this first page, so the paging restarts here.
            job.put("PageIndex", VideoPlaybackPageActivity.this.PageIndex = 1);
            job.put("PageSize", "10");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm.toString());
                    Message msg = new Message();
                    msg.what = 3;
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
     * The same request as loadComments. Only the reply code differs: 4, so the reply is appended
     * instead of replacing the list.
     */
    private void loadMoreComments(String VideoIDC, String VideoDetailIDC, final int PageIndex) {
        try {
            String url = "3101";
            String UserIDC = "";
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }
            JSONObject job = new JSONObject();
            job.put("VideoIDC", VideoIDC);
            job.put("VideoDetailIDC", VideoDetailIDC);
            job.put("UserIDC", UserIDC);
            // The given page number is sent unchanged, so after the first pull-up this is 2.
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm.toString());
                    Message msg = new Message();
                    // Code 4 appends the reply to contBean rather than replacing it.
                    msg.what = 4;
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
     * Comments are shown in a vertical list with MyDecoration dividers between items.
     */
    @Override
    public void initView() {
        comment.setLayoutManager(new LinearLayoutManager(this));
        comment.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));

    }

    /**
     * Mode BOTH turns on pull-down refresh and pull-up load together, each with its own colour
     * set.
     */
    @Override
    public void initClicked() {
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);//刷新模式，同时支持下拉上拉
        swipeRefreshLayout.setColorSchemeResources(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);//下拉的刷新图标颜色
        swipeRefreshLayout.setColorSchemeResourcesBottom(R.color.color5, R.color.color6,
                R.color.color7, R.color.color8);//上拉的刷新图标颜色
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down resets to page 1 and replaces the list (code 3). Pull-up asks for the
                // next page and appends (code 4). Both need videoPlaybackPageBean from the details
                // response, and ask nothing until it has come. The indicator is cleared at once,
                // not when the reply arrives.
                PageIndex = 1;
                if (videoPlaybackPageBean != null) {
                    loadComments(VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), PageIndex);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //加载监听
        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (videoPlaybackPageBean != null) {
                    // The page number is increased only when a request is actually sent, so
                    // pull-ups made before the details arrive do not skip pages.
                    PageIndex++;
                    loadMoreComments(VideoIDC, videoPlaybackPageBean.getData().getVideoDetailIDC(), PageIndex);
                }
                swipeRefreshLayout.setLoading(false);
            }
        });
    }

    @Override
    public void updateUI() {

    }

    /**
     * Builds a view action with completed status for this page; onStart and onStop each build
     * their own copy to pass to the App Indexing API.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("VideoPlaybackPage Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * The client is connected before the indexing action starts, and onStop ends the action before
     * disconnecting, keeping the calls paired.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Requests a video's details with its id, a VideoIndex (the intent's value or "" for a
     * recommendation) and Language "0". The reply goes to code 0, which rebuilds the whole page.
     * On failure only a log line is written, and the page stays empty or keeps the previous video.
     */
    private void loadVideo(String VideoIDC, String VideoIndex) {
        try {
            String url = "3100";

            JSONObject job = new JSONObject();
            String UserIDC = "";
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }
            job.put("UserIDC", UserIDC);
            job.put("VideoIDC", VideoIDC);
            job.put("VideoIndex", VideoIndex);
            // Language is always "0" here; other languages are played from the URLs listed in
            // OtherLanguage, not by asking again.
            job.put("Language", "0");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("VideoPlaybackPage", strrm.toString());
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    Log.e("VideoPlaybackPage", "请求失败");
                }

            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The same request as loadVideo. The reply goes to code 1, which updates only the
     * episode-dependent parts of the page.
     */
    private void loadEpisode(String VideoIDC, String VideoIndex) {
        try {
            String url = "3100";

            JSONObject job = new JSONObject();
            String UserIDC = "";
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }
            job.put("UserIDC", UserIDC);
            job.put("VideoIDC", VideoIDC);
            // VideoIndex is the 1-based episode number from the strip or from auto-advance, for
            // example "4".
            job.put("VideoIndex", VideoIndex);
            job.put("Language", "0");
            String urls = Montage.getString(job);
            Log.e("videobean", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("videobean", strrm.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    Log.e("videobean", "请求失败");
                }

            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Sends the user and detail id. The reply's Data of "yes" or "no" comes back as code 2 and
     * sets the favourite box.
     */
    private void collectsc(String UserIDC, String VideoDetailIDC) {
        try {
            String url = "3103";

            JSONObject job = new JSONObject();
            job.put("UserIDC", UserIDC);
            job.put("VideoDetailIDC", VideoDetailIDC);

            String urls = Montage.getString(job);
            Log.e("videobean", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm.toString());
                    Message msg = new Message();
                    msg.what = 2;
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
     * Uploads the playback position as Duration for the current detail id, with UserIDC "" when
     * signed out. It reads videoPlaybackPageBean directly, so it is called only after details have
     * arrived. The reply is only logged.
     */
    private void content(String Duration) {
        try {
            String url = "3104";

            JSONObject job = new JSONObject();
            String UserIDC = "";
            boolean state = preferences.getBoolean("state", false);
            if (state) {
                UserIDC = preferences.getString("UserIDC", "");
            }
            job.put("UserIDC", UserIDC);
            job.put("VideoDetailIDC", videoPlaybackPageBean.getData().getVideoDetailIDC());
            job.put("Duration", Duration);
            String urls = Montage.getString(job);
            Log.e("videobean", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm.toString());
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
     * Formats seconds as mm:ss below one hour and hh:mm:ss above. Zero or negative gives "00:00".
     * Example: 125 gives "02:05", and 3725 gives minute 62, hour 1, minute 2, second 5, so
     * "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // 100 hours or more, that is 360000 seconds and up, is capped at "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds are whatever is left after whole hours and minutes are taken out:
                // 3725 − 3600 − 120 = 5.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07". Other values, including 10 and above or
     * negatives, are written as is, so −3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Aria listener that mirrors download progress into the notification built by init, under the
     * shared id mNotifyId. Only the running and complete callbacks change it.
     */
    private static class DownloadCallback extends Aria.DownloadSchedulerListener {
        NotificationCompat.Builder mBuilder;
        NotificationManager mManager;


        private DownloadCallback(NotificationCompat.Builder builder, NotificationManager manager) {
            mBuilder = builder;
            mManager = manager;
        }

        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
        }

        @Override
        public void onTaskPre(DownloadTask task) {
            super.onTaskPre(task);

        }

        @Override
        public void onTaskStop(DownloadTask task) {
            super.onTaskStop(task);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            super.onTaskRunning(task);
            long len = task.getFileSize();
            // Percentage of bytes so far, computed in long before the int cast. Example: 5,000,000
            // of 20,000,000 gives 25.
            int p = (int) (task.getCurrentProgress() * 100 / len);
            if (mBuilder != null) {
                mBuilder.setProgress(100, p, false);
                mManager.notify(mNotifyId, mBuilder.build());
            }
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            if (mBuilder != null) {
                // On completion the bar is set to full, whatever the last running update showed.
                mBuilder.setProgress(100, 100, false);
                mManager.notify(mNotifyId, mBuilder.build());
            }
        }

        @Override
        public void onTaskCancel(DownloadTask task) {
            super.onTaskCancel(task);
        }
    }

    /**
     * Opens the ShareSDK share panel with the title, description, video URL and picture, plus a
     * custom button that copies the video URL.
     */
    private void showShare(final VideoPlaybackPageBean videoPlaybackPageBean) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(videoPlaybackPageBean.getData().getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(videoPlaybackPageBean.getData().getVideoUrl());
        // text是分享文本
        oks.setText(videoPlaybackPageBean.getData().getContent());
        // The picture field is appended to the ImageLoaderUtil.image prefix to form the image
        // address.
        oks.setImageUrl(ImageLoaderUtil.image + videoPlaybackPageBean.getData().getPicture());
        Log.e("ImageLoaderUtil.image", ImageLoaderUtil.image + videoPlaybackPageBean.getData().getPicture());

        oks.setUrl(videoPlaybackPageBean.getData().getVideoUrl());
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(videoPlaybackPageBean.getData().getVideoUrl());

		// 自定义“复制”按钮：把视频地址复制到剪贴板
		Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.fuzhi);
		String label = "复制";
		// The custom button copies the same VideoUrl that the title link and site URL use.
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) VideoPlaybackPageActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(videoPlaybackPageBean.getData().getVideoUrl());
			}
		};
		oks.setCustomerLogo(enableLogo, label, listener);


		// The panel is shown only after every field and the custom button are set, so they all
		// appear in it.
		oks.show(this);
    }

}
