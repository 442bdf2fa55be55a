/*
 * Upload-specific base of the generic target type, adding no members of its own.
 */
package com.arialyy.aria.core.inf;

public abstract class AbsUploadTarget<TARGET extends AbsUploadTarget, ENTITY extends AbsEntity, TASK_ENTITY extends AbsTaskEntity> extends AbsTarget<TARGET, ENTITY, TASK_ENTITY> {
}
