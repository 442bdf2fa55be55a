/*
 * Shows the main page's hotspot entries, except the first, in a RecyclerView as an image with a
 * title. It passes card taps to optional click and long-click listeners. Bound positions are
 * shifted by one into the hotspot list, so position 0 shows entry 1. Listeners are copied into
 * each holder when it is created, so the setters must run before cards are created.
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

public class HotspotAdapter extends RecyclerView.Adapter<HotspotAdapter.MyViewHolder> {

    /**
     * Main-page data whose getHotspot list feeds the cards; it is read on every bind.
     */
    private MainpageBean.DataBean dataXiance;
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

    public HotspotAdapter(Context context, MainpageBean.DataBean dataXiance) {
        this.context = context;
        this.dataXiance = dataXiance;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_recommend_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 第一条热点不在列表中显示，因此下标偏移一位
        if (dataXiance.getHotspot().get(position + 1).getPicture().startsWith("http")) {
            // Absolute URLs load as given; anything else is taken as a relative path under
            // ImageLoaderUtil.image.
            ImageLoaderUtil.displayBannerImage(dataXiance.getHotspot().get(position + 1).getPicture(), holder.imageView);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + dataXiance.getHotspot().get(position + 1).getPicture(), holder.imageView);
        }
        holder.title.setText(dataXiance.getHotspot().get(position + 1).getTitle());
    }

    @Override
    public int getItemCount() {
        // With 5 hotspots this returns 4, and the last card, position 3, binds entry 4.
        return dataXiance.getHotspot().size() - 1;
    }

    /**
     * Static holder keeping its own copies of the listeners handed in at creation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;

        private ImageView imageView;
        private TextView title;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = mListener;
            this.mOnItemLong = longListener;

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the card position, which is one less than the entry's index in
                // getHotspot, so a listener must add one to reach that entry.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so the click handler does not also run.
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
