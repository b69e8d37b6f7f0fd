package com.taldetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's servers on the *.example hosts (games catalog and icons, tracking and
 * channel statistics, media, promo, level and creatures uploads). It is reached as the HTTP proxy
 * (start sets http.proxyHost / http.proxyPort), so the URLs in the code stay as they are.
 * <p>
 * GET host/path answers the file data/host/path (data/host/path/index.json for a path ending in
 * "/"); any other .php (tracking hits, uploads) answers {"status":"ok"}; the rest (also an image
 * that data/ doesn't hold) is 404. Every request is recorded ("METHOD host/path?query", see hits)
 * with the status it was answered with (see answers); a request body (uploads) is kept under that
 * line (see uploads).
 */
public class ExampleServer {

	/** The data files, relative to the project directory. */
	public static File data = new File("stubs/com/taldetor/stub/data");

	private static HttpServer server;
	private static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
	private static final List<Integer> answers = Collections.synchronizedList(new ArrayList<Integer>());
	private static final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

	/**
	 * Starts the server on port (0: a free one) and points the JVM's HTTP proxy at it; returns the
	 * port.
	 */
	public static synchronized int start(int port) throws IOException {
		stop();
		hits.clear();
		answers.clear();
		uploads.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ExampleServer::handle);
		server.start();
		port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Stops the server; the proxy setting stays, so requests now fail as with a server down. */
	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static List<String> hits() {
		synchronized (hits) {
			return new ArrayList<String>(hits);
		}
	}

	/** The status each request of hits was answered with, in the same order. */
	public static List<Integer> answers() {
		synchronized (hits) {
			return new ArrayList<Integer>(answers);
		}
	}

	public static Map<String, byte[]> uploads() {
		synchronized (uploads) {
			return new LinkedHashMap<String, byte[]>(uploads);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String hit = exchange.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query);
		byte[] body = readAll(exchange.getRequestBody());

		File file = new File(data, host + path + (path.endsWith("/") ? "index.json" : ""));
		byte[] answer = null;
		if (file.isFile() && !path.contains(".."))
			answer = readAll(new FileInputStream(file));
		else if (path.endsWith(".php"))
			answer = "{\"status\":\"ok\"}".getBytes("UTF-8");
		// The hit goes last, so a recorded hit has its status and body with it.
		if (body.length > 0)
			uploads.put(hit, body);
		synchronized (hits) {
			answers.add(answer == null ? 404 : 200);
			hits.add(hit);
		}
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
		if (answer != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
