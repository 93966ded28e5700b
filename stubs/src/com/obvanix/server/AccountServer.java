// Stand-in for the SDK's account server (a game's server, not rebuilt): it answers the activation
// request. Run: java -cp target/classes com.obvanix.server.AccountServer PORT CODE...
package com.obvanix.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AccountServer {

    /**
     * Listens on this machine's loopback. POST /activation with the form fields "accountid" and
     * "code" accepts an issued code once, for the account that sends it: {"code":0,...}; anything
     * else gets a non-zero code and a message.
     */
    public static HttpServer start(int port, String... issuedCodes) throws IOException {
        Set<String> issued = Collections.synchronizedSet(new HashSet<>(Arrays.asList(issuedCodes)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/activation", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            String reply;
            if (!"POST".equals(exchange.getRequestMethod()) || form.getOrDefault("accountid", "").isEmpty()) {
                reply = "{\"code\":2,\"msg\":\"POST accountid and code\"}";
            } else if (issued.remove(form.get("code"))) {
                reply = "{\"code\":0,\"msg\":\"activated\"}";
            } else {
                reply = "{\"code\":1,\"msg\":\"unknown or used activation code\"}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("account server on 127.0.0.1:" + args[0]);
    }
}
