/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * reused across calls and threads.
 */
package com.quanenix.lib.http.parse;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonParse implements Parse {
  private static final Gson GSON = new Gson();

  public static <T> T parse(String json, Class<T> cls) {
    return GSON.fromJson(json, cls);
  }

  public static String toJson(Object object) {
    return GSON.toJson(object);
  }
}
