/*
 * Shows the mini-video entries of one MainpageBean.DataBean as rows with a picture and a title.
 * getMiniVideo() is read again on every count and bind, so that list must stay non-null for as
 * long as the adapter is attached. Click and long-click listeners are stored on the adapter and
 * copied into each holder when it is created, and the holder forwards taps on the whole row to
 * them with a position.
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

public class MiniVideoAdapter extends RecyclerView.Adapter<MiniVideoAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor with no setter, so showing another data bean means building a
     * new adapter.
     */
    private MainpageBean.DataBean dataXiance;


    /**
     * Kept here only to hand to holders in onCreateViewHolder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    public MiniVideoAdapter(Context context, MainpageBean.DataBean dataXiance) {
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


        // A picture starting with "http" is used as a full URL, and anything else is prefixed with
        // ImageLoaderUtil.image, e.g. "img/a.jpg" becomes ImageLoaderUtil.image + "img/a.jpg". A
        // null picture throws at startsWith.
        if (dataXiance.getMiniVideo().get(position).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(dataXiance.getMiniVideo().get(position).getPicture(), holder.imageView);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + dataXiance.getMiniVideo().get(position).getPicture(), holder.imageView);
        }

        holder.title.setText(dataXiance.getMiniVideo().get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        // The row count is the mini-video list size, and an empty list shows no rows.
        return dataXiance.getMiniVideo().size();
    }

    /**
     * Looks up its image and title views once by id and makes itself the click and long-click
     * handler for the whole row.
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

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current adapter position, which is
                // RecyclerView.NO_POSITION while the row is being removed or before a pending
                // layout update.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View v) {

            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, this.getPosition());
            }

            // Returning true consumes the long press, so the row's plain click does not also fire
            // after it.
            return true;
        }
    }

    /**
     * Reaches only holders created after this call, because onCreateViewHolder copies the current
     * listener into each new holder. Set listeners before the list lays out its first rows.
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
