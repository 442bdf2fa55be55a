/*
 * Shows LatestNews data items in a RecyclerView as cards with a picture, title and content text.
 * Taps are passed to optional click and long-click listeners by card position. Each new holder
 * gets the listeners set at the time it is created and keeps them. So setOnItemClickListener and
 * setOnItemLongClickListener must be called before the list first lays out its cards; a listener
 * set later misses cards that already exist.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.LatestNews;
import com.fenlavio.utils.ImageLoaderUtil;

public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.MyViewHolder> {

    /**
     * Data source read on every bind and count, so changes to its getData list show once the
     * adapter is notified.
     */
    private LatestNews latestNews;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 设置两个点击事件抽象方法
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }
    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int pos);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    public LatestNewsAdapter(Context context, LatestNews latestNews) {
        this.context = context;
        this.latestNews = latestNews;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_news_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An "http" prefix marks a full URL used as is; other values are relative and get
        // ImageLoaderUtil.image in front, e.g. "n.png" becomes image + "n.png".
        if (latestNews.getData().get(position).getPicture().startsWith("http")){
            ImageLoaderUtil.displayBannerImage(latestNews.getData().get(position).getPicture(), holder.Picture);
        }else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + latestNews.getData().get(position).getPicture(), holder.Picture);
        }
        holder.Title.setText(latestNews.getData().get(position).getTitle());
        holder.Content.setText(latestNews.getData().get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // The count equals the data list size, and the positions bound above index that same list
        // directly, with no offset.
        return latestNews.getData().size();
    }

    /**
     * Static holder; it calls only the listener copies passed to its constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;

        private ImageView Picture;
        private TextView Title;
        private TextView Content;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = mListener;
            this.mOnItemLong = longListener;

            Picture = (ImageView) itemView.findViewById(R.id.Picture);
            Title = (TextView) itemView.findViewById(R.id.Title);
            Content = (TextView) itemView.findViewById(R.id.Content);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the card's position in the adapter data, which is its
                // index into latestNews.getData().
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {//创建set方法，外部调用这个
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener listener) {//创建set方法，外部调用这个
        mOnItemLong = listener;
    }

}
