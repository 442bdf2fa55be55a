// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.inf;

/**
 * 一个传输的记录：地址、保存路径、大小、进度、速度和状态。由工作线程写，主线程读。
 */
public abstract class AbsEntity {

    public static final int STATE_WAIT = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_FAIL = 4;
    public static final int STATE_CANCEL = 5;

    protected final String url;
    protected volatile String filePath;
    /** 总字节数，服务器没有给出长度时为 -1 */
    protected volatile long fileSize = -1;
    protected volatile long currentProgress;
    /** 字节/秒 */
    protected volatile long speed;
    protected volatile int state = STATE_WAIT;

    protected AbsEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public long getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }
}
