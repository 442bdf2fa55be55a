package com.fenlavio.server;

import java.util.Map;

class UserApi {

    static void register(Map<String, LocalServer.Api> codes) {
    }
}
