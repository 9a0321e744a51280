// Stand-in for the theme service http://api.themes.example (stubs/, README): answers
// get.php?Action=get_theme&include_category=N[&limit_record=M] from stubs/themes/themes.txt and
// serves the images it names. The app reaches it through the proxy settings, so a request line
// may carry an absolute URI: routing is by path alone.
package com.themes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeServer {

	public static final String HOST = "api.themes.example";

	/** Starts the service on 127.0.0.1:port (0: a free port) with the data of folder dir. */
	public static HttpServer start(int port, final File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String path = uri.getPath();
				Map<String, String> query = parse(uri.getRawQuery());
				if (path.equals("/get.php") && "get_theme".equals(query.get("Action"))) {
					String category = query.get("include_category");
					int limit = query.containsKey("limit_record")
							? Integer.parseInt(query.get("limit_record")) : Integer.MAX_VALUE;
					StringBuilder json = new StringBuilder("{\"result\":[");
					int count = 0;
					List<String> lines = Files.readAllLines(new File(dir, "themes.txt").toPath(),
							StandardCharsets.UTF_8);
					for (String line : lines) {
						String[] record = line.split("\t");
						if (line.startsWith("#") || record.length < 4
								|| !record[0].equals(category) || count >= limit) {
							continue;
						}
						json.append(count++ > 0 ? "," : "").append("{\"theme_name\":\"")
								.append(record[1]).append("\",\"full_image_url\":\"").append(HOST)
								.append("/images/").append(record[2]).append("\",\"url\":\"")
								.append(record[3]).append("\"}");
					}
					send(exchange, "application/json",
							json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
				} else if (path.startsWith("/images/")
						&& new File(dir, "images/" + new File(path).getName()).isFile()) {
					send(exchange, "image/png", Files.readAllBytes(
							new File(dir, "images/" + new File(path).getName()).toPath()));
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				}
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** java stubs/com/themes/ThemeServer.java PORT [DATA_DIR], from the project folder. */
	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 1 ? args[1] : "stubs/themes");
		start(Integer.parseInt(args[0]), dir);
		System.out.println("Theme service stand-in on 127.0.0.1:" + args[0] + ", data " + dir);
	}
}
