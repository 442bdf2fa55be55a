package com.fenlavio.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in API (/sns/oauth2/access_token and /sns/userinfo): an authorization
 * code becomes a token and an openid (the WeChat stand-in's codes start with the account, so the
 * same account is always the same user), and the token with its openid gives that user's profile.
 */
class WeChat {
    private static final Map<String, String> OPENID_BY_TOKEN = new HashMap<>();

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        // Any non-empty code is accepted here, and appid, secret and grant_type are ignored,
        // whereas WeChat checks the app's credentials and takes each code only once.
        if (path.endsWith("/oauth2/access_token") && !query.getOrDefault("code", "").isEmpty()) {
            String code = query.get("code");
            String openid = "o" + (code.contains("-") ? code.substring(0, code.indexOf('-')) : code);
            String token = UUID.randomUUID().toString().replace("-", "");
            // The token stays valid for the whole run in this stub, unlike WeChat's, which lapses
            // after expires_in seconds.
            OPENID_BY_TOKEN.put(token, openid);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            answer.addProperty("unionid", "u" + openid);
        } else if (path.endsWith("/userinfo") && query.containsKey("openid")
                && query.get("openid").equals(OPENID_BY_TOKEN.get(query.get("access_token")))) {
            String openid = query.get("openid");
            answer.addProperty("openid", openid);
            answer.addProperty("nickname", "微信用户" + openid.substring(1, 5));
            answer.addProperty("sex", 1);
            answer.addProperty("headimgurl", LocalServer.HOST + "img/avatar-" + openid + ".png");
            answer.addProperty("unionid", "u" + openid);
        } else {
            answer.addProperty("errcode", 40003);
            answer.addProperty("errmsg", "invalid openid");
        }
        LocalServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
