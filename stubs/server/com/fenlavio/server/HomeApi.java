package com.fenlavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The Home tab: channel pages (3000), topics (3002), search (3004) and hot keywords (3005). */
class HomeApi {

    static void register(Map<String, LocalServer.Api> codes) {
        codes.put("3000", HomeApi::channelPage);
        codes.put("3002", HomeApi::topic);
        codes.put("3004", HomeApi::search);
        codes.put("3005", content -> Store.object("Data", Store.page(Store.data("keywords").getAsJsonArray(), 0, Store.number(content, "KeyCount", 5))));
    }

    /** One channel page part: the shape follows the channel's ViewType and the PartIndex; lists are paged. */
    static JsonObject channelPage(JsonObject content) {
        switch (viewType(Store.text(content, "VideoTypeIDC")) + "/" + Store.text(content, "PartIndex")) {
            case "05/0":
                return Store.object("Data", mainpage());
            case "1/0":
            case "3/0":
                return Store.object("Data", banners());
            case "1/1":
                return Store.object("Data", Store.page(entries(Store.data("notices").getAsJsonArray(), "VideoIDC"), content));
            case "3/1":
                return Store.object("Data", Store.page(entries(Store.data("videos").getAsJsonArray(), "VideoIDC"), content));
            case "0/0":
                return Store.object("Data", Store.page(Store.data("galleries").getAsJsonArray(), content));
            case "2/0":
                return Store.object("Data", Store.page(Store.data("exhibitions").getAsJsonArray(), content));
            default:
                return Store.object("Data", new JsonArray());
        }
    }

    /** The ViewType of a channel; "0" is the main page row that the app itself stores first. */
    static String viewType(String channelIDC) {
        if (channelIDC.equals("0")) {
            return "05";
        }
        JsonObject channel = find(Store.data("channels").getAsJsonArray(), channelIDC);
        return channel == null ? "" : Store.text(channel, "ViewType");
    }

    /** The main page: banners, the newest videos, documentaries, short and news videos, topics, notices. */
    static JsonObject mainpage() {
        List<JsonObject> newest = new ArrayList<>();
        JsonArray documentary = new JsonArray();
        JsonArray mini = new JsonArray();
        JsonArray authority = new JsonArray();
        for (JsonElement element : Store.data("videos").getAsJsonArray()) {
            JsonObject video = element.getAsJsonObject();
            newest.add(video);
            if (Store.text(video, "Type").equals("纪录片")) {
                documentary.add(entry(video, "VideoIDC"));
            }
            if (video.getAsJsonArray("Episodes").size() == 1) {
                mini.add(entry(video, "VideoIDC"));
            }
            if (Store.text(video, "Type").equals("新闻")) {
                authority.add(entry(video, "VideoIDC"));
            }
        }
        newest.sort((a, b) -> Store.text(b, "PublishDate").compareTo(Store.text(a, "PublishDate")));
        JsonArray today = new JsonArray();
        for (JsonObject video : newest.subList(0, 4)) {
            today.add(entry(video, "VideoIDC"));
        }
        JsonObject data = new JsonObject();
        data.add("BannerList", banners());
        data.add("TodaySelect", today);
        data.add("ChinaDocumentary", documentary);
        data.add("MiniVideo", mini);
        data.add("Authorityrelease", authority);
        data.add("Hotspot", entries(Store.data("galleries").getAsJsonArray(), "VideoIDC"));
        data.add("NewsCenter", entries(Store.data("notices").getAsJsonArray(), "VideoIDC"));
        return data;
    }

    /** The banners, each with the picture of the video (Infotype "0") or notice ("1") it opens. */
    static JsonArray banners() {
        JsonArray banners = new JsonArray();
        for (JsonElement element : Store.data("banners").getAsJsonArray()) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            String type = Store.text(banner, "Infotype");
            JsonObject target = type.equals("0") ? Store.video(Store.text(banner, "VideoIDC"))
                    : type.equals("1") ? find(Store.data("notices").getAsJsonArray(), Store.text(banner, "VideoIDC")) : null;
            if (target != null) {
                banner.addProperty("PictureURL", Store.text(target, "Picture"));
            }
            banner.addProperty("LinkField", Store.text(banner, "LinkField"));
            banners.add(banner);
        }
        return banners;
    }

    /** A topic (3002): banners of its videos, its notices and its videos. */
    static JsonObject topic(JsonObject content) {
        JsonObject topic = find(Store.data("galleries").getAsJsonArray(), Store.text(content, "SpecVideoTypeIDC"));
        JsonArray banners = new JsonArray();
        JsonArray videos = new JsonArray();
        JsonArray notices = new JsonArray();
        if (topic != null) {
            for (JsonElement idc : topic.getAsJsonArray("Videos")) {
                JsonObject video = Store.video(idc.getAsString());
                JsonObject banner = new JsonObject();
                banner.addProperty("PictureURL", Store.text(video, "Picture"));
                banner.addProperty("LinkField", "");
                banner.addProperty("Infotype", "0");
                banner.addProperty("VideoIDC", idc.getAsString());
                banners.add(banner);
                videos.add(entry(video, "IDC"));
            }
            for (JsonElement idc : topic.getAsJsonArray("Notices")) {
                notices.add(entry(find(Store.data("notices").getAsJsonArray(), idc.getAsString()), "IDC"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("Banners", banners);
        data.add("NData", notices);
        data.add("VData", videos);
        return Store.object("Data", data);
    }

    /** Search (3004): videos (InfoType "0") and then notices ("1") whose title holds the key. */
    static JsonObject search(JsonObject content) {
        String key = Store.text(content, "SearchKey").trim();
        JsonArray found = new JsonArray();
        for (String kind : new String[]{"videos", "notices"}) {
            for (JsonElement element : Store.data(kind).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (!Store.text(item, "Title").contains(key)) {
                    continue;
                }
                boolean video = kind.equals("videos");
                JsonObject result = new JsonObject();
                result.addProperty("InfoType", video ? "0" : "1");
                result.addProperty("IDC", Store.text(item, "IDC"));
                result.addProperty("Title", Store.text(item, "Title"));
                result.addProperty("Picture", Store.text(item, "Picture"));
                result.addProperty("PublishDate", Store.text(item, "PublishDate"));
                result.addProperty("SetNum", video ? String.valueOf(item.getAsJsonArray("Episodes").size()) : "0");
                result.addProperty("VideoType", Store.text(item, "Type"));
                result.addProperty("Orginal", Store.text(item, "VideoSource"));
                result.addProperty("Expl", Base64.getEncoder().encodeToString(Store.text(item, "Content").getBytes(StandardCharsets.UTF_8)));
                found.add(result);
            }
        }
        return Store.object("Data", Store.page(found, content));
    }

    /** List entries of videos, notices or topics, with the id under the key that the app's bean reads. */
    static JsonArray entries(JsonArray items, String idKey) {
        JsonArray entries = new JsonArray();
        for (JsonElement item : items) {
            entries.add(entry(item.getAsJsonObject(), idKey));
        }
        return entries;
    }

    static JsonObject entry(JsonObject item, String idKey) {
        JsonObject entry = new JsonObject();
        entry.addProperty(idKey, Store.text(item, "IDC"));
        entry.addProperty("Title", item.has("Title") ? Store.text(item, "Title") : Store.text(item, "Name"));
        entry.addProperty("Picture", Store.text(item, "Picture"));
        entry.addProperty("Content", Store.text(item, "Content"));
        entry.addProperty("Orginal", Store.text(item, "VideoSource"));
        return entry;
    }

    static JsonObject find(JsonArray items, String idc) {
        for (JsonElement item : items) {
            if (Store.text(item.getAsJsonObject(), "IDC").equals(idc)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
