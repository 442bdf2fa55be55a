/*
 * Binds each top-level comment in a ContBean to a list row. Each row shows an avatar loaded
 * through Glide as a circular bitmap, the comment's text fields, like and dislike buttons, a
 * nested list of replies and a report icon. Taps read the "state" flag and "UserIDC" from the
 * "Register" SharedPreferences, and when state is false they open RegisterActivity instead of
 * acting. Like and dislike send a request through content() and then update the bean and the row
 * in place. Reporting opens a dialog from one of the two dialog() overloads. The chosen reason
 * goes through Reason(), whose reply is posted to the handler to show a toast and close the
 * dialog.
 */
package com.fenlavio.app.zearp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.CommentitemActivity;
import com.fenlavio.app.zearp.activity.particularsActivity;
import com.fenlavio.app.zearp.bean.ContBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * 评论
 */

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * Used for inflating, Glide loads, preferences, starting activities and toasts.
     */
    private Context context;
    /**
     * The only data source. getItemCount() and every bind index into getData() by adapter
     * position, and like or dislike taps change its items in place.
     */
    private ContBean contBean;
    /**
     * Handed to each holder in onCreateViewHolder(). A listener set later only reaches holders
     * created after that.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong=null;
    /**
     * Holds the most recently opened report dialog. The handler dismisses whatever this field
     * refers to when a report reply arrives.
     */
    private Dialog dialShareDialog;
    private TextView hasnum;
    /**
     * Assigned in onCreateViewHolder(), so the click handlers that read it run only on rows that
     * already have a holder.
     */
    private SharedPreferences preferences;
    private int max = 20;
    /**
     * Report reasons shown in the dialog list. The dialog callbacks index this array with the
     * tapped row, and the chosen text is sent as the "Reason" value.
     */
    private String[] str = {"政治敏感", "发布淫秽信息", "广告等垃圾内容", "欺诈骗钱", "人身攻击", "其他"};
    /**
     * Replaced on every bind, so after binding it holds the reply adapter of the row bound last,
     * not of any particular row.
     */
    private CommentitemAdapter commentitemAdapter;
    /**
     * Created once in the constructor from context and reused for every row.
     */
    private LayoutInflater inflater;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the row root's layout_ attributes are not turned into layout
        // params here, and RecyclerView supplies its own when the row is attached.
        View view = inflater.inflate(R.layout.activity_comment_item, null, false);
        // Reloaded for each new holder. The "Register" file supplies the login flag and user id
        // read at tap time.
        preferences = context.getSharedPreferences("Register", Context.MODE_PRIVATE);
        // Passes the adapter-level listeners as they stand now. The holder keeps these references
        // for its whole life.
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener,mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.NickName.setText(contBean.getData().get(position).getNickName());
        holder.PublishDate.setText(contBean.getData().get(position).getPublishDate());
        holder.Content.setText(contBean.getData().get(position).getContent());
        // The counts are Strings, so setText shows them as text rather than treating them as
        // resource ids.
        holder.GoodCount.setText(contBean.getData().get(position).getGoodCount());
        holder.BadCount.setText(contBean.getData().get(position).getBadCount());
        // A picture value starting with "http" is loaded as it is. Any other value is appended to
        // ImageLoaderUtil.image, e.g. "a/b.jpg" loads ImageLoaderUtil.image + "a/b.jpg".
        // getPicture() must not be null here.
        if (contBean.getData().get(position).getPicture().startsWith("http")) {
            // The current time as the signature gives each bind a new cache key, so Glide loads
            // the picture again instead of reusing a cached bitmap for the same URL.
            String str = String.valueOf(System.currentTimeMillis());
            // The bitmap is decoded at 200x200 and center-cropped, and the same mipmap stands in
            // while loading and on error.
            Glide.with(context)
                    .load(contBean.getData().get(position).getPicture())
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .signature(new StringSignature(str))
                    .override(200, 200)
                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                    .error(R.mipmap.t01ffbdf36cec97ff43)
                    .into(new BitmapImageViewTarget(holder.Picture) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            //谷歌support包提供了圆角图片显示包,这里需要将Bitmap对象转换
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // Crops the drawable to a circle before it replaces the placeholder in
                            // the recycled image view.
                            circularBitmapDrawable.setCircular(true);
                            holder.Picture.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } else {
            // Same per-bind signature as in the "http" branch, so relative paths also bypass the
            // cached bitmap.
            String str = String.valueOf(System.currentTimeMillis());
            Glide.with(context)
                    .load(ImageLoaderUtil.image + contBean.getData().get(position).getPicture())
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .signature(new StringSignature(str))
                    .override(200, 200)
                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                    .error(R.mipmap.t01ffbdf36cec97ff43)
                    .into(new BitmapImageViewTarget(holder.Picture) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            //谷歌support包提供了圆角图片显示包,这里需要将Bitmap对象转换
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.Picture.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }
        // Only "yes" and "no" are handled. Any other value leaves the icon and listener as the
        // recycled row last had them.
        if (contBean.getData().get(position).getGoodPoint().equals("yes")) {
            holder.GoodPoint.setImageResource(R.mipmap.zann);
            // 复用的行可能还带着上一条评论的点赞监听
            holder.GoodPoint.setOnClickListener(null);
        } else if (contBean.getData().get(position).getGoodPoint().equals("no")) {
            holder.GoodPoint.setImageResource(R.mipmap.zan);
            // The listener captures the position given to this bind and uses it to reach the bean
            // on tap.
            holder.GoodPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the user taps, not when the row is bound, so logging
                    // in after the list appears takes effect on the next tap.
                    boolean state = preferences.getBoolean("state", false);
                    String UserIDC = preferences.getString("UserIDC", "");
                    if (state) {
                        // content() does not report its outcome back, so the local update below
                        // runs whether or not the request succeeds.
                        content("good", UserIDC, contBean.getData().get(position).getIDC());
                        // The icon and count are updated at once, without waiting for the server
                        // reply. The bean is marked liked with the count plus one, e.g. "12" shows
                        // "13", so a later rebind shows the same, and the tap is not taken again.
                        if (contBean.getData().get(position).getGoodPoint().equals("no")) {
                            holder.GoodPoint.setImageResource(R.mipmap.zann);
                            // GoodCount must be a decimal integer string, or parseInt throws
                            // NumberFormatException inside the click.
                            int count = Integer.parseInt(contBean.getData().get(position).getGoodCount());
                            holder.GoodCount.setText((count + 1) + "");
                            contBean.getData().get(position).setGoodPoint("yes");
                            contBean.getData().get(position).setGoodCount((count + 1) + "");
                            holder.GoodPoint.setOnClickListener(null);
                        }

                    } else {
                        // When not logged in, the tap only opens registration and changes nothing
                        // in the row.
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }
        // Mirrors the like handling: an already disliked comment shows the filled icon and takes
        // no tap.
        if (contBean.getData().get(position).getBadPoint().equals("yes")) {
            holder.BadPoint.setImageResource(R.mipmap.bzan);
            holder.BadPoint.setOnClickListener(null);

        } else if (contBean.getData().get(position).getBadPoint().equals("no")) {
            holder.BadPoint.setImageResource(R.mipmap.buzan);
            holder.BadPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    String UserIDC = preferences.getString("UserIDC", "");
                    if (state) {
                        // Same request as the like, with "bad" as the GoodOrBad value.
                        content("bad", UserIDC, contBean.getData().get(position).getIDC());
                        if (contBean.getData().get(position).getBadPoint().equals("no")) {
                            holder.BadPoint.setImageResource(R.mipmap.bzan);
                            // BadCount must be a decimal integer string. The displayed value is
                            // the bean's count plus one, kept in the bean as for the like.
                            int count = Integer.parseInt(contBean.getData().get(position).getBadCount());
                            holder.BadCount.setText((count + 1) + "");
                            contBean.getData().get(position).setBadPoint("yes");
                            contBean.getData().get(position).setBadCount((count + 1) + "");
                            holder.BadPoint.setOnClickListener(null);
                        }
                    } else {
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }
        // Each bind gives the nested reply list a fresh layout manager along with the fresh
        // adapter below.
        holder.comment_item.setLayoutManager(new LinearLayoutManager(context));
        // The "quanbu" view shows only when the comment has more than three replies, e.g. 4
        // replies show it and 3 hide it. getReplayData() must not be null.
        if (contBean.getData().get(position).getReplayData().size()>3){
            holder.quanbu.setVisibility(View.VISIBLE);
        } else {
            holder.quanbu.setVisibility(View.GONE);
        }
        // Wraps this comment's own reply list, so the nested rows reflect the bean as it is at
        // bind time.
        commentitemAdapter=new CommentitemAdapter(context,contBean.getData().get(position).getReplayData());
        holder.comment_item.setAdapter(commentitemAdapter);
        // Tells the new adapter to redraw from its list right after it is attached.
        commentitemAdapter.notifyDataSetChanged();

        // Tapping the row area or the text opens CommentitemActivity with both ReplayCommentIDC
        // and TopParentCommentIDC set to this comment's IDC, i.e. a reply addressed to the top
        // comment itself.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC", "");
                if (state) {
                    Intent intent = new Intent(context, CommentitemActivity.class);
                    intent.putExtra("UserIDC", UserIDC);
                    intent.putExtra("VideoIDC", contBean.getData().get(position).getVideoIDC());
                    intent.putExtra("VideoDetailIDC", contBean.getData().get(position).getVideoDetailIDC());
                    intent.putExtra("ReplayCommentIDC", contBean.getData().get(position).getIDC());
                    intent.putExtra("TopParentCommentIDC", contBean.getData().get(position).getIDC());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    context.startActivity(intent);
                }


            }
        });

        // Same extras as the tap on lin above.
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC", "");
                if (state) {
                    Intent intent = new Intent(context, CommentitemActivity.class);
                    intent.putExtra("UserIDC", UserIDC);
                    intent.putExtra("VideoIDC", contBean.getData().get(position).getVideoIDC());
                    intent.putExtra("VideoDetailIDC", contBean.getData().get(position).getVideoDetailIDC());
                    intent.putExtra("ReplayCommentIDC", contBean.getData().get(position).getIDC());
                    intent.putExtra("TopParentCommentIDC", contBean.getData().get(position).getIDC());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    context.startActivity(intent);
                }


            }
        });
        // posit indexes this comment's reply list. The reply's CurIDC becomes ReplayCommentIDC,
        // while TopParentCommentIDC stays the top comment's IDC, so the new reply hangs under the
        // same thread.
        commentitemAdapter.setOnItemClickListener(new CommentitemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC", "");
                if (state) {
                    Intent intent = new Intent(context, CommentitemActivity.class);
                    intent.putExtra("UserIDC", UserIDC);
                    intent.putExtra("VideoIDC", contBean.getData().get(position).getVideoIDC());
                    intent.putExtra("VideoDetailIDC", contBean.getData().get(position).getVideoDetailIDC());
                    intent.putExtra("ReplayCommentIDC", contBean.getData().get(position).getReplayData().get(posit).getCurIDC());
                    intent.putExtra("TopParentCommentIDC", contBean.getData().get(position).getIDC());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // A long press on a reply opens the report dialog aimed at that reply rather than at the
        // top comment.
        commentitemAdapter.setOnItemLongClickListener(new CommentitemAdapter.OnRecyclerItemLongListener() {
            @Override
            public void onItemLongClick(View view, int posit) {
                dialog(position, posit);
            }
        });
        // The report icon reports the top comment, through the one-argument dialog().
        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(position);
            }
        });
        // The avatar and the "quanbu" view both open particularsActivity with the comment's IDC as
        // TopParentIDC.
        holder.Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,particularsActivity.class);
                intent.putExtra("TopParentIDC",contBean.getData().get(position).getIDC());
                context.startActivity(intent);
            }
        });
        holder.quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,particularsActivity.class);
                intent.putExtra("TopParentIDC",contBean.getData().get(position).getIDC());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item in getData(), which must not be null. After changing the list, the
        // caller has to notify the adapter.
        return contBean.getData().size();
    }

    /**
     * Keeps the given bean by reference, so changes the caller makes to its list are what the next
     * bind reads.
     */
    public CommentAdapter(Context context, ContBean contBean) {
        this.context = context;
        this.contBean = contBean;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches the row's views once per holder. It also forwards taps and long presses on the whole
     * row to the adapter-level listeners it was given.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private CustomImageView Picture;
        private TextView NickName;
        private TextView PublishDate;
        private TextView Content;
        private RecyclerView comment_item;
        private TextView quanbu;
        private LinearLayout lin;
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong=null;
        private ImageView report;
        private TextView GoodCount;
        private TextView BadCount;
        private ImageView GoodPoint;
        private ImageView BadPoint;

        /**
         * Each view is looked up once here instead of on every bind.
         */
        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener,OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = mListener;
            this.mOnItemLong=longListener;
            Picture = (CustomImageView) itemView.findViewById(R.id.Picture);
            NickName = (TextView) itemView.findViewById(R.id.NickName);
            PublishDate = (TextView) itemView.findViewById(R.id.PublishDate);
            Content = (TextView) itemView.findViewById(R.id.Content);
            comment_item=(RecyclerView) itemView.findViewById(R.id.comment_item);
            quanbu=(TextView) itemView.findViewById(R.id.quanbu);
            lin=(LinearLayout) itemView.findViewById(R.id.lin);
            GoodCount = (TextView) itemView.findViewById(R.id.GoodCount);
            BadCount = (TextView) itemView.findViewById(R.id.BadCount);
            GoodPoint=(ImageView) itemView.findViewById(R.id.GoodPoint);
            BadPoint=(ImageView) itemView.findViewById(R.id.BadPoint);
            report = (ImageView) itemView.findViewById(R.id.report_it);
            // Child views with their own click listeners, such as Content and lin, handle their
            // own taps, so these row listeners fire only for the rest of the row.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener gets getAdapterPosition() as it is, which can be
                // RecyclerView.NO_POSITION (-1) while an update is pending.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(mOnItemLong!=null){
                mOnItemLong.onItemLongClick(v,getPosition());
            }
            // Returning true consumes the long press even with no listener set, so no ordinary
            // click follows it.
            return true;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemLongClickListener(OnRecyclerItemLongListener listener) {
        this.mOnItemLong = listener;
    }
    /**
     * 评论的点击事件
     *
     * @param GoodOrBad
     * @param UserIDC
     * @param CommentIDC
     */
    private void content(String GoodOrBad, String UserIDC, String CommentIDC) {
        // Sends CommentIDC, GoodOrBad and UserIDC to HttpUtil.enquPost with "3106" as its url
        // argument. The reply is only logged and never changes the row. If building the JSON
        // throws, the trace is printed and no request is sent.
        try {
            String url = "3106";
            JSONObject job = new JSONObject();
            job.put("CommentIDC", CommentIDC);
            job.put("GoodOrBad", GoodOrBad);
            job.put("UserIDC", UserIDC);
            // Montage.getString turns the JSON object into the request string, which is logged
            // before sending.
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String result) {
                    String strrm = result.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);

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
     * 举报评论
     *
     * @param UserIDC
     * @param str
     * @param CommentIDC
     */
    private void Reason(String UserIDC, String str, String CommentIDC) {
        // Same request shape as content(), with a "Reason" key and "3107" as the url argument. On
        // success the decoded reply goes to the handler, and on failure only a log line is
        // written, so the dialog stays open.
        try {
            String url = "3107";
            JSONObject job = new JSONObject();
            job.put("CommentIDC", CommentIDC);
            job.put("Reason", str);
            job.put("UserIDC", UserIDC);
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String result) {
                    String strrm = result.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    // The handler was created with no Looper argument, so it runs on the thread
                    // that built the adapter. The toast and dismiss in handleMessage run there
                    // rather than on the callback's thread.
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
     * Handles message 0 from Reason(). It reads the reply's "Data" and "Error" fields and closes
     * the current report dialog on either recognised outcome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // getString throws JSONException when a key is missing. If "Data" is
                        // absent, the "Error" check below is skipped and the catch only prints the
                        // trace.
                        String strrm = msg.obj.toString();
                        JSONObject object = new JSONObject(strrm);
                        // A "Data" of "success" shows a toast and closes the dialog.
                        if (object.getString("Data").equals("success")) {
                            Toast.makeText(context, "举报成功", Toast.LENGTH_LONG).show();
                            dialShareDialog.dismiss();
                        }
                        // The "Error" text is compared exactly with a fixed message, and the same
                        // text is shown in the toast before the dialog closes.
                        if (object.getString("Error").equals("已经举报过该条评论，请耐心等待工作人员处理！")) {
                            Toast.makeText(context, "已经举报过该条评论，请耐心等待工作人员处理！", Toast.LENGTH_LONG).show();
                            dialShareDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a report dialog for reply positi of the comment at position. It stores the dialog in
     * dialShareDialog so the handler can close it once the report reply arrives.
     */
    public void dialog(final int position, final int positi) {
        dialShareDialog = new Dialog(context, R.style.dialog);
        dialShareDialog.setContentView(R.layout.goumaisp);
        dialShareDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialShareDialog.getWindow().getAttributes();
        // lp is the window's own attributes object, set up here before show() with a 0.7 dim, full
        // width and wrapped height.
        lp.dimAmount = 0.7f;
        dialShareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialShareDialog.getWindow().setGravity(Gravity.NO_GRAVITY);
        dialShareDialog.show();
        Button iv_close = (Button) dialShareDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the button sends nothing. Touching outside also cancels, as set
                // above.
                dialShareDialog.dismiss();
            }
        });
        // Lists the entries of str, one row per reason, with the index of the tapped row passed
        // back as posit.
        RecyclerView recycler = (RecyclerView) dialShareDialog.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        MyRecyclerAdapter recycleAdapter = new MyRecyclerAdapter(context, str);
        recycler.setAdapter(recycleAdapter);
        recycler.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL));
        recycleAdapter.setOnItemClickListener(new MyRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                // Login is checked at the moment a reason is tapped, and a logged-out user is sent
                // to registration with the dialog left open.
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC", "");
                if (state) {
                    // Reports the reply's CurIDC with the tapped reason text. The dialog stays up
                    // until the handler receives a recognised reply.
                    Reason(UserIDC, str[posit], contBean.getData().get(position).getReplayData().get(positi).getCurIDC());
                } else {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Same dialog as the two-argument form. The only difference is the report target, which is the
     * top comment's IDC instead of a reply's CurIDC.
     */
    public void dialog(final int position) {
        dialShareDialog = new Dialog(context, R.style.dialog);
        dialShareDialog.setContentView(R.layout.goumaisp);
        dialShareDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialShareDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialShareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialShareDialog.getWindow().setGravity(Gravity.NO_GRAVITY);
        dialShareDialog.show();
        Button iv_close = (Button) dialShareDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialShareDialog.dismiss();
            }
        });
        RecyclerView recycler = (RecyclerView) dialShareDialog.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        MyRecyclerAdapter recycleAdapter = new MyRecyclerAdapter(context, str);
        recycler.setAdapter(recycleAdapter);
        recycler.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL));
        recycleAdapter.setOnItemClickListener(new MyRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC", "");
                if (state) {
                    // str[posit] is the tapped reason, and the target is the top comment at
                    // position.
                    Reason(UserIDC, str[posit], contBean.getData().get(position).getIDC());
                } else {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }
}
