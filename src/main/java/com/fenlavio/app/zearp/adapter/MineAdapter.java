/*
 * Lists fixed menu labels from a string array in a RecyclerView. Each row shows its label with an
 * arrow icon, except the fifth row, which shows a switch instead. The switch's change listener
 * only logs the new state. Taps on any row go to optional click and long-click listeners by row
 * position. Each holder copies those listeners when it is created, so the setters must be called
 * before rows are created.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.widget.SwitchButton;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MyViewHolder> {

    /**
     * Row labels; the array length is the row count and position 4 is the switch row, so the array
     * needs at least five labels for the switch to appear.
     */
    private String mine[];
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

    public MineAdapter(Context context, String[] mine) {
        this.context = context;
        this.mine = mine;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_mine_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(mine[position]);

        // 第5项显示开关，其余项显示箭头图标
        if (position == 4) {
            holder.iv.setVisibility(View.GONE);
            holder.sb.setVisibility(View.VISIBLE);
            // Each bind resets the switch to off, and its state is kept nowhere else, so it shows
            // off again whenever the row is rebound.
            holder.sb.setChecked(false);
            // The listener is attached after the reset, so the reset above never reaches it; it
            // only writes a log line for on or off.
            holder.sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Log.e("isChecked", "打开");
                    } else {
                        Log.e("isChecked", "关闭");
                    }
                }
            });
        } else{
            // Every other row must set both visibilities back, because a recycled holder may come
            // from the switch row.
            holder.iv.setVisibility(View.VISIBLE);
            holder.sb.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the array length; an empty array shows no rows.
        return mine.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private OnRecyclerItemLongListener mOnItemLong = null;

        private TextView tv;
        private ImageView iv;
        private SwitchButton sb;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = mListener;
            this.mOnItemLong = longListener;

            tv = (TextView) itemView.findViewById(R.id.mine_item_tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            sb = (SwitchButton) itemView.findViewById(R.id.sb);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the same index as the row's label in the array passed
                // to the constructor.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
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
