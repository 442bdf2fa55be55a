package com.fenlavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video page and the notice page: video details (3100), comments (3101 list, 3102 publish, 3106 like,
 * 3107 report, 3108 one comment with its replies), collect (3103), watch position (3104), article text (3003).
 */
class DetailApi {
    static final String REPORTED = "已经举报过该条评论，请耐心等待工作人员处理！";

    /** Comments and replies, oldest first: stubs/data/comments.json, then what users publish. A reply has Top and Reply. */
    static final List<JsonObject> COMMENTS = new ArrayList<>();
    /** UserIDCs that liked / disliked, by comment IDC. */
    static final Map<String, Set<String>> GOOD = new HashMap<>();
    static final Map<String, Set<String>> BAD = new HashMap<>();
    /** Report reasons by comment IDC + "/" + UserIDC. */
    static final Map<String, String> REPORTS = new HashMap<>();

    static void register(Map<String, LocalServer.Api> codes) {
        codes.put("3100", DetailApi::video);
        codes.put("3101", DetailApi::comments);
        codes.put("3102", DetailApi::publish);
        codes.put("3103", DetailApi::collect);
        codes.put("3104", DetailApi::watch);
        codes.put("3106", DetailApi::point);
        codes.put("3107", DetailApi::report);
        codes.put("3108", DetailApi::particulars);
        codes.put("3003", DetailApi::article);
    }

    /** One episode of a video: VideoIndex is 1-based, anything else gives the first episode. */
    static JsonObject video(JsonObject content) {
        JsonObject video = Store.video(Store.text(content, "VideoIDC"));
        if (video == null) {
            return error("没有该视频");
        }
        JsonArray episodes = video.getAsJsonArray("Episodes");
        int index = Store.number(content, "VideoIndex", 1);
        if (index < 1 || index > episodes.size()) {
            index = 1;
        }
        String episode = episodes.get(index - 1).getAsString();
        String user = Store.text(content, "UserIDC");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ClickRate", "Content", "Definition", "Duration", "Picture", "PublishDate", "VideoSource"}) {
            data.add(key, video.get(key));
        }
        String title = Store.text(video, "Title");
        data.addProperty("Title", episodes.size() > 1 ? title + " 第" + index + "集" : title);
        data.addProperty("AllNum", String.valueOf(episodes.size()));
        data.addProperty("SetNum", String.valueOf(index));
        data.addProperty("VideoDetailIDC", episode);
        String url = LocalServer.HOST + "video/" + episode + ".mp4";
        data.addProperty("VideoUrl", url);
        int discuss = 0;
        for (JsonObject comment : comments()) {
            discuss += Store.text(comment, "VideoDetailIDC").equals(episode) ? 1 : 0;
        }
        data.addProperty("DiscussCount", String.valueOf(discuss));
        data.addProperty("IsSaved", Store.COLLECTIONS.getOrDefault(user, Collections.emptySet()).contains(episode) ? "yes" : "no");
        int last = 0;
        for (Store.Watch watch : Store.WATCHES) {
            if (watch.userIDC.equals(user) && watch.videoDetailIDC.equals(episode)) {
                last = watch.seconds;
            }
        }
        data.addProperty("LastDuration", String.valueOf(last));
        // 每集都有普通话原声和英语配音两个版本
        JsonArray languages = new JsonArray();
        languages.add(language("普通话", "0", url, video));
        languages.add(language("English", "1", LocalServer.HOST + "video/" + episode + "-en.mp4", video));
        data.add("CurrentLanguage", languages.get(0).getAsJsonObject().get("LanguageType"));
        data.add("OtherLanguage", languages);
        // 推荐同一分组的其他视频
        JsonArray recommended = new JsonArray();
        for (JsonElement other : Store.data("videos").getAsJsonArray()) {
            JsonObject o = other.getAsJsonObject();
            if (o != video && o.get("Group").equals(video.get("Group"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"IDC", "Picture", "Title"}) {
                    item.add(key, o.get(key));
                }
                recommended.add(item);
            }
        }
        data.add("RVideos", recommended);
        return Store.object("Data", data);
    }

    private static JsonObject language(String name, String value, String url, JsonObject video) {
        JsonObject type = new JsonObject();
        type.addProperty("Name", name);
        type.addProperty("Value", value);
        JsonObject language = new JsonObject();
        language.add("Duration", video.get("Duration"));
        language.add("LanguageType", type);
        language.addProperty("VideoURL", url);
        return language;
    }

    /** A page of an episode's top-level comments, newest first; PageIndex is 1-based. */
    static JsonObject comments(JsonObject content) {
        String episode = Store.text(content, "VideoDetailIDC");
        String user = Store.text(content, "UserIDC");
        JsonArray tops = new JsonArray();
        for (int i = comments().size() - 1; i >= 0; i--) {
            JsonObject comment = COMMENTS.get(i);
            if (Store.text(comment, "VideoDetailIDC").equals(episode) && !comment.has("Top")) {
                tops.add(row(comment, user));
            }
        }
        return Store.object("Data", Store.page(tops, content));
    }

    /** A new comment, or a reply when TopParentCommentIDC names a top-level comment. */
    static JsonObject publish(JsonObject content) {
        JsonObject user = Store.USERS.get(Store.text(content, "UserIDC"));
        String text = Store.text(content, "Content").trim();
        String episode = Store.text(content, "VideoDetailIDC");
        String top = Store.text(content, "TopParentCommentIDC");
        String reply = Store.text(content, "ReplayCommentIDC");
        if (user == null) {
            return error("请先登录");
        }
        if (text.isEmpty()) {
            return error("评论内容不能为空");
        }
        JsonObject parent = find(top);
        if (Store.videoOfEpisode(episode) == null || !top.isEmpty() && (parent == null || parent.has("Top"))) {
            return error("没有该评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("IDC", "c" + (comments().size() + 1));
        comment.addProperty("VideoDetailIDC", episode);
        comment.add("NickName", user.get("NickName"));
        comment.add("Picture", user.get("Picture"));
        comment.addProperty("Content", text);
        comment.addProperty("PublishDate", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        if (!top.isEmpty()) {
            comment.addProperty("Top", top);
            comment.addProperty("Reply", find(reply) == null ? top : reply);
        }
        COMMENTS.add(comment);
        return success();
    }

    /** Collects the episode, or takes it out of the collection: Data "yes" when it is now collected. */
    static JsonObject collect(JsonObject content) {
        String user = Store.text(content, "UserIDC");
        String episode = Store.text(content, "VideoDetailIDC");
        if (!Store.USERS.containsKey(user) || Store.videoOfEpisode(episode) == null) {
            return error("请先登录");
        }
        Set<String> saved = Store.COLLECTIONS.computeIfAbsent(user, key -> new LinkedHashSet<>());
        boolean collected = !saved.remove(episode) && saved.add(episode);
        return Store.object("Data", new JsonPrimitive(collected ? "yes" : "no"));
    }

    /** Records where the user stopped watching (Duration in seconds). */
    static JsonObject watch(JsonObject content) {
        Store.Watch watch = new Store.Watch();
        watch.userIDC = Store.text(content, "UserIDC");
        watch.videoDetailIDC = Store.text(content, "VideoDetailIDC");
        watch.seconds = Store.number(content, "Duration", 0);
        watch.time = System.currentTimeMillis();
        if (!Store.USERS.containsKey(watch.userIDC) || Store.videoOfEpisode(watch.videoDetailIDC) == null) {
            return error("请先登录");
        }
        Store.WATCHES.add(watch);
        return success();
    }

    /** Like ("good") or dislike ("bad"); each user counts once. */
    static JsonObject point(JsonObject content) {
        String user = Store.text(content, "UserIDC");
        String idc = Store.text(content, "CommentIDC");
        if (!Store.USERS.containsKey(user) || find(idc) == null) {
            return error("没有该评论");
        }
        ("bad".equals(Store.text(content, "GoodOrBad")) ? BAD : GOOD).computeIfAbsent(idc, key -> new LinkedHashSet<>()).add(user);
        return success();
    }

    /** A user reports a comment once; a second report gets the already-reported answer. */
    static JsonObject report(JsonObject content) {
        String user = Store.text(content, "UserIDC");
        String idc = Store.text(content, "CommentIDC");
        if (!Store.USERS.containsKey(user) || find(idc) == null) {
            return error("没有该评论");
        }
        if (REPORTS.putIfAbsent(idc + "/" + user, Store.text(content, "Reason")) != null) {
            return error(REPORTED);
        }
        return success();
    }

    /** One top-level comment with all its replies. */
    static JsonObject particulars(JsonObject content) {
        JsonObject comment = find(Store.text(content, "TopParentIDC"));
        if (comment == null || comment.has("Top")) {
            return error("没有该评论");
        }
        return Store.object("Data", row(comment, Store.text(content, "UserIDC")));
    }

    /** A notice's (or a video's) title and text, BASE64 encoded. */
    static JsonObject article(JsonObject content) {
        String idc = Store.text(content, "VideoIDC");
        JsonObject item = Store.video(idc);
        for (JsonElement notice : Store.data("notices").getAsJsonArray()) {
            if (Store.text(notice.getAsJsonObject(), "IDC").equals(idc)) {
                item = notice.getAsJsonObject();
            }
        }
        if (item == null) {
            return error("没有该文章");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"Title", "Content"}) {
            data.addProperty(key, Base64.getEncoder().encodeToString(Store.text(item, key).getBytes(StandardCharsets.UTF_8)));
        }
        return Store.object("Data", data);
    }

    /** A top-level comment as the app reads it, with this user's like state and all replies, oldest first. */
    private static JsonObject row(JsonObject comment, String user) {
        String idc = Store.text(comment, "IDC");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"IDC", "NickName", "Picture", "Content", "PublishDate", "VideoDetailIDC"}) {
            row.add(key, comment.get(key));
        }
        row.add("VideoIDC", Store.videoOfEpisode(Store.text(comment, "VideoDetailIDC")).get("IDC"));
        Set<String> good = GOOD.getOrDefault(idc, Collections.emptySet());
        Set<String> bad = BAD.getOrDefault(idc, Collections.emptySet());
        row.addProperty("GoodCount", String.valueOf(Store.number(comment, "GoodCount", 0) + good.size()));
        row.addProperty("BadCount", String.valueOf(Store.number(comment, "BadCount", 0) + bad.size()));
        row.addProperty("GoodPoint", good.contains(user) ? "yes" : "no");
        row.addProperty("BadPoint", bad.contains(user) ? "yes" : "no");
        JsonArray replies = new JsonArray();
        for (JsonObject reply : comments()) {
            if (Store.text(reply, "Top").equals(idc)) {
                JsonObject item = new JsonObject();
                item.add("Content", reply.get("Content"));
                item.add("CurIDC", reply.get("IDC"));
                item.add("NickName", reply.get("NickName"));
                // 直接回复顶级评论时不显示被回复人
                String to = Store.text(reply, "Reply");
                item.addProperty("ReplyNickName", to.equals(idc) ? "" : Store.text(find(to), "NickName"));
                replies.add(item);
            }
        }
        row.add("ReplayData", replies);
        return row;
    }

    private static List<JsonObject> comments() {
        if (COMMENTS.isEmpty()) {
            for (JsonElement comment : Store.data("comments").getAsJsonArray()) {
                COMMENTS.add(comment.getAsJsonObject());
            }
        }
        return COMMENTS;
    }

    private static JsonObject find(String idc) {
        for (JsonObject comment : comments()) {
            if (Store.text(comment, "IDC").equals(idc)) {
                return comment;
            }
        }
        return null;
    }

    private static JsonObject success() {
        return Store.object("Data", new JsonPrimitive("success"));
    }

    /** Data is present too: the app reads Error only after Data. */
    private static JsonObject error(String message) {
        JsonObject error = Store.object("Data", new JsonPrimitive(""));
        error.addProperty("Error", message);
        return error;
    }
}
