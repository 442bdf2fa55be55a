/*
 * Feeds a RecyclerView with one row per element of the getAuthorityrelease() list in a
 * MainpageBean.DataBean, each row showing a picture and a title in the activity_recommend_item
 * layout. The data object is kept by reference and read on every bind and count, so changes to its
 * list appear only after the caller notifies the adapter. Click and long-click listeners are
 * stored on the adapter, copied into each holder when it is created, and invoked from the holder
 * with the row position.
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

public class AuthorityreleaseAdapter extends RecyclerView.Adapter<AuthorityreleaseAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private MainpageBean.DataBean dataXiance;
    public AuthorityreleaseAdapter(Context context, MainpageBean.DataBean dataXiance){
        this.context = context;
        this.dataXiance = dataXiance;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public AuthorityreleaseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_recommend_item, parent,false);
        // The holder copies the listener fields as they are right now. A listener set later does
        // not reach holders that already exist, so set both before the list is first laid out.
        AuthorityreleaseAdapter.MyViewHolder holder = new AuthorityreleaseAdapter.MyViewHolder(view,mOnItemClickListener,mOnItemLong);
        return holder;
    }
    // 调用需要实现的接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong=null;
    @Override
    public void onBindViewHolder(AuthorityreleaseAdapter.MyViewHolder holder, int position) {
        // A picture value starting with "http" is loaded as given. Any other value is treated as a
        // path and prefixed with ImageLoaderUtil.image before loading, so "a.jpg" becomes
        // ImageLoaderUtil.image + "a.jpg".
        if (dataXiance.getAuthorityrelease().get(position).getPicture().startsWith("http")){
            ImageLoaderUtil.displayBannerImage(dataXiance.getAuthorityrelease().get(position).getPicture(),holder.imageView);
        }else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image+dataXiance.getAuthorityrelease().get(position).getPicture(),holder.imageView);
        }
        holder.title.setText(dataXiance.getAuthorityrelease().get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so a position in onBindViewHolder indexes the list
        // directly.
        return dataXiance.getAuthorityrelease().size();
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
                // The listener gets the row's adapter position, which indexes the same
                // getAuthorityrelease() list the row was bound from.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click is
            // delivered after it.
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
