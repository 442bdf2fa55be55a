// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
// Only what the app calls: download(obj).load(url).setDownloadPath(path).start(), the
// scheduler listener, and stop/resume/cancel and the task list for a downloads screen.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.DownloadTask;

public class Aria {

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }

    /**
     * 下载事件，都在主线程回调。覆盖需要的方法即可。
     */
    public static class DownloadSchedulerListener {

        /** 已连上，知道了大小 */
        public void onTaskPre(DownloadTask task) {
        }

        public void onTaskStart(DownloadTask task) {
        }

        /** 下载中，大小已知时约每 0.5 秒一次 */
        public void onTaskRunning(DownloadTask task) {
        }

        public void onTaskStop(DownloadTask task) {
        }

        public void onTaskComplete(DownloadTask task) {
        }

        public void onTaskCancel(DownloadTask task) {
        }

        public void onTaskFail(DownloadTask task) {
        }
    }
}
