package com.fenlavio.server;

import java.util.Map;

class HomeApi {

    static void register(Map<String, LocalServer.Api> codes) {
    }
}
