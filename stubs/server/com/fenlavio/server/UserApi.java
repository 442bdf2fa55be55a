package com.fenlavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UserApi {

    static void register(Map<String, LocalServer.Api> codes) {
        codes.put("3201", UserApi::signIn);
        codes.put("3202", UserApi::collections);
        codes.put("3204", UserApi::forget);
        codes.put("3206", UserApi::saveProfile);
        codes.put("3207", UserApi::profile);
    }

    /** Third-party sign-in: the same ThirdToken is the same user; a new one registers a user. */
    static JsonObject signIn(JsonObject content) {
        String token = Store.text(content, "ThirdToken");
        String userIDC = null;
        for (Map.Entry<String, JsonObject> user : Store.USERS.entrySet()) {
            if (!token.isEmpty() && token.equals(Store.text(user.getValue(), "ThirdToken"))) {
                userIDC = user.getKey();
            }
        }
        if (userIDC == null) {
            userIDC = "U" + (Store.USERS.size() + 1);
            JsonObject user = new JsonObject();
            user.addProperty("ThirdToken", token);
            user.addProperty("NickName", content.has("NickName") ? Store.text(content, "NickName") : "用户" + userIDC);
            user.addProperty("Picture", content.has("Picture") ? Store.text(content, "Picture") : LocalServer.HOST + "img/avatar-" + userIDC + ".png");
            user.addProperty("Sex", Store.text(content, "Sex"));
            user.addProperty("SignContent", "");
            Store.USERS.put(userIDC, user);
        }
        JsonObject user = Store.USERS.get(userIDC);
        JsonObject data = new JsonObject();
        data.addProperty("NickName", Store.text(user, "NickName"));
        data.addProperty("Picture", Store.text(user, "Picture"));
        data.addProperty("Sex", Store.text(user, "Sex"));
        data.addProperty("UserIDC", userIDC);
        data.addProperty("VCIDC", "VC" + userIDC);
        return Store.object("Data", data);
    }

    /** One page (PageIndex from 1, PageSize) of the user's collected episodes, newest first. */
    static JsonObject collections(JsonObject content) {
        List<String> collected = new ArrayList<>(Store.COLLECTIONS.getOrDefault(Store.text(content, "UserIDC"), Collections.emptySet()));
        Collections.reverse(collected);
        JsonArray data = new JsonArray();
        for (String videoDetailIDC : collected) {
            JsonObject video = Store.videoOfEpisode(videoDetailIDC);
            if (video == null) {
                continue;
            }
            JsonArray episodes = video.getAsJsonArray("Episodes");
            JsonObject item = new JsonObject();
            item.addProperty("CurNum", String.valueOf(indexOf(episodes, videoDetailIDC) + 1));
            item.addProperty("Picture", Store.text(video, "Picture"));
            item.addProperty("TotalNum", String.valueOf(episodes.size()));
            item.addProperty("VideoIDC", Store.text(video, "IDC"));
            item.addProperty("VideoTitle", Store.text(video, "Title"));
            data.add(item);
        }
        return Store.object("Data", Store.page(data, content));
    }

    private static int indexOf(JsonArray list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Forgets the user's watch positions of the videos in IDCList (the history removed on the phone). */
    static JsonObject forget(JsonObject content) {
        String userIDC = Store.text(content, "UserIDC");
        Set<String> videos = new HashSet<>();
        JsonElement list = content.get("IDCList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement idc : list.getAsJsonArray()) {
                videos.add(idc.getAsString());
            }
        }
        int removed = 0;
        for (Store.Watch watch : new ArrayList<>(Store.WATCHES)) {
            JsonObject video = Store.videoOfEpisode(watch.videoDetailIDC);
            if (userIDC.equals(watch.userIDC) && video != null && videos.contains(Store.text(video, "IDC"))) {
                Store.WATCHES.remove(watch);
                removed++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", String.valueOf(removed));
        return Store.object("Data", data);
    }

    /** Saves the NickName, Sex and SignContent sent for a known user; answers the profile (none for an unknown user). */
    static JsonObject saveProfile(JsonObject content) {
        JsonObject user = Store.USERS.get(Store.text(content, "UserIDC"));
        if (user != null) {
            for (String key : new String[]{"NickName", "Sex", "SignContent"}) {
                if (content.has(key)) {
                    user.addProperty(key, Store.text(content, key));
                }
            }
        }
        return profile(content);
    }

    /** The user's NickName, Picture, Sex and SignContent; no Data for an unknown user. */
    static JsonObject profile(JsonObject content) {
        JsonObject user = Store.USERS.get(Store.text(content, "UserIDC"));
        if (user == null) {
            return new JsonObject();
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"NickName", "Picture", "Sex", "SignContent"}) {
            data.addProperty(key, Store.text(user, key));
        }
        return Store.object("Data", data);
    }
}
