/*
 * Each dc.do call is routed by its act parameter to a builder that rereads backend.txt through
 * records() every time and joins fields with the separators the app splits on. An unknown act, an
 * empty video list or an out-of-range news page gives "-1". Any other path is read from www; paths
 * that normalize outside it are refused, and the content type is guessed from the name or else set
 * to the apk type.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement for the app's backend (img.learnserver.example:8080/learn_backB/) and its image hosts
 * (images.example:80, img.lecture-cdn.example:8080), which can't be had here; stubs/hosts points those
 * names at 127.0.0.1. Each dc.do reply is computed from the request and stubs/server/data/backend.txt
 * (one record a line, tab-separated, its kind first); any other path is a file under stubs/server/www.
 */
public class BackendServer {
	static final String BASE = "http://img.learnserver.example:8080/learn_backB/";
	static final String ROW = "BAS_DDSFFG_fK";
	static final int PAGE_SIZE = 3;
	static final Path DATA = Paths.get("stubs/server/data/backend.txt");
	static final Path WWW = Paths.get("stubs/server/www").toAbsolutePath();
	private static boolean started;

	/** Listens on 127.0.0.1 at 8080 and 80, once for the whole JVM. */
	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		for (int port : new int[] { 8080, 80 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", BackendServer::handle);
			server.start();
		}
		started = true;
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String type = "text/plain; charset=utf-8";
		byte[] body;
		if (path.endsWith("/dc.do")) {
			body = reply(query(exchange.getRequestURI().getRawQuery())).getBytes(UTF_8);
		} else {
			Path file = WWW.resolve("." + path).normalize();
			if (file.startsWith(WWW) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				String guessed = URLConnection.guessContentTypeFromName(file.toString());
				type = guessed != null ? guessed : "application/vnd.android.package-archive";
			} else {
				status = 404;
				body = "not found".getBytes(UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
				}
			}
		}
		return params;
	}

	static String reply(Map<String, String> params) throws IOException {
		String first = params.getOrDefault("first", "");
		switch (params.getOrDefault("act", "")) {
		case "ios_professional": {
			List<String> names = new ArrayList<>();
			names.add(version("professional"));
			for (String[] r : records("professional")) {
				names.add(r[0]);
			}
			return String.join(ROW, names);
		}
		case "ios_list":
			return news(first, params.getOrDefault("second", ""), params.get("type"),
					Integer.parseInt(params.getOrDefault("page", "1")));
		case "ios_shoool_threeimage": {
			List<String> fixed = new ArrayList<>();
			for (String[] r : records("fixed")) {
				fixed.add(r[0] + "XXXX" + r[1]);
			}
			List<String> sliding = new ArrayList<>();
			for (String[] r : records("sliding")) {
				sliding.add(r[0]);
			}
			return String.join("AAAA", fixed) + ":::" + version("fixed") + "OWYESSPLITR"
					+ String.join("AAAA", sliding) + ":::" + version("sliding");
		}
		case "getWelcome": {
			StringBuilder out = new StringBuilder();
			for (String[] r : records("welcome")) {
				out.append(r[0]).append("&first=").append(URLEncoder.encode(first, UTF_8)).append("AABBCC");
			}
			return out + version("welcome");
		}
		case "ios_class": {
			List<String> rows = new ArrayList<>();
			for (String[] r : records("video")) {
				if (r[0].equals(first)) {
					rows.add(r[1] + "AAAAA" + r[2]);
				}
			}
			return rows.isEmpty() ? "-1" : String.join(ROW, rows);
		}
		default:
			return "-1";
		}
	}

	/** Type 1: the speciality's news; type 2: of its region too. Page 1 starts with the header. */
	static String news(String first, String second, String type, int page) throws IOException {
		List<String> rows = new ArrayList<>();
		List<String[]> news = records("news");
		for (int i = 0; i < news.size(); i++) {
			String[] r = news.get(i);
			if (r[0].equals(first) && ("1".equals(type) || r[1].equals(second))) {
				rows.add(r[2] + "AAAAA" + r[3] + "BBBB" + BASE + "article.html?id=" + i + "BBBB" + r[4]);
			}
		}
		// With 5 matching rows, page 2 starts at row 3 and holds rows 3 and 4, while page 3 starts
		// at 6, past the end, and gives -1.
		int from = (page - 1) * PAGE_SIZE;
		if (page < 1 || from >= rows.size()) {
			return "-1";
		}
		String body = String.join(ROW, rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
		if (page > 1) {
			return body;
		}
		String encoded = URLEncoder.encode(first, UTF_8);
		return "距离考试还有" + daysToExam(first) + "天" + "AAAAA" + BASE + "article.html?exam=" + encoded
				+ "AAAAA" + BASE + "article.html?share=" + encoded + "YESHASDAYS" + body;
	}

	/** Days from today to the speciality's next exam day (its month and day in the data). */
	static long daysToExam(String professional) throws IOException {
		for (String[] r : records("professional")) {
			if (r[0].equals(professional)) {
				LocalDate today = LocalDate.now();
				LocalDate exam = MonthDay.parse("--" + r[1]).atYear(today.getYear());
				if (exam.isBefore(today)) {
					exam = exam.plusYears(1);
				}
				return ChronoUnit.DAYS.between(today, exam);
			}
		}
		throw new IOException("no exam day for " + professional);
	}

	static String version(String kind) throws IOException {
		for (String[] r : records("version")) {
			if (r[0].equals(kind)) {
				return r[1];
			}
		}
		throw new IOException("no version for " + kind);
	}

	/** The data lines of one kind, without the kind. */
	static List<String[]> records(String kind) throws IOException {
		List<String[]> out = new ArrayList<>();
		for (String line : Files.readAllLines(DATA, UTF_8)) {
			String[] fields = line.split("\t");
			if (fields[0].equals(kind)) {
				String[] rest = new String[fields.length - 1];
				System.arraycopy(fields, 1, rest, 0, rest.length);
				out.add(rest);
			}
		}
		return out;
	}
}
