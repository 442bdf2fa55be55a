/*
 * Reports a Request's progress as bytes transferred out of the total size, returning a boolean.
 */
package com.quanenix.lib.http.listener;

import com.quanenix.lib.http.model.Request;

public interface OnHttpProgressUpdateListener {
    boolean onProgressUpdate(Request request, long transferredBytes, long totalSize);
}
