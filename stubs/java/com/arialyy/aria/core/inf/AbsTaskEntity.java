// Stand-in for the Aria 3.2.x download library (com.arialyy.aria): not the library's code.
package com.arialyy.aria.core.inf;

/**
 * 一个任务和它所传输的记录。
 */
public abstract class AbsTaskEntity<ENTITY extends AbsEntity> {

    protected final ENTITY entity;

    protected AbsTaskEntity(ENTITY entity) {
        this.entity = entity;
    }

    public ENTITY getEntity() {
        return entity;
    }
}
