/*
 * Serves exam papers from a JSON file over a loopback HTTP server. exam-paper returns a paper with
 * per-type counts and scores and, when is_check is 1, each question's verdict, both answers and
 * its explanation. exam-pass grades a posted answer list against the file's keys and keeps it in
 * memory per paper for that review. /img/ returns files that sit beside the papers file.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Stand-in for the app maker's exam server, on loopback. It answers exam/exam-paper and
 * exam/exam-pass from the papers file, grades against the keys there, keeps the last submission of
 * each paper for review mode, and serves the papers' images from the file's folder.
 * Settings: exam.port (8091) and exam.papers (stubs/papers.json).
 */
public class ExamServer {
    private final HttpServer server;
    private final Path papersFile;
    private final Map<String, JsonArray> submissions = new HashMap<>();

    public static void main(String[] args) throws IOException {
        ExamServer s = new ExamServer(Integer.getInteger("exam.port", 8091), Paths.get(System.getProperty("exam.papers", "stubs/papers.json")));
        System.out.println("exam server on " + s.url());
    }

    public ExamServer(int port, Path papersFile) throws IOException {
        this.papersFile = papersFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/exam/exam-paper", ex -> reply(ex, paper(form(ex), ex.getRequestHeaders().getFirst("Host"))));
        server.createContext("/exam/exam-pass", ex -> reply(ex, pass(form(ex))));
        server.createContext("/img/", ex -> send(ex, "image/png", Files.readAllBytes(papersFile.resolveSibling(ex.getRequestURI().getPath().substring(1)))));
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject paper(Map<String, String> form, String host) throws IOException {
        String paperId = form.get("paper_id");
        JsonObject paper = load(paperId);
        if (paper == null) return result(0, "试卷不存在", null);
        JsonArray submitted = submissions.get(paperId);
        JsonArray exams = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("exam")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            String examId = q.get("exam_id").getAsString();
            JsonElement type = q.get("type");
            JsonObject typeObj = new JsonObject();
            typeObj.addProperty("count", paper.getAsJsonArray("exam").asList().stream().filter(x -> type.equals(x.getAsJsonObject().get("type"))).count());
            typeObj.add("score", paper.getAsJsonObject("scores").get(type.getAsString()));
            q.add("typeObj", typeObj);
            for (JsonElement item : q.getAsJsonArray("items")) item.getAsJsonObject().addProperty("exam_id", examId);
            if (q.has("image")) q.addProperty("image", "http://" + host + q.get("image").getAsString());
            JsonArray key = (JsonArray) q.remove("answer");
            String explain = q.remove("explain").getAsString();
            if ("1".equals(form.get("is_check"))) {
                JsonArray mine = answerOf(submitted, examId);
                q.addProperty("is_right", isRight(q, key, mine) ? "1" : "0");
                q.addProperty("correct_answer", contents(q, key));
                q.addProperty("commit_answer", contents(q, mine));
                q.addProperty("explain", explain);
            }
            exams.add(q);
        }
        JsonObject data = new JsonObject();
        data.addProperty("paper_id", paperId);
        data.add("react_sec", paper.get("react_sec"));
        data.add("exam", exams);
        return result(1, "ok", data);
    }

    private JsonObject pass(Map<String, String> form) throws IOException {
        String paperId = form.get("paper_id");
        JsonObject paper = load(paperId);
        if (paper == null) return result(0, "试卷不存在", null);
        JsonArray answers = JsonParser.parseString(form.get("answer_list")).getAsJsonArray();
        submissions.put(paperId, answers);
        double score = 0;
        for (JsonElement e : paper.getAsJsonArray("exam")) {
            JsonObject q = e.getAsJsonObject();
            if (isRight(q, q.getAsJsonArray("answer"), answerOf(answers, q.get("exam_id").getAsString()))) {
                score += paper.getAsJsonObject("scores").get(q.get("type").getAsString()).getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("score", score % 1 == 0 ? String.valueOf((long) score) : String.valueOf(score));
        data.addProperty("is_pass", score >= paper.get("pass_score").getAsDouble() ? 1 : 0);
        return result(1, "ok", data);
    }

    /** Sort questions need the same order; the others the same ids in any order. */
    private static boolean isRight(JsonObject q, JsonArray key, JsonArray mine) {
        if ("sort".equals(q.get("type").getAsString())) return key.equals(mine);
        return new HashSet<>(key.asList()).equals(new HashSet<>(mine.asList()));
    }

    private static JsonArray answerOf(JsonArray answers, String examId) {
        if (answers != null) {
            for (JsonElement a : answers) {
                if (examId.equals(a.getAsJsonObject().get("exam_id").getAsString())) return a.getAsJsonObject().getAsJsonArray("item_id");
            }
        }
        return new JsonArray();
    }

    private static String contents(JsonObject q, JsonArray ids) {
        StringBuilder text = new StringBuilder();
        for (JsonElement id : ids) {
            for (JsonElement item : q.getAsJsonArray("items")) {
                if (id.equals(item.getAsJsonObject().get("item_id"))) text.append(text.length() > 0 ? "、" : "").append(item.getAsJsonObject().get("content").getAsString());
            }
        }
        return text.toString();
    }

    private JsonObject load(String paperId) throws IOException {
        JsonObject papers = JsonParser.parseString(Files.readString(papersFile)).getAsJsonObject();
        return paperId == null || !papers.has(paperId) ? null : papers.getAsJsonObject(paperId);
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void reply(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
