package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scanner vendor's report server, which cannot be had here. It listens on
 * 127.0.0.1 only, on a free port, takes the misinformation reports that AvlApiClient posts to
 * /report (form fields) and keeps each one. Point the app at it with the system property
 * avl.report.url set to {@link #getReportUrl()}.
 */
public class VendorReportServer {

    private final HttpServer server;
    private final List<Map<String, String>> reports = new ArrayList<>();

    public VendorReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", this::handleReport);
        server.start();
    }

    public String getReportUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /** @return the reports taken so far, each as its form fields */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private void handleReport(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> fields = parseForm(readBody(exchange.getRequestBody()));
            synchronized (this) {
                reports.add(fields);
            }
            status = 200;
        }
        byte[] answer = (status == 200 ? "ok" : "method not allowed").getBytes("UTF-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
