package com.fenlavio.server;

import com.google.gson.JsonObject;

import java.util.Map;

class UserApi {

    static void register(Map<String, LocalServer.Api> codes) {
        codes.put("3201", UserApi::signIn);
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
}
