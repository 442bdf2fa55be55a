// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.inf;

/**
 * load(url) 返回的操作对象：开始、停止、恢复、取消它的任务。
 */
public abstract class AbsTarget<TARGET extends AbsTarget, ENTITY extends AbsEntity, TASK_ENTITY extends AbsTaskEntity> {

    protected TASK_ENTITY taskEntity;

    public abstract void start();

    public abstract void stop();

    public abstract void resume();

    public abstract void cancel();
}
