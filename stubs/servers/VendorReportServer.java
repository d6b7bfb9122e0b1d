/*
 * Stores each form posted to /report under a lock, answering 200, or 405 when readForm gives null;
 * getReports hands back a copy.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scanner vendor's report server, which cannot be had here. It listens on
 * 127.0.0.1 only, on a free port, takes the misinformation reports that AvlApiClient posts to
 * /report (form fields) and keeps each one. Point the app at it with the system property
 * avl.report.url set to {@link #getReportUrl()}.
 */
public class VendorReportServer extends FormServer {

    private final List<Map<String, String>> reports = new ArrayList<>();

    public VendorReportServer() throws IOException {
        server.createContext("/report", this::handleReport);
        server.start();
    }

    public String getReportUrl() {
        return getAddress() + "/report";
    }

    /** @return the reports taken so far, each as its form fields */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    private void handleReport(HttpExchange exchange) throws IOException {
        Map<String, String> fields = readForm(exchange);
        if (fields == null) {
            answer(exchange, 405, "method not allowed");
            return;
        }
        synchronized (this) {
            reports.add(fields);
        }
        answer(exchange, 200, "ok");
    }
}
