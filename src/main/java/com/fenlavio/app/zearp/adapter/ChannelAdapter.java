/*
 * Lays out one flat list as my-channel header rows, my channels, recommended header rows and
 * recommended channels. It lets the user move channels between the two groups or reorder their
 * own. Positions map to list indexes by subtracting the header counts, in binding, in click
 * handling and in the drag callback alike. Each move changes the two in-memory lists, then save()
 * rewrites every channel's row into the table for its group, and the views are refreshed. save()
 * uses the rows loaded once by channel name in the constructor. Edit mode, toggled from the
 * my-channel header, gates removing, adding and dragging.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.bean.ProjectChannelBean;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;
import com.fenlavio.utils.APPConst;
import com.fenlavio.utils.base.ItemDragListener;
import com.fenlavio.utils.base.ItemDragVHListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道管理：上面是我的频道，下面是推荐频道，各有标题行。
 * 编辑状态下点可编辑的我的频道把它移到推荐频道，点推荐频道把它加到我的频道，拖动我的频道调整顺序；
 * 固定的频道（ITEM_DEFAULT、ITEM_UNEDIT）不动。每次改动都写回两张频道表，首页据此重建栏目。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragListener {
    //行类型：我的频道标题、我的频道、推荐频道标题、推荐频道（标题行占满一行）
    private static final int TYPE_MY_TITLE = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_REC_TITLE = 2;
    private static final int TYPE_REC = 3;

    private LayoutInflater inflater;
    private List<ProjectChannelBean> mMyChannelItems;
    private List<ProjectChannelBean> mOtherChannelItems;
    private int mMyHeaderCount;
    private int mRecHeaderCount;
    private boolean isEdit;
    /**
     * Optional; without it, clicks on my channels outside edit mode do nothing.
     */
    private ChannelItemClickListener mChannelItemClickListener;
    private MyDbHelper mydb;
    private MyDbvideo video;
    /**
     * Filled once in the constructor from both tables, keyed by name. A name present in both
     * tables keeps the row from the second table.
     */
    private Map<String, Label.DataBean> rows = new HashMap<>(); //频道名 -> 表里的行

    public interface ChannelItemClickListener {
        void onChannelItemClick(List<ProjectChannelBean> list, int position);
    }

    public ChannelAdapter(Context context, RecyclerView recyclerView, List<ProjectChannelBean> myChannelItems,
                          List<ProjectChannelBean> otherChannelItems, int myHeaderCount, int recHeaderCount, boolean isEdit) {
        inflater = LayoutInflater.from(context);
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
        mMyHeaderCount = myHeaderCount;
        mRecHeaderCount = recHeaderCount;
        this.isEdit = isEdit;
        mydb = new MyDbHelper(context);
        video = new MyDbvideo(context);
        for (Label.DataBean row : mydb.queryData()) {
            rows.put(row.getName(), row);
        }
        for (Label.DataBean row : video.queryData()) {
            rows.put(row.getName(), row);
        }
        // Drags are attached to the RecyclerView passed in, so it must be the one that shows this
        // adapter.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
    }

    public void setChannelItemClickListener(ChannelItemClickListener listener) {
        mChannelItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header, 5 of mine and 1 recommended header: position 0 is a title, 1–5 are mine,
        // 6 is the recommended title, and 7 onward are recommended.
        if (position < mMyHeaderCount) {
            return TYPE_MY_TITLE;
        }
        if (position < mMyHeaderCount + mMyChannelItems.size()) {
            return TYPE_MY;
        }
        return position < mMyHeaderCount + mMyChannelItems.size() + mRecHeaderCount ? TYPE_REC_TITLE : TYPE_REC;
    }

    @Override
    public int getItemCount() {
        // Header counts are included so that positions cover the headers as well as both lists.
        return mMyHeaderCount + mMyChannelItems.size() + mRecHeaderCount + mOtherChannelItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MY_TITLE || viewType == TYPE_REC_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_channel_title, parent, false));
        }
        return new ChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (holder instanceof TitleHolder) {
            TitleHolder title = (TitleHolder) holder;
            title.title.setText(type == TYPE_MY_TITLE ? R.string.channel_my : R.string.channel_recommended);
            // Only the my-channel header shows the edit toggle.
            title.edit.setVisibility(type == TYPE_MY_TITLE ? View.VISIBLE : View.GONE);
            title.edit.setText(isEdit ? R.string.channel_done : R.string.channel_edit);
            title.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping edit mode rebinds every row so that the delete markers and the
                    // header label follow.
                    isEdit = !isEdit;
                    notifyDataSetChanged();
                }
            });
            return;
        }
        final ChannelHolder channel = (ChannelHolder) holder;
        final boolean mine = type == TYPE_MY;
        ProjectChannelBean bean = mine ? mMyChannelItems.get(position - mMyHeaderCount)
                : mOtherChannelItems.get(position - mMyHeaderCount - mMyChannelItems.size() - mRecHeaderCount);
        channel.name.setText(bean.getTname());
        // Only ITEM_EDIT channels are shown dark and can move; fixed types stay grey.
        boolean movable = bean.getTabType() == APPConst.ITEM_EDIT;
        channel.name.setTextColor(movable ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        channel.delete.setVisibility(isEdit && mine && movable ? View.VISIBLE : View.GONE);
        channel.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position rather than the bound one, since
                // moves shift rows without rebinding them.
                int index = channel.getAdapterPosition() - mMyHeaderCount;
                if (mine && !isEdit) {
                    if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onChannelItemClick(mMyChannelItems, index);
                    }
                } else if (mine) {
                    // Fixed channels ignore clicks in edit mode; a movable one goes to the front
                    // of the recommended list.
                    if (mMyChannelItems.get(index).getTabType() == APPConst.ITEM_EDIT) {
                        mOtherChannelItems.add(0, mMyChannelItems.remove(index));
                        save();
                        notifyDataSetChanged();
                    }
                } else if (isEdit) {
                    // Example: with 1 header, 5 of mine and 1 recommended header, position 8 gives
                    // index 7, and 7 - 5 - 1 = 1, the second recommended channel.
                    ProjectChannelBean bean = mOtherChannelItems.remove(index - mMyChannelItems.size() - mRecHeaderCount);
                    // A channel added from the recommended list becomes movable, so it can be
                    // removed again.
                    bean.setTabType(APPConst.ITEM_EDIT);
                    mMyChannelItems.add(bean);
                    save();
                    notifyDataSetChanged();
                }
            }
        });
    }

    //拖动我的频道：交换位置并保存
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the others, so this is a move, not a swap. With 1
        // header, moving position 4 to position 2 takes list item 3 and puts it at index 1.
        mMyChannelItems.add(toPosition - mMyHeaderCount, mMyChannelItems.remove(fromPosition - mMyHeaderCount));
        notifyItemMoved(fromPosition, toPosition);
        save();
    }

    @Override
    public void onItemSwiped(int position) {
        //频道不能滑动删除
    }

    /**
     * 按两个列表现在的顺序重写两张频道表：先删后插，表按插入顺序读出
     */
    private void save() {
        // Every channel is rewritten, not just the moved one, so each table's rows end up in the
        // current list order.
        for (ProjectChannelBean bean : mMyChannelItems) {
            write(bean, mydb);
        }
        for (ProjectChannelBean bean : mOtherChannelItems) {
            write(bean, video);
        }
    }

    private void write(ProjectChannelBean bean, MyDbHelper to) {
        Label.DataBean row = rows.get(bean.getTname());
        // Deleting from both tables first means a channel that changes group stays in only one
        // table.
        mydb.delete(row.getIDC());
        video.delete(row.getIDC());
        // Reinserts the stored id, name and view type, so nothing from the bean except its name
        // reaches the table.
        to.insertRecord(row.getIDC(), row.getName(), row.getViewType());
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView edit;

        TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            edit = (TextView) itemView.findViewById(R.id.edit);
        }
    }

    class ChannelHolder extends RecyclerView.ViewHolder implements ItemDragVHListener {
        private TextView name;
        private TextView delete;

        ChannelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            delete = (TextView) itemView.findViewById(R.id.delete);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#FFE0B2"));
        }

        @Override
        public void onItemFinished() {
            itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    /**
     * 编辑状态下长按可编辑的我的频道开始拖动，只能落在可编辑的我的频道上
     */
    class DragCallback extends ItemTouchHelper.Callback {

        private boolean movable(RecyclerView.ViewHolder holder) {
            // A drag starts only in edit mode on an ITEM_EDIT row of my channels; headers and
            // recommended rows return false.
            return isEdit && getItemViewType(holder.getAdapterPosition()) == TYPE_MY
                    && mMyChannelItems.get(holder.getAdapterPosition() - mMyHeaderCount).getTabType() == APPConst.ITEM_EDIT;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // The swipe flags are 0, so swiping is never triggered.
            return makeMovementFlags(movable(viewHolder) ? drag : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Refusing targets that cannot move keeps fixed channels and headers in place while
            // something is dragged over them.
            if (!movable(target)) {
                return false;
            }
            onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            onItemSwiped(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Highlights the row only when a drag begins, not when the state returns to idle.
            if (viewHolder instanceof ItemDragVHListener && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                ((ItemDragVHListener) viewHolder).onItemSelected();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores the plain background once the drag ends or is cancelled.
            if (viewHolder instanceof ItemDragVHListener) {
                ((ItemDragVHListener) viewHolder).onItemFinished();
            }
        }
    }
}
