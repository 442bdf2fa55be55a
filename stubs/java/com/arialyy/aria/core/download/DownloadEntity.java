// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsEntity;

/**
 * 一个下载的记录。
 */
public class DownloadEntity extends AbsEntity {

    DownloadEntity(String url) {
        super(url);
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    void setSpeed(long speed) {
        this.speed = speed;
    }

    void setState(int state) {
        this.state = state;
    }
}
