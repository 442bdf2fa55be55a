/*
 * Renders search results from a SeekaBean, where each entry's infoType picks one of two layouts in
 * activity_news_item. Type "0" shows a title, an episode count, a date, a type and a source, plus
 * a horizontal strip of numbered episode buttons. Type "1" shows a title with text decoded from
 * expl. The play label and each episode button start VideoPlaybackPageActivity with the entry's
 * IDC and an index, which is empty for play and one-based for an episode. The Context sits in a
 * static field so that the static holder can build its layout manager.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.bean.SeekaBean;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;

public class SeekalistAdapter extends RecyclerView.Adapter<SeekalistAdapter.MyViewHolder> {

    /**
     * Static so that MyViewHolder, a static nested class, can pass it to LinearLayoutManager. Each
     * constructor call overwrites it, so all instances share the last Context given.
     */
    private static Context context;
    private LayoutInflater inflater;
    /**
     * Read by position in every bind, click and count, and there is no setter to replace it.
     */
    private SeekaBean seekaBean;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    public SeekalistAdapter(Context context, SeekaBean seekaBean) {
        SeekalistAdapter.context = context;
        this.seekaBean = seekaBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_news_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        //图片
        if (seekaBean.getData().get(position).getPicture().startsWith("http")) {
            // A picture starting with "http" is used as is, and any other value is prefixed with
            // ImageLoaderUtil.image. A null picture throws at startsWith.
            ImageLoaderUtil.displayBannerImage(seekaBean.getData().get(position).getPicture(), holder.Picture);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + seekaBean.getData().get(position).getPicture(), holder.Picture);
        }

        // This is an exact string compare, so only "0" and "1" are handled. Any other value
        // changes no visibility, which leaves a recycled holder showing the layout set by its
        // previous row. A null infoType throws here.
        if (seekaBean.getData().get(position).getInfoType().equals("0")) {
            holder.yi.setVisibility(View.GONE);
            holder.ling.setVisibility(View.VISIBLE);
            holder.Title1.setText(seekaBean.getData().get(position).getTitle());
            // The labels put setNum and the other fields inside fixed prefixes. For example,
            // setNum "12" is shown as 共12集.
            holder.SetNum1.setText("共" + seekaBean.getData().get(position).getSetNum() + "集");
            holder.PublishDate1.setText("发布时间：" + seekaBean.getData().get(position).getPublishDate());
            holder.VideoType1.setText("栏目：" + seekaBean.getData().get(position).getVideoType());
            holder.Orginal1.setText("播放来源：" + seekaBean.getData().get(position).getOrginal());

            // The episode strip is visible only on "0" rows, and the "1" branch hides it.
            holder.recyclerView.setVisibility(View.VISIBLE);

        } else if (seekaBean.getData().get(position).getInfoType().equals("1")) {
            holder.recyclerView.setVisibility(View.GONE);
            holder.yi.setVisibility(View.VISIBLE);
            holder.ling.setVisibility(View.GONE);
            holder.Title.setText(seekaBean.getData().get(position).getTitle());
            // expl is passed through HttpUtil.getFromBASE64, and the result is what the row shows.
            String content = HttpUtil.getFromBASE64(seekaBean.getData().get(position).getExpl());
            holder.Content.setText(content);
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row. It reads the entry at the position captured when the row was bound.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, VideoPlaybackPageActivity.class);
                it.putExtra("VideoIDC", seekaBean.getData().get(position).getIDC());
                // Play sends an empty VideoIndex, while the episode strip below sends a one-based
                // number.
                it.putExtra("VideoIndex", "");
                context.startActivity(it);
            }
        });

        // This runs for every infoType, including "1" rows whose strip is hidden. setNum must be a
        // non-negative decimal integer, or parseInt or the array allocation throws. "0" yields an
        // empty strip.
        String setNum = seekaBean.getData().get(position).getSetNum();
        // For example, setNum "3" gives data {"1","2","3"}, which makes three buttons labelled 1
        // to 3.
        int iNum = Integer.parseInt(setNum);
        String[] data = new String[iNum];
        for (int i = 0; i < iNum; i++) {
            data[i] = String.valueOf(i + 1);
        }
        // A fresh VideoPlaybackPageAdapter is built on every bind, so the strip always matches
        // this row's setNum. Its listener is attached right after it is set on the strip.
        final VideoPlaybackPageAdapter pageAdapter = new VideoPlaybackPageAdapter(context, data, "");
        holder.recyclerView.setAdapter(pageAdapter);
        pageAdapter.setOnItemClickListener(new VideoPlaybackPageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // position1 is the zero-based cell in the strip, and position is the outer row
                // captured at bind time. Tapping the first cell therefore sends VideoIndex "1" for
                // that row's IDC.
                int pos = position1 + 1;
                Log.e("pos", String.valueOf(pos));
                Intent it = new Intent(context, VideoPlaybackPageActivity.class);
                it.putExtra("VideoIDC", seekaBean.getData().get(position).getIDC());
                it.putExtra("VideoIndex", String.valueOf(pos));
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the data list.
        return seekaBean.getData().size();
    }

    /**
     * Finds all its views once by id and sets up the strip's horizontal layout manager and
     * decoration here rather than in onBindViewHolder. Because addItemDecoration adds to any
     * decorations already present, doing this once per holder keeps them from piling up when
     * holders are reused.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        private ImageView Picture;
        private TextView Title, Content, Title1, SetNum1, PublishDate1, VideoType1, Orginal1, play;
        private RecyclerView recyclerView;

        private LinearLayout yi, ling;
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;


        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            this.mOnItemLong = longListener;

            Picture = (ImageView) itemView.findViewById(R.id.Picture);
            Title = (TextView) itemView.findViewById(R.id.Title);
            Content = (TextView) itemView.findViewById(R.id.Content);
            yi = (LinearLayout) itemView.findViewById(R.id.yi);
            ling = (LinearLayout) itemView.findViewById(R.id.ling);
            Title1 = (TextView) itemView.findViewById(R.id.Title1);
            SetNum1 = (TextView) itemView.findViewById(R.id.SetNum1);
            PublishDate1 = (TextView) itemView.findViewById(R.id.PublishDate1);
            VideoType1 = (TextView) itemView.findViewById(R.id.VideoType1);
            Orginal1 = (TextView) itemView.findViewById(R.id.Orginal1);
            play = (TextView) itemView.findViewById(R.id.play);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.video_recyclerView);

            // Uses the static context that the adapter constructor set before any holder could be
            // created.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            //设置分割线
            SpacesItemDecoration decoration = new SpacesItemDecoration(0);
            recyclerView.addItemDecoration(decoration);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // Reports getAdapterPosition, which can be RecyclerView.NO_POSITION while the row
                // is being removed.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View v) {

            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, this.getPosition());
            }

            // Returning true consumes the long press, so the row's plain click does not also fire.
            return true;
        }
    }

    /**
     * Reaches only holders created after this call, because each holder copies the listener when
     * onCreateViewHolder runs.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener listener) {
        this.mOnItemLong = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
