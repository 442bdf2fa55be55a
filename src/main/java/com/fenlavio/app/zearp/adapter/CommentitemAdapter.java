/*
 * Lists the replies to one comment in a RecyclerView and never shows more than four rows. Each row
 * shows the author nickname, an optional replied-to nickname and the content. The reply list is
 * held by reference and can be swapped through data(). Click and long-click listeners kept on the
 * adapter are given to each holder when it is created and called from it with the row position.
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
import com.fenlavio.app.zearp.bean.ContBean;

import java.util.List;

public class CommentitemAdapter extends RecyclerView.Adapter<CommentitemAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ContBean.DataBean.ReplayDataBean> replayData;
    public CommentitemAdapter(Context context, List<ContBean.DataBean.ReplayDataBean> replayData){
        this.context=context;
        this.replayData=replayData;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Only replaces the reference. The caller must notify the adapter afterwards for rows to be
     * rebound or recounted.
     */
    public void data(List<ContBean.DataBean.ReplayDataBean> replayData){
        this.replayData=replayData;
    }
    @Override
    public CommentitemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_comment_itemxq, null,false);
        // Listeners are captured at creation, so set them before holders are built.
        CommentitemAdapter.MyViewHolder holder = new CommentitemAdapter.MyViewHolder(view,mOnItemClickListener,mOnItemLong);
        return holder;
    }
    // 调用需要实现的接口
    private CommentitemAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private CommentitemAdapter.OnRecyclerItemLongListener mOnItemLong=null;

    @Override
    public void onBindViewHolder(CommentitemAdapter.MyViewHolder holder, int position) {
        holder.NickName.setText(replayData.get(position).getNickName());
        // When the reply has no replied-to nickname (null or empty), the label view is hidden.
        // Otherwise the label is shown along with the replied-to name.
        if(TextUtils.isEmpty(replayData.get(position).getReplyNickName())){
            holder.replyLabel.setVisibility(View.GONE);
        }else{
            holder.replyLabel.setVisibility(View.VISIBLE);
        }
        // 没有被回复人时只留冒号隔开昵称和内容，不显示 null
        holder.ReplyNickName.setText(TextUtils.isEmpty(replayData.get(position).getReplyNickName()) ? "：" : replayData.get(position).getReplyNickName()+"：");
        holder.Content.setText(replayData.get(position).getContent());
    }
    ///返回子项的个数，最多4条
    @Override
    public int getItemCount() {
        // With 7 replies the adapter gives 4 rows, and with 2 replies it gives 2. Positions beyond
        // 3 never reach onBindViewHolder, so later replies stay unshown.
        return replayData.size() <= 4 ? replayData.size() : 4;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        private TextView ReplyNickName;
        private TextView Content;
        private TextView NickName;
        private TextView replyLabel;
        private OnRecyclerViewItemClickListener mOnItemClickListener=null;
        private OnRecyclerItemLongListener mOnItemLong =null;
        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener,OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener=mListener;
            this.mOnItemLong=longListener;
//          回复人
            ReplyNickName= (TextView) itemView.findViewById(R.id.ReplyNickName);
//          内容
            Content= (TextView) itemView.findViewById(R.id.Content);
            NickName = (TextView) itemView.findViewById(R.id.NickName);
            replyLabel = (TextView) itemView.findViewById(R.id.a);
//          为ItemView添加点击事件
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener gets the adapter position. It equals the index into the reply list,
                // because rows map one to one onto the list's first four entries.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        }
    }
    //////////设置点击事件
    public void setOnItemClickListener(CommentitemAdapter.OnRecyclerViewItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemLongClickListener(CommentitemAdapter.OnRecyclerItemLongListener listener){
        this.mOnItemLong = listener;
    }
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public static interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
