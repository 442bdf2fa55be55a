/*
 * Shows one Aria download task with its name, progress, size and speed, offers start, stop and
 * cancel for it, and lists the files found in the app's files/Download folder. The current task
 * starts as the last entry of Aria's task list. It is replaced by whichever task the scheduler
 * reports as starting or running. Every scheduler event calls show(), which pushes the task's
 * values into the binding; completion and cancellation also rescan the folder. The listener
 * registered in initClicked is removed in onDestroy.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.databinding.ActivityHighestPriorityBinding;
import com.fenlavio.utils.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*zearp_多线程下载：正在下载或最近一次的任务（名称、进度、大小、速度，开始/暂停/取消），下面列出 files/Download 里已下载的视频*/
public class MultiDownloadActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHighestPriorityBinding binding;
    /**
     * Null when there is no task; show() and onClick both handle that case.
     */
    private DownloadTask task;//正在下载或最近一次的任务
    private List<String> files = new ArrayList<>();//已下载的文件名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        binding = ActivityHighestPriorityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.startRun();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initData() {
        List<DownloadTask> tasks = Aria.download(this).getTaskList();
        // The last entry is taken as the latest task; with an empty list task stays null.
        task = tasks.isEmpty() ? null : tasks.get(tasks.size() - 1);
    }

    @Override
    public void initView() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(files.get(position));
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
        // Runs after setAdapter because updateFiles calls notifyDataSetChanged on the list's
        // adapter.
        updateFiles();
        show();
    }

    @Override
    public void initClicked() {
        binding.task.start.setOnClickListener(this);
        binding.task.stop.setOnClickListener(this);
        binding.task.cancel.setOnClickListener(this);
        Aria.download(this).addSchedulerListener(new Aria.DownloadSchedulerListener() {
            @Override
            public void onTaskPre(DownloadTask downloadTask) {
                task = downloadTask;
                show();
            }

            @Override
            public void onTaskRunning(DownloadTask downloadTask) {
                task = downloadTask;
                show();
            }

            @Override
            public void onTaskStop(DownloadTask downloadTask) {
                // task is kept on stop so that the start button can resume it.
                show();
            }

            @Override
            public void onTaskComplete(DownloadTask downloadTask) {
                show();
                updateFiles();
            }

            @Override
            public void onTaskCancel(DownloadTask downloadTask) {
                // Compares by reference, so only cancelling the task being shown clears it.
                // Cancelling any other task leaves the display on the current one.
                if (downloadTask == task) {
                    task = null;
                }
                show();
                updateFiles();
            }
        });
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        // With no task, all three buttons do nothing.
        if (task == null) {
            return;
        }
        if (v == binding.task.start) {
            // Each action loads the task again by its key instead of acting on the stored object.
            Aria.download(this).load(task.getKey()).start();
        } else if (v == binding.task.stop) {
            Aria.download(this).load(task.getKey()).stop();
        } else if (v == binding.task.cancel) {
            Aria.download(this).load(task.getKey()).cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so that Aria no longer calls back into this destroyed page.
        Aria.download(this).removeSchedulerListener();
    }

    /*显示任务的名称、进度、大小和速度*/
    private void show() {
        binding.setTaskName(task == null ? "" : task.getTaskName());
        // A null task shows an empty name, zero progress and empty size and speed text. Otherwise
        // the size reads as downloaded/total, each part formatted by Formatter.
        binding.task.setProgress(task == null ? 0 : task.getPercent());
        binding.task.setFileSize(task == null ? "" : Formatter.formatFileSize(this, task.getCurrentProgress()) + "/" + Formatter.formatFileSize(this, task.getFileSize()));
        binding.task.setSpeed(task == null ? "" : Formatter.formatFileSize(this, task.getSpeed()) + "/s");
        binding.executePendingBindings();
    }

    /*VideoPlaybackPageActivity 把视频下载到 files/Download*/
    private void updateFiles() {
        files.clear();
        // File.list returns null when the folder does not exist, which leaves the list empty.
        // Names come in whatever order the file system gives.
        String[] names = new File(getFilesDir(), "Download").list();
        if (names != null) {
            for (String name : names) {
                files.add(name);
            }
        }
        binding.list.getAdapter().notifyDataSetChanged();
    }
}
