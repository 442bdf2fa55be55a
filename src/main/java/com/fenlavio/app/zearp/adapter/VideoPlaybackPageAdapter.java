/*
 * Shows one cell per episode label from a string array and marks the cell whose label equals
 * setNum as selected, so the selected-state style picks out the current episode. A tap reports the
 * cell's adapter position to a single listener, and the caller maps that position back to the
 * array.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;

/**
 * 选集：每集一个格子，正在播放的一集（setNum）显示为选中
 */
public class VideoPlaybackPageAdapter extends RecyclerView.Adapter<VideoPlaybackPageAdapter.MyViewHolder> {

    private String[] data;
    private String setNum;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public VideoPlaybackPageAdapter(Context context, String[] data, String setNum) {
        this.data = data;
        this.setNum = setNum;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.activity_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.episode.setText(data[position]);
        // Compares label text, not position. With setNum "3" and data {"1","2","3"}, only the
        // third cell is selected. A null setNum selects none, and a null label throws. Each bind
        // resets the flag, so a recycled cell never keeps an old selection.
        holder.episode.setSelected(data[position].equals(setNum));
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * As a non-static inner class, onClick reads the adapter's current listener field, so a
     * listener set after the cells exist still works.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView episode;

        MyViewHolder(View itemView) {
            super(itemView);
            episode = (TextView) itemView.findViewById(R.id.episode);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
