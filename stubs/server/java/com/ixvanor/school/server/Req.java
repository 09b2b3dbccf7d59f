// Part of the stand-in for the school's server (stubs/server), for local runs and tests: not the real server.
package com.ixvanor.school.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request's parameters: the query string, an urlencoded form body, or a multipart body (text
 * parts become parameters, file parts are kept in order as {@link #files}).
 */
final class Req {
    final Map<String, String> params = new HashMap<>();
    final List<byte[]> files = new ArrayList<>();
    private final HttpExchange exchange;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary);
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter, "" when absent. */
    String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    int num(String name) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            throw new SchoolServer.Fail("参数错误: " + name);
        }
    }

    int num(String name, int orElse) {
        return str(name).isEmpty() ? orElse : num(name);
    }

    /** A yyyy-MM-dd date parameter; today when empty. */
    String date(String name) {
        return str(name).isEmpty() ? LocalDate.now().toString() : str(name);
    }

    /** Absolute URL of a path under the server root, built from the Host header. */
    String url(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        String host = header("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/" + path;
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits the body at "--boundary"; each part is headers, a blank line, then content. */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;                    // skip CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];  // minus CRLF before delimiter
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                if (headers.contains("filename=")) {
                    files.add(content);
                } else {
                    String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
