package com.quanenix.lib.http.parse;

/**
 * 响应解析方式
 */
public interface Parse {
}
