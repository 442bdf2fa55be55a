package com.fenlavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The Recommend tab (3105) and the viewing statistics of the Growth screens (3205). */
class GrowthApi {
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Every list of 3205 has this many entries, and every video group this many days. */
    private static final int FIVE = 5;

    static void register(Map<String, LocalServer.Api> codes) {
        codes.put("3105", GrowthApi::recommend);
        codes.put("3205", GrowthApi::growth);
    }

    /** PartIndex "0": the banner, "1": one page (PageIndex from 1, PageSize) of the recommended videos. */
    static JsonObject recommend(JsonObject content) {
        List<JsonObject> videos = byClickRate();
        JsonArray data = new JsonArray();
        if ("0".equals(Store.text(content, "PartIndex"))) {
            // 点击最多的三个视频，再加最新的一条公告和一个网页
            for (JsonObject video : videos.subList(0, 3)) {
                data.add(banner(video, "0"));
            }
            JsonObject newest = null;
            for (JsonElement notice : Store.data("notices").getAsJsonArray()) {
                if (newest == null || Store.text(notice.getAsJsonObject(), "PublishDate").compareTo(Store.text(newest, "PublishDate")) > 0) {
                    newest = notice.getAsJsonObject();
                }
            }
            data.add(banner(newest, "1"));
            // 最后一页是网页链接
            JsonObject web = banner(newest, "");
            web.addProperty("LinkField", Store.text(newest, "Picture"));
            data.add(web);
            return Store.object("Data", data);
        }
        for (JsonObject video : videos) {
            JsonObject item = new JsonObject();
            item.addProperty("Picture", Store.text(video, "Picture"));
            item.addProperty("Title", Store.text(video, "Title"));
            item.addProperty("VideoIDC", Store.text(video, "IDC"));
            data.add(item);
        }
        return Store.object("Data", Store.page(data, content));
    }

    private static List<JsonObject> byClickRate() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : Store.data("videos").getAsJsonArray()) {
            videos.add(video.getAsJsonObject());
        }
        videos.sort((a, b) -> Store.number(b, "ClickRate", 0) - Store.number(a, "ClickRate", 0));
        return videos;
    }

    /** A banner item; an empty LinkField opens the item rather than a web page. */
    private static JsonObject banner(JsonObject item, String infotype) {
        JsonObject banner = new JsonObject();
        banner.addProperty("IDC", "b" + Store.text(item, "IDC"));
        banner.addProperty("LinkField", "");
        banner.addProperty("PictureURL", Store.text(item, "Picture"));
        banner.addProperty("VideoIDC", Store.text(item, "IDC"));
        banner.addProperty("Infotype", infotype);
        return banner;
    }

    /**
     * The user's figures from the watch positions of 3104: today's and all watching time with the
     * share of other users who watched less, the watches of the last five days (by weekday), by
     * video type and by video group per day. All values are bare numbers.
     */
    static JsonObject growth(JsonObject content) {
        String userIDC = Store.text(content, "UserIDC");
        LocalDate today = LocalDate.now();
        List<Store.Watch> mine = new ArrayList<>();
        for (Store.Watch watch : Store.WATCHES) {
            if (userIDC.equals(watch.userIDC)) {
                mine.add(watch);
            }
        }
        long todaySeconds = seconds(userIDC, today);
        long totalSeconds = seconds(userIDC, null);
        int todayLess = 0, totalLess = 0, others = 0;
        for (String other : Store.USERS.keySet()) {
            if (!other.equals(userIDC)) {
                others++;
                todayLess += seconds(other, today) < todaySeconds ? 1 : 0;
                totalLess += seconds(other, null) < totalSeconds ? 1 : 0;
            }
        }
        DecimalFormat format = new DecimalFormat("0.##");
        JsonObject data = new JsonObject();
        data.addProperty("Name", totalSeconds < 3600 ? "观影新人" : totalSeconds < 36000 ? "观影达人" : totalSeconds < 360000 ? "资深影迷" : "观影大师");
        data.addProperty("TodayViewTime", String.valueOf(Math.round(todaySeconds / 60.0)));
        data.addProperty("TodayPercent", String.valueOf(others == 0 ? 0 : todayLess * 100 / others));
        data.addProperty("ViewTime", format.format(totalSeconds / 3600.0));
        data.addProperty("ViewDays", format.format(totalSeconds / 86400.0));
        data.addProperty("TotalPercent", String.valueOf(others == 0 ? 0 : totalLess * 100 / others));

        JsonArray week = new JsonArray();
        for (int i = FIVE - 1; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("WeekGroupCount", String.valueOf(count(mine, day, null, null)));
            entry.addProperty("WeekGroupName", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
            week.add(entry);
        }
        data.add("WeekGroupData", week);

        JsonArray types = new JsonArray();
        for (String type : names("Type")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("TypeGroupCount", String.valueOf(count(mine, null, "Type", type)));
            entry.addProperty("TypeGroupName", type);
            types.add(entry);
        }
        data.add("TypeGroupData", types);

        JsonArray groups = new JsonArray();
        for (String group : names("Group")) {
            JsonArray days = new JsonArray();
            for (int i = FIVE - 1; i >= 0; i--) {
                LocalDate day = today.minusDays(i);
                JsonObject point = new JsonObject();
                point.addProperty("VideoGroupCount", String.valueOf(count(mine, day, "Group", group)));
                point.addProperty("ViewDate", day.format(DateTimeFormatter.ofPattern("MM-dd")));
                days.add(point);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("VideoGroupName", group);
            entry.add("GroupData", days);
            groups.add(entry);
        }
        data.add("VideoGroupData", groups);
        return Store.object("Data", data);
    }

    /** The first five values of a video field ("Type" or "Group") in seed order. */
    private static List<String> names(String field) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement video : Store.data("videos").getAsJsonArray()) {
            names.add(Store.text(video.getAsJsonObject(), field));
        }
        return new ArrayList<>(names).subList(0, FIVE);
    }

    private static LocalDate day(Store.Watch watch) {
        return Instant.ofEpochMilli(watch.time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Seconds watched by a user on a day (or on any day when day is null). */
    private static long seconds(String userIDC, LocalDate day) {
        long seconds = 0;
        for (Store.Watch watch : Store.WATCHES) {
            if (userIDC.equals(watch.userIDC) && (day == null || day.equals(day(watch)))) {
                seconds += watch.seconds;
            }
        }
        return seconds;
    }

    /** Watches on a day (any day when null) of videos whose field has the value (any when null). */
    private static int count(List<Store.Watch> watches, LocalDate day, String field, String value) {
        int count = 0;
        for (Store.Watch watch : watches) {
            JsonObject video = Store.videoOfEpisode(watch.videoDetailIDC);
            if ((day == null || day.equals(day(watch)))
                    && (field == null || video != null && value.equals(Store.text(video, field)))) {
                count++;
            }
        }
        return count;
    }
}
