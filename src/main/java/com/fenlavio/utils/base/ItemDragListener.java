package com.fenlavio.utils.base;

/**
 * RecyclerView Item拖放监听
 */
public interface ItemDragListener {

    /**
     * item拖动
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * item取消
     */
    void onItemSwiped(int position);
}
