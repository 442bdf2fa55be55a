package com.fenlavio.utils.base;

/**
 * Description：ViewHolder拖曳状态监听
 */
public interface ItemDragVHListener {
    /**
     * 选中
     */
    void onItemSelected();

    /**
     * 结束选中
     */
    void onItemFinished();

}
