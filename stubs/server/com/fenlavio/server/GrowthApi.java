package com.fenlavio.server;

import java.util.Map;

class GrowthApi {

    static void register(Map<String, LocalServer.Api> codes) {
    }
}
