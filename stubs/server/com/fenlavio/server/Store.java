package com.fenlavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The seed data of stubs/data and the state the server keeps for the run. */
public class Store {
    private static final Map<String, JsonElement> DATA = new HashMap<>();

    /** Signed-in users by UserIDC: NickName, Picture, Sex, SignContent. */
    static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    /** Collected VideoDetailIDCs by UserIDC, in the order collected. */
    static final Map<String, Set<String>> COLLECTIONS = new HashMap<>();
    /** Watch positions as reported (3104), oldest first. */
    static final List<Watch> WATCHES = new ArrayList<>();

    /** One reported watch position. */
    static class Watch {
        String userIDC;
        String videoDetailIDC;
        int seconds;
        long time;
    }

    /** stubs/data/&lt;name&gt;.json, read once. */
    static synchronized JsonElement data(String name) {
        return DATA.computeIfAbsent(name, key -> {
            try {
                String text = new String(Files.readAllBytes(Paths.get("stubs/data", key + ".json")), StandardCharsets.UTF_8);
                return new JsonParser().parse(text.replace("{host}", LocalServer.HOST));
            } catch (IOException e) {
                throw new IllegalStateException("no seed data " + key, e);
            }
        });
    }

    /** The seed video with this IDC, or null. */
    static JsonObject video(String idc) {
        for (JsonElement video : data("videos").getAsJsonArray()) {
            if (video.getAsJsonObject().get("IDC").getAsString().equals(idc)) {
                return video.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed video that holds this episode (VideoDetailIDC), or null. */
    static JsonObject videoOfEpisode(String videoDetailIDC) {
        for (JsonElement video : data("videos").getAsJsonArray()) {
            if (video.getAsJsonObject().getAsJsonArray("Episodes").contains(new com.google.gson.JsonPrimitive(videoDetailIDC))) {
                return video.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** A field of the request content as text, whether it was sent as a string or a number. */
    static String text(JsonObject content, String key) {
        JsonElement value = content.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A field of the request content as a number, whether it was sent as a number or a string. */
    static int number(JsonObject content, String key, int otherwise) {
        try {
            return Integer.parseInt(text(content, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The page of a list that the request names: PageIndex from 1, PageSize (10 when absent). */
    static JsonArray page(JsonArray list, JsonObject content) {
        int size = number(content, "PageSize", 10);
        return page(list, (number(content, "PageIndex", 1) - 1) * size, size);
    }

    /** Entries [from, from + size) of a list, for paged answers. */
    static JsonArray page(JsonArray list, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
