package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's login check server (the CheckUserLogin setting): answers SUCCESS to
 * GET ?token=..&product_code=..&uid=.. only for its product code and an account's uid and token,
 * FAIL otherwise. Run: java stubs/server/LoginCheckServer.java PORT PRODUCT_CODE UID:TOKEN...
 */
public class LoginCheckServer {
	public static HttpServer start(int port, String productCode, Map<String, String> tokens) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			boolean ok = productCode.equals(query.get("product_code"))
					&& tokens.containsKey(query.get("uid")) && tokens.get(query.get("uid")).equals(query.get("token"));
			byte[] body = (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> tokens = new HashMap<>();
		for (int i = 2; i < args.length; i++) {
			String[] account = args[i].split(":", 2);
			tokens.put(account[0], account[1]);
		}
		start(Integer.parseInt(args[0]), args[1], tokens);
		System.out.println("login check server on 127.0.0.1:" + args[0]);
	}
}
