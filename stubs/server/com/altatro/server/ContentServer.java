package com.altatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A stand-in for the app's content server, which cannot be had. It serves each endpoint that the
 * app calls from the files in stubs/data (on the test class path under "stubdata/"): categories,
 * channels and articles (also the homepage's featured ones and the feature history) as JSON whose
 * keys are the model field names, article archives and the
 * common-resources archive zipped on request, the audio, the sentence translations, the sentence
 * page (/TingSentence/Index/<article id>: its translation) and the shared article's page
 * (/webting/Play?id=<article id>), 404 where stubs/data has none. A paid
 * article that is not bought answers 402. Purchase answers 402 (unpaid) and sign-in is refused.
 * Play logs and suggestions that are posted are kept in {@link #logs} and {@link #suggestions},
 * the form bodies of sign-ins in {@link #signIns}.
 * Run alone: {@code mvn -q test-compile exec:java} (port 8765, or -Dexec.args=PORT).
 */
public final class ContentServer {

    public static final List<String> logs = new CopyOnWriteArrayList<String>();
    public static final List<String> suggestions = new CopyOnWriteArrayList<String>();
    public static final List<String> signIns = new CopyOnWriteArrayList<String>();

    private static HttpServer server;
    private static File data;

    private ContentServer() {
    }

    /** Starts the server on the port (0 = any free one) unless it runs; returns its base URL. */
    public static synchronized String start(int port) throws Exception {
        if (server == null) {
            data = new File(ContentServer.class.getResource("/stubdata/categories.json").toURI()).getParentFile();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Content server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/TingSentence/Index/") || path.startsWith("/webting/")) {
            File file = path.startsWith("/webting/") ? new File(data, "articles/" + param(query, "id") + "/index.html")
                    : new File(data, "trans/" + URLDecoder.decode(path.substring(20), "UTF-8") + ".json");
            if (!file.isFile())
                send(ex, 404, "text/plain", new byte[0]);
            else
                send(ex, 200, "text/html; charset=utf-8", file.getName().endsWith(".json") ? sentencePage(file) : Files.readAllBytes(file.toPath()));
            return;
        }
        // /api/vN/<group>/<name>[/<arg>]
        String[] p = path.split("/");
        String key = p.length > 4 ? (p[3] + "/" + p[4]).toLowerCase() : path;
        String arg = p.length > 5 ? URLDecoder.decode(p[5], "UTF-8") : "";
        switch (key) {
            case "channel/catelist":
                json(ex, load("categories.json"));
                break;
            case "channel/transcatelist":
                JSONArray cats = load("categories.json");
                for (int i = 0; i < cats.length() && arg.length() > 0; i++)
                    cats.getJSONObject(i).put("lang", arg);
                json(ex, cats);
                break;
            case "channel/channellist":
            case "channel/subchannel":
                json(ex, page(filter(load("channels.json"), "categoryId", arg), query));
                break;
            case "channel/searchchannel":
                JSONArray found = new JSONArray(), all = load("channels.json");
                for (int i = 0; i < all.length(); i++)
                    if (all.getJSONObject(i).getString("name").toLowerCase().contains(arg.toLowerCase()))
                        found.put(all.getJSONObject(i));
                json(ex, found);
                break;
            case "channel/channelsync":
                // the account's subscriptions are the posted ones
                JSONArray subscribed = new JSONArray(), chans = load("channels.json");
                for (int i = 0; i < chans.length(); i++)
                    if (body.contains("\"" + chans.getJSONObject(i).getString("channel_id") + "\""))
                        subscribed.put(chans.getJSONObject(i));
                json(ex, subscribed);
                break;
            case "media/list":
                json(ex, page(filter(load("articles.json"), "channel_id", arg), query));
                break;
            case "media/recommendlist":
                // its pages count from 1 (0 gives the first too), as the feature history asks for them
                json(ex, page(load("recommend.json"), query, 1));
                break;
            case "media/homepage":
                json(ex, new JSONObject(new String(Files.readAllBytes(new File(data, "homepage.json").toPath()), StandardCharsets.UTF_8)));
                break;
            case "media/mediasinfo":
                JSONArray infos = new JSONArray(), arts = load("articles.json");
                for (int i = 0; i < arts.length(); i++)
                    if (body.contains(arts.getJSONObject(i).getString("uuid")))
                        infos.put(arts.getJSONObject(i));
                json(ex, infos);
                break;
            case "media/archive":
            case "media/mp3":
                int refusal = refusal(arg);
                if (refusal != 0)
                    send(ex, refusal, "text/plain", new byte[0]);
                else if (key.equals("media/mp3"))
                    send(ex, 200, "audio/mpeg", Files.readAllBytes(new File(data, "audio.mp3").toPath()));
                else
                    send(ex, 200, "application/zip", zip(new File(data, "articles/" + arg)));
                break;
            case "media/common_res":
                send(ex, 200, "application/zip", zip(new File(data, "res")));
                break;
            case "media/mediasentence":
                File trans = new File(data, "trans/" + arg + ".json");
                if (trans.exists())
                    send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(trans.toPath()));
                else
                    send(ex, 404, "text/plain", new byte[0]);
                break;
            case "media/medialog":
                logs.add(body);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                break;
            case "appsupport/sendsuggestion":
                suggestions.add(body);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                break;
            case "media/purchase":
                send(ex, 402, "text/plain", "unpaid".getBytes(StandardCharsets.UTF_8));
                break;
            case "auth/resetpassword":
                send(ex, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                // sign-in (kept in signIns), sign-up, user info and anything unknown
                if (key.equals("auth/authorize"))
                    signIns.add(body);
                send(ex, key.startsWith("auth/") ? 401 : 404, "text/plain", new byte[0]);
        }
    }

    /** 404 for an unknown article, 402 for a paid one that is not bought, else 0. */
    private static int refusal(String uuid) throws Exception {
        JSONArray arts = filter(load("articles.json"), "uuid", uuid);
        if (arts.length() == 0)
            return 404;
        JSONObject a = arts.getJSONObject(0);
        return a.optInt("article_type") == 1 && a.optInt("buy") == 0 ? 402 : 0;
    }

    /** The translation's sentences, a paragraph each, as the reader shows them a line each. */
    private static byte[] sentencePage(File trans) throws Exception {
        JSONArray sentences = new JSONObject(new String(Files.readAllBytes(trans.toPath()), StandardCharsets.UTF_8)).getJSONArray("sentences");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (int i = 0; i < sentences.length(); i++)
            html.append("<p>").append(sentences.getJSONObject(i).getString("text")).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The query's value for name, or "". */
    private static String param(String query, String name) throws Exception {
        for (String pair : query == null ? new String[0] : query.split("&"))
            if (pair.startsWith(name + "="))
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return "";
    }

    private static JSONArray load(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
    }

    private static JSONArray filter(JSONArray items, String field, String value) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++)
            if (value.equals(items.getJSONObject(i).optString(field)))
                out.put(items.getJSONObject(i));
        return out;
    }

    /** Page "page" (from 0) of "page_item" items; all items without those parameters. */
    private static JSONArray page(JSONArray items, String query) throws Exception {
        return page(items, query, 0);
    }

    /** As above, with pages counted from first. */
    private static JSONArray page(JSONArray items, String query, int first) throws Exception {
        int page = 0, size = items.length();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("page"))
                page = Integer.parseInt(kv[1]);
            else if (kv.length == 2 && kv[0].equals("page_item"))
                size = Integer.parseInt(kv[1]);
        }
        JSONArray out = new JSONArray();
        page = Math.max(page - first, 0);
        for (int i = page * size; i < Math.min(items.length(), page * size + size); i++)
            out.put(items.get(i));
        return out;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        addTo(zip, dir, "");
        zip.close();
        return bytes.toByteArray();
    }

    private static void addTo(ZipOutputStream zip, File dir, String prefix) throws IOException {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                addTo(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void json(HttpExchange ex, Object json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
