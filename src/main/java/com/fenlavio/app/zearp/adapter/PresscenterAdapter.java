/*
 * Lists news items from a MainpageBean with the first item skipped, so row p shows item p + 1 and
 * the row count is one less than the list size. Each row loads its picture, prefixing relative
 * paths with ImageLoaderUtil.image, and sets its title. The click listener is handed to each
 * holder when that holder is created, so it must be set before the rows are first built in order
 * to reach them.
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
import com.fenlavio.app.zearp.bean.MainpageBean;
import com.fenlavio.utils.ImageLoaderUtil;

/**
 * 首页新闻中心列表：第一条显示在列表上方，这里从第二条开始
 */
public class PresscenterAdapter extends RecyclerView.Adapter<PresscenterAdapter.MyViewHolder> {

    private MainpageBean.DataBean dataXiance;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public PresscenterAdapter(Context context, MainpageBean.DataBean dataXiance) {
        this.dataXiance = dataXiance;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_news_item, parent, false);
        return new MyViewHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Example: with 4 news items, rows 0–2 show items 1–3.
        MainpageBean.DataBean.NewsCenterBean news = dataXiance.getNewsCenter().get(position + 1);
        // URLs starting with http are loaded directly; others are treated as paths under
        // ImageLoaderUtil.image.
        if (news.getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(news.getPicture(), holder.Picture);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + news.getPicture(), holder.Picture);
        }
        holder.Title.setText(news.getTitle());
    }

    @Override
    public int getItemCount() {
        // With a single news item the list is empty.
        return dataXiance.getNewsCenter().size() - 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnRecyclerViewItemClickListener mOnItemClickListener;
        private ImageView Picture;
        private TextView Title;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener) {
            super(itemView);
            mOnItemClickListener = listener;
            Picture = (ImageView) itemView.findViewById(R.id.Picture);
            Title = (TextView) itemView.findViewById(R.id.Title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The reported position is the row index, which is one less than the news item's
                // index in getNewsCenter().
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * This only affects holders created after the call.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
