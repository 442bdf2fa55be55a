/*
 * Feeds a RecyclerView with one row per element of an EconomyBeanyi's getData() list, each row
 * showing a picture and a title in the activity_recommend_item layout. The bean is held by
 * reference and read on every bind and count. Click and long-click listeners are set on the
 * adapter, passed into each holder at creation, and invoked from the holder with the row position,
 * which indexes the same list.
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
import com.fenlavio.app.zearp.bean.EconomyBeanyi;
import com.fenlavio.utils.ImageLoaderUtil;

public class EconomyAdapter extends RecyclerView.Adapter<EconomyAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private EconomyBeanyi economyBeanyi;
    public EconomyAdapter(Context context, EconomyBeanyi economyBeanyi){
        this.context = context;
        this.economyBeanyi = economyBeanyi;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_recommend_item, parent,false);
        // Holders copy the listener fields now. A listener set after a holder exists does not
        // reach that holder.
        MyViewHolder holder = new MyViewHolder(view,mOnItemClickListener,mOnItemLong);
        return holder;
    }
    // 调用需要实现的接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong=null;
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A picture value beginning with http is treated as a full URL. Any other value is taken
        // as a path, and ImageLoaderUtil.image is put in front before loading.
        if (economyBeanyi.getData().get(position).getPicture().startsWith("http")){
            ImageLoaderUtil.displayBannerImage(economyBeanyi.getData().get(position).getPicture(),holder.imageView);
        }else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image+economyBeanyi.getData().get(position).getPicture(),holder.imageView);
        }
        holder.title.setText(economyBeanyi.getData().get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // There is one row per list element, so an empty list shows nothing and bind positions
        // index the list directly.
        return economyBeanyi.getData().size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        private ImageView imageView;
        private TextView title;
        private  OnRecyclerViewItemClickListener  mOnItemClickListener=null;
        private  OnRecyclerItemLongListener  mOnItemLong  =null;
        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener,OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener=mListener;
            this.mOnItemLong=longListener;
            imageView= (ImageView) itemView.findViewById(R.id.imageView);
            title= (TextView) itemView.findViewById(R.id.title);
//          为ItemView添加点击事件
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Nothing happens on click unless setOnItemClickListener ran before this holder
                // was created.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
    //////////设置点击事件
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemLongClickListener(OnRecyclerItemLongListener listener){
        this.mOnItemLong = listener;
    }
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public static interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
