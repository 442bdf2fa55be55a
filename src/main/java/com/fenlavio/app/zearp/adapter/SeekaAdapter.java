/*
 * Shows the hot search keywords from a KeyBean as text rows and reports the position of a tapped
 * row to one click listener. The count and each bind read keyBean.getData() directly, so the bean
 * and its list must be non-null, and rows follow the list's order.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.KeyBean;

/**
 * 搜索页的热门搜索词
 */
public class SeekaAdapter extends RecyclerView.Adapter<SeekaAdapter.MyViewHolder> {

    private KeyBean keyBean;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public SeekaAdapter(Context context, KeyBean keyBean) {
        this.keyBean = keyBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.activity_seeka_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.key.setText(keyBean.getData().get(position).getKey());
        // A fresh click listener replaces the one from the holder's last use on every bind. It
        // reads mOnItemClickListener only at tap time, so a listener set after the rows are bound
        // still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current index, which is NO_POSITION (-1)
                    // while the row is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyBean.getData().size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView key;

        public MyViewHolder(View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.key);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
