/*
 * Replacement for the feed servers that SaxUtil and StringUtil name: one small HTTP server on this
 * machine. The app reaches it unchanged through the JVM's proxy setting (the requested host is
 * kept in the request line); pictures are asked for directly. It serves <data>/<host>/<path>, or
 * <data>/<path> for any host, from plain files (stubs/feed unless a folder is given). The daily
 * paper's articles, the forum's boards and its threads are picked from one file each by the query,
 * and the articles are sent zlib-compressed as EncryptionUtil.getXML expects. Anything else: 404.
 * Run: java stubs/server/standin/FeedServer.java [port] [data folder]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		String data = args.length > 1 && !args[1].isEmpty() ? args[1] : "stubs/feed";
		start(port, new File(data));
		System.out.println("feed server on port " + port + ", data " + data);
	}

	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(exchange, data);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange, File data) throws IOException {
		String host = exchange.getRequestURI().getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		}
		byte[] body;
		if (path.endsWith("/daily_newslist.php")) {
			String xml = pick(read(data, host, path.replace(".php", ".xml")), "REC", "NSDATE",
					query.get("day"), "PAGENUM", query.get("pid"), 0, Integer.MAX_VALUE);
			body = xml == null ? null : deflate(xml.getBytes(StandardCharsets.UTF_8));
		} else if (path.endsWith("/forumlist.php")) {
			String fid = query.getOrDefault("fid", "0");
			body = bytes(pick(read(data, host, path.replace(".php", ".xml")), "data", "pfid", fid, null, null, 0, Integer.MAX_VALUE));
		} else if (path.endsWith("/threadlist.php")) {
			body = bytes(pick(read(data, host, path.replace(".php", ".xml")), "data", "fid", query.get("fid"), null, null,
					Integer.parseInt(query.getOrDefault("begin", "0")), Integer.parseInt(query.getOrDefault("count", "20"))));
		} else {
			File file = file(data, host, path);
			body = file == null ? null : Files.readAllBytes(file.toPath());
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static File file(File data, String host, String path) {
		File file = new File(new File(data, host), path);
		if (!file.isFile()) {
			file = new File(data, path);
		}
		return file.isFile() && !path.contains("..") ? file : null;
	}

	private static String read(File data, String host, String path) throws IOException {
		File file = file(data, host, path);
		return file == null ? null : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static byte[] bytes(String text) {
		return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The document with only the records whose fields hold the given values (a null value matches
	 * all), and of those only the count records from begin on.
	 */
	private static String pick(String xml, String record, String field1, String value1, String field2, String value2,
			int begin, int count) {
		if (xml == null) {
			return null;
		}
		Matcher m = Pattern.compile("<" + record + ">.*?</" + record + ">", Pattern.DOTALL).matcher(xml);
		int start = -1, end = 0, found = 0;
		StringBuilder kept = new StringBuilder();
		while (m.find()) {
			if (start < 0) {
				start = m.start();
			}
			end = m.end();
			if (holds(m.group(), field1, value1) && holds(m.group(), field2, value2) && found++ >= begin
					&& found <= begin + count) {
				kept.append(m.group());
			}
		}
		return start < 0 ? xml : xml.substring(0, start) + kept + xml.substring(end);
	}

	private static boolean holds(String rec, String field, String value) {
		if (field == null || value == null) {
			return true;
		}
		Matcher m = Pattern.compile("<" + field + ">\\s*(.*?)\\s*</" + field + ">", Pattern.DOTALL).matcher(rec);
		return m.find() && m.group(1).equals(value);
	}

	public static byte[] deflate(byte[] raw) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(bos)) {
			out.write(raw);
		}
		return bos.toByteArray();
	}
}
