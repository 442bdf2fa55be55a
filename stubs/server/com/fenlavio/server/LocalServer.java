// Stand-in for the app's backend (SFPostService) and the hosts it links to: a small local server on
// 127.0.0.1:8088 that answers every interface code from the seed data in stubs/data and from what it
// records during the run. Started once per JVM by the tests and the start command; can also run alone.
package com.fenlavio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class LocalServer {
    public static final int PORT = 8088;
    public static final String HOST = "http://127.0.0.1:" + PORT + "/";

    /** One interface code: takes ParaData.Content, returns the JSON document to send. */
    public interface Api {
        JsonElement answer(JsonObject content);
    }

    static final Map<String, Api> CODES = new HashMap<>();
    private static HttpServer server;

    static {
        CODES.put("3001", content -> Store.object("Data", Store.data("channels")));
        HomeApi.register(CODES);
        DetailApi.register(CODES);
        UserApi.register(CODES);
        GrowthApi.register(CODES);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/SFPostService/yxzg/", LocalServer::post);
        server.createContext("/img/", Media::image);
        server.createContext("/video/", Media::video);
        server.createContext("/sns/", WeChat::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Local server on " + HOST);
        Thread.currentThread().join();
    }

    private static void post(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Api api = CODES.get(path.substring(path.lastIndexOf('/') + 1));
        if (api == null) {
            send(exchange, 404, "text/plain", "no such code".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject content;
        try {
            JsonObject request = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
            content = request.getAsJsonObject("ParaData").getAsJsonObject("Content");
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String document;
        synchronized (Store.class) {
            document = api.answer(content).toString();
        }
        // The app unwraps a JSON string literal that holds the reply's JSON.
        String literal = new JsonPrimitive(document).toString();
        send(exchange, 200, "application/json; charset=utf-8", literal.getBytes(StandardCharsets.UTF_8));
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
