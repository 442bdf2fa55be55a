/*
 * Shows the today-select entries of one MainpageBean.DataBean as picture-and-title rows.
 * getTodaySelect() is read on every count and bind, so that list must be non-null while the
 * adapter is attached. The adapter stores its click and long-click listeners and passes them into
 * each holder when it is created. The holder then forwards taps on the whole row, with a position,
 * to whichever listener it received.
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

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Given once to the constructor with no setter, so a different data bean needs a new adapter.
     */
    private MainpageBean.DataBean dataXiance;


    /**
     * Stored only to be copied into each new holder in onCreateViewHolder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    public PictureAdapter(Context context, MainpageBean.DataBean dataXiance) {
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
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // A picture starting with "http" is loaded as is, and any other value is treated as
        // relative and prefixed with ImageLoaderUtil.image. For example, "p/1.jpg" becomes
        // ImageLoaderUtil.image + "p/1.jpg". A null picture throws at startsWith.
        if (dataXiance.getTodaySelect().get(position).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(dataXiance.getTodaySelect().get(position).getPicture(), holder.imageView);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + dataXiance.getTodaySelect().get(position).getPicture(), holder.imageView);
        }

        holder.title.setText(dataXiance.getTodaySelect().get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        // The row count equals the today-select list size, and an empty list shows nothing.
        return dataXiance.getTodaySelect().size();
    }

    /**
     * Finds its image and title views once by id, then registers itself for taps and long presses
     * on the whole row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        private ImageView imageView;
        private TextView title;


        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            this.mOnItemLong = longListener;

            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);

            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION if the row is being removed
                // or layout is pending.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View v) {

            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, this.getPosition());
            }

            // Returning true consumes the long press, so the plain click is not also performed.
            return true;
        }
    }

    /**
     * A holder keeps the listener it was built with, so call this before the list creates rows.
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
