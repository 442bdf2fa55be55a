/*
 * Shows a list of ParticularsBean reply entries, one row each, with two name labels, a reply
 * marker and the reply text. The list is passed in at construction and read by position on every
 * bind. There is no setter, so changes appear only after the caller edits that same List and calls
 * one of the adapter's notify methods. Click and long-click listeners are copied into each holder
 * when it is created.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.ParticularsBean;

import java.util.List;

public class ParticularsAdapter extends RecyclerView.Adapter<ParticularsAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so this is the caller's list. A null list makes
     * getItemCount throw.
     */
    private List<ParticularsBean.DataBean.ReplayDataBean> replayData;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;

    public ParticularsAdapter(Context context, List<ParticularsBean.DataBean.ReplayDataBean> replayData) {
        this.context = context;
        this.replayData = replayData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes from XML are not applied,
        // and RecyclerView gives the row default layout params instead.
        View view = inflater.inflate(R.layout.activity_comment_itemxq, null, false);
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The NickName view receives getReplyNickName, and the ReplyNickName view receives
        // getNickName followed by a full-width colon. For example, nickName "x" shows as "x：".
        holder.NickName.setText(replayData.get(position).getReplyNickName());
        // TextUtils.isEmpty is true for both null and "", so replyTag shows only when there is a
        // reply nickname. Both branches set visibility because a recycled holder may still carry
        // the state of its previous row.
        if (TextUtils.isEmpty(replayData.get(position).getReplyNickName())) {
            holder.replyTag.setVisibility(View.GONE);
        } else {
            holder.replyTag.setVisibility(View.VISIBLE);
        }
        holder.ReplyNickName.setText(replayData.get(position).getNickName() + "：");
        holder.Content.setText(replayData.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size.
        return replayData.size();
    }

    /**
     * Looks up its four text views once by id, with replyTag taken from id a, and makes itself the
     * handler for taps and long presses on the whole row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        private TextView ReplyNickName;
        private TextView Content, replyTag;
        private TextView NickName;


        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            this.mOnItemLong = longListener;

            ReplyNickName = (TextView) itemView.findViewById(R.id.ReplyNickName);
            Content = (TextView) itemView.findViewById(R.id.Content);
            NickName = (TextView) itemView.findViewById(R.id.NickName);
            replyTag = (TextView) itemView.findViewById(R.id.a);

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
     * Only holders created after this call get the listener, because onCreateViewHolder copies it
     * at creation time.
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
