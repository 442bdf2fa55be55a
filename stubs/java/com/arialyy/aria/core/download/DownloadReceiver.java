// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.Aria;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Aria.download(obj) 的结果。任务按地址保存，整个进程共用；监听者按 obj 登记，obj 被回收后不再通知。
 */
public class DownloadReceiver {

    /**
     * Tasks live only in this static map for the life of the process, whereas Aria records
     * download entities in its own database, so its task list survives a restart.
     */
    private static final Map<String, DownloadTask> TASKS = new LinkedHashMap<>();
    private static final Map<Object, List<Aria.DownloadSchedulerListener>> LISTENERS = new WeakHashMap<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** 这个地址的任务；还没有时新建一个（start 后才进入任务列表） */
    public DownloadTarget load(String url) {
        DownloadTask task;
        synchronized (TASKS) {
            task = TASKS.get(url);
        }
        return new DownloadTarget(task != null ? task : new DownloadTask(url));
    }

    public void addSchedulerListener(Aria.DownloadSchedulerListener listener) {
        synchronized (LISTENERS) {
            List<Aria.DownloadSchedulerListener> list = LISTENERS.get(obj);
            if (list == null) {
                list = new ArrayList<>();
                LISTENERS.put(obj, list);
            }
            list.add(listener);
        }
    }

    /** 去掉 obj 登记的所有监听者 */
    public void removeSchedulerListener() {
        synchronized (LISTENERS) {
            LISTENERS.remove(obj);
        }
    }

    /** 已开始过的、没有取消的任务，按开始的先后 */
    public List<DownloadTask> getTaskList() {
        synchronized (TASKS) {
            return new ArrayList<>(TASKS.values());
        }
    }

    static void add(DownloadTask task) {
        synchronized (TASKS) {
            if (!TASKS.containsKey(task.getKey())) {
                TASKS.put(task.getKey(), task);
            }
        }
    }

    static void remove(DownloadTask task) {
        synchronized (TASKS) {
            if (TASKS.get(task.getKey()) == task) {
                TASKS.remove(task.getKey());
            }
        }
    }

    /** 在主线程把事件发给所有监听者 */
    static void post(final int event, final DownloadTask task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Aria.DownloadSchedulerListener> all = new ArrayList<>();
                synchronized (LISTENERS) {
                    for (List<Aria.DownloadSchedulerListener> list : LISTENERS.values()) {
                        all.addAll(list);
                    }
                }
                for (Aria.DownloadSchedulerListener l : all) {
                    switch (event) {
                        case DownloadTask.PRE:
                            l.onTaskPre(task);
                            break;
                        case DownloadTask.START:
                            l.onTaskStart(task);
                            break;
                        case DownloadTask.RUNNING:
                            l.onTaskRunning(task);
                            break;
                        case DownloadTask.STOP:
                            l.onTaskStop(task);
                            break;
                        case DownloadTask.COMPLETE:
                            l.onTaskComplete(task);
                            break;
                        case DownloadTask.CANCEL:
                            l.onTaskCancel(task);
                            break;
                        default:
                            l.onTaskFail(task);
                            break;
                    }
                }
            }
        });
    }
}
