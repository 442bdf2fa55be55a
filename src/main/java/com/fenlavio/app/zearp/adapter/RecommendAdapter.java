/*
 * Gives RecyclerView adapters a shared row holder that passes taps and long presses on a row, with
 * that row's adapter position, to two listeners. The class is abstract, so a subclass supplies the
 * create, bind and count methods and hands its listeners to each holder it creates.
 */
package com.fenlavio.app.zearp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表适配器的公共部分：行的 ViewHolder 把点击、长按交给两个监听（NewsAdapter 用它的行）
 */
public abstract class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private OnRecyclerViewItemClickListener mOnItemClickListener;
        private OnRecyclerItemLongListener mOnItemLong;

        /**
         * The holder registers itself on the row view here, so both listeners must be known when
         * the holder is built. A null listener just makes that gesture do nothing.
         */
        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            mOnItemClickListener = listener;
            mOnItemLong = longListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getAdapterPosition());
            }
            // Returns true even with no long listener set, so the long press is always consumed
            // and no click follows it.
            return true;
        }
    }
}
