// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsTarget;

/**
 * Aria.download(obj).load(url) 的结果：设置保存路径，开始、停止、恢复、取消这个地址的任务。
 */
public class DownloadTarget extends AbsTarget<DownloadTarget, DownloadEntity, DownloadTask> {

    DownloadTarget(DownloadTask task) {
        taskEntity = task;
    }

    /** 保存的完整路径（含文件名） */
    public DownloadTarget setDownloadPath(String path) {
        if (!taskEntity.isRunning()) {
            taskEntity.setPath(path);
        }
        return this;
    }

    public DownloadTask getTask() {
        return taskEntity;
    }

    @Override
    public void start() {
        DownloadReceiver.add(taskEntity);
        taskEntity.start();
    }

    @Override
    public void stop() {
        taskEntity.stop();
    }

    /** 从停止处继续 */
    @Override
    public void resume() {
        start();
    }

    /** 停止并删除已下载的文件 */
    @Override
    public void cancel() {
        taskEntity.cancel();
    }
}
