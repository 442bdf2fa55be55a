// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.download;


import com.arialyy.aria.core.inf.AbsEntity;
import com.arialyy.aria.core.inf.AbsTaskEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个下载任务：在后台线程用 HttpURLConnection 把地址下载到保存路径，停止后可从已有的字节继续。
 * 回调由 DownloadReceiver 在主线程发给监听者。
 */
public class DownloadTask extends AbsTaskEntity<DownloadEntity> implements Runnable {

    static final int PRE = 0, START = 1, RUNNING = 2, STOP = 3, COMPLETE = 4, CANCEL = 5, FAIL = 6;
    /** 两次进度回调之间的最短间隔（毫秒） */
    private static final long INTERVAL = 500;

    private volatile boolean running;
    private volatile boolean stopped;
    private volatile boolean cancelled;

    DownloadTask(String url) {
        super(new DownloadEntity(url));
    }

    public String getKey() {
        return entity.getUrl();
    }

    public String getDownloadPath() {
        return entity.getFilePath();
    }

    /** 文件名 */
    public String getTaskName() {
        String path = entity.getFilePath();
        return path == null ? null : new File(path).getName();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }

    /** 字节/秒 */
    public long getSpeed() {
        return entity.getSpeed();
    }

    /** 百分比，大小未知时为 0 */
    public int getPercent() {
        long size = entity.getFileSize();
        return size > 0 ? (int) (entity.getCurrentProgress() * 100 / size) : 0;
    }

    public int getState() {
        return entity.getState();
    }

    public boolean isRunning() {
        return running;
    }

    void setPath(String path) {
        entity.setFilePath(path);
    }

    synchronized void start() {
        if (running || entity.getFilePath() == null) {
            return;
        }
        running = true;
        stopped = false;
        cancelled = false;
        // The whole file goes through this one thread, whereas Aria can split a download across
        // several threads as its configuration sets.
        new Thread(this, "download " + getTaskName()).start();
    }

    void stop() {
        stopped = true;
    }

    synchronized void cancel() {
        cancelled = true;
        if (!running) {
            finishCancel();
        }
    }

    private void finishCancel() {
        if (entity.getFilePath() != null) {
            new File(entity.getFilePath()).delete();
        }
        entity.setCurrentProgress(0);
        entity.setSpeed(0);
        entity.setState(AbsEntity.STATE_CANCEL);
        DownloadReceiver.remove(this);
        DownloadReceiver.post(CANCEL, this);
    }

    @Override
    public void run() {
        File file = new File(entity.getFilePath());
        // 停止或失败后再开始时，从文件已有的字节继续
        int last = entity.getState();
        long begin = (last == AbsEntity.STATE_STOP || last == AbsEntity.STATE_FAIL) && file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (begin > 0) {
                conn.setRequestProperty("Range", "bytes=" + begin + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                begin = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            String length = conn.getHeaderField("Content-Length");
            entity.setFileSize(length == null ? -1 : begin + Long.parseLong(length.trim()));
            entity.setCurrentProgress(begin);
            entity.setState(AbsEntity.STATE_RUNNING);
            DownloadReceiver.post(PRE, this);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, begin > 0);
            DownloadReceiver.post(START, this);
            try {
                byte[] buf = new byte[8192];
                long mark = System.nanoTime() / 1000000;
                long markBytes = begin;
                boolean first = true;
                int n;
                while (!stopped && !cancelled && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    entity.setCurrentProgress(entity.getCurrentProgress() + n);
                    long now = System.nanoTime() / 1000000;
                    if (first || now - mark >= INTERVAL) {
                        if (now > mark) {
                            entity.setSpeed((entity.getCurrentProgress() - markBytes) * 1000 / (now - mark));
                        }
                        mark = now;
                        markBytes = entity.getCurrentProgress();
                        first = false;
                        // 大小未知时不报进度
                        if (entity.getFileSize() > 0) {
                            DownloadReceiver.post(RUNNING, this);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            entity.setSpeed(0);
            synchronized (this) {
                running = false;
                if (cancelled) {
                    finishCancel();
                } else if (stopped) {
                    entity.setState(AbsEntity.STATE_STOP);
                    DownloadReceiver.post(STOP, this);
                } else {
                    entity.setFileSize(entity.getCurrentProgress());
                    entity.setState(AbsEntity.STATE_COMPLETE);
                    DownloadReceiver.post(COMPLETE, this);
                }
            }
        } catch (IOException | RuntimeException e) {
            entity.setSpeed(0);
            synchronized (this) {
                running = false;
                if (cancelled) {
                    finishCancel();
                } else {
                    entity.setState(AbsEntity.STATE_FAIL);
                    DownloadReceiver.post(FAIL, this);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
