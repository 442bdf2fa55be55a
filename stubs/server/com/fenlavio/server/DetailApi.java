package com.fenlavio.server;

import java.util.Map;

class DetailApi {

    static void register(Map<String, LocalServer.Api> codes) {
    }
}
