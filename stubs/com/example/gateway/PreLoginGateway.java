// Stand-in for the carrier's pre-login gateway (a sign-in service, not rebuilt): a small HTTP
// server on loopback that answers each form-encoded request, after the delay it is started with,
// with an access code issued for that request, or with an error result when the request has no
// app id.
package com.example.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PreLoginGateway {
    private final HttpServer server;
    private final long answerDelayMillis;

    public PreLoginGateway(long answerDelayMillis) throws IOException {
        this.answerDelayMillis = answerDelayMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/preLogin", this::answer);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/preLogin";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject result = new JSONObject();
        try {
            Thread.sleep(answerDelayMillis);
            if (form.getOrDefault("appId", "").isEmpty()) {
                result.put("result", 1).put("msg", "appId is missing");
            } else {
                result.put("result", 0).put("msg", "success").put("reqId", form.get("callbackId"))
                        .put("accessCode", UUID.randomUUID().toString());
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
