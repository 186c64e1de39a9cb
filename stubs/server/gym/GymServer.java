// Stand-in for the gym's backend, which can't be had: a small HTTP server (JDK httpserver) for
// exactly the calls the app makes, over one in-memory gym loaded from stubs/server/seed.json.
// Every answer is computed from that state; calls take form fields and answer JSON.
package gym;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class GymServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a");

    /** The whole gym: "gym" (its data) and "member" (the one member served, and their history). */
    public final JsonObject state;
    private HttpServer http;
    private int nextId = 1000;

    public GymServer() throws IOException {
        state = GSON.fromJson(Files.readString(Paths.get(System.getProperty("gym.seed", "stubs/server/seed.json"))), JsonObject.class);
    }

    /** Serves on 127.0.0.1 at port (0 = a free one) and returns the port bound. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new GymServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Gym server stand-in on http://127.0.0.1:" + port + "/");
    }

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
            if (answer != null && !answer.has("status")) {
                answer.addProperty("status", "success");
                answer.addProperty("status_code", "200");
                if (!answer.has("message")) answer.addProperty("message", "");
            }
        } catch (ApiError e) {
            answer = new JsonObject();
            answer.addProperty("status", "error");
            answer.addProperty("status_code", e.code);
            answer.addProperty("message", e.getMessage());
        }
        byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, Map<String, String> f) {
        JsonObject m = member(f.get("userId"));
        JsonObject g = state.getAsJsonObject("gym");
        switch (call) {
            case "homeData":
                return home(m, g);
            case "gymStatus": {
                JsonArray live = new JsonArray();
                int hour = LocalDateTime.now().getHour();
                for (JsonElement t : g.getAsJsonArray("trainers")) {
                    JsonObject trainer = t.getAsJsonObject();
                    if (isOpen() && trainer.get("from").getAsInt() <= hour && hour < trainer.get("to").getAsInt()) live.add(trainer);
                }
                return array(live);
            }
            case "gymInfo":
                return with("contactEmails", g.get("contactEmails"), "aboutLinks", g.get("aboutLinks"));
            case "newMemberOptions":
                return array(g.getAsJsonArray("newMemberOptions"));
            case "goalLevelPlan":
                return with("workoutGoals", g.get("workoutGoals"), "workoutLevels", g.get("workoutLevels"));
            case "personalise": {
                m.addProperty("goal", str(find(g.getAsJsonArray("workoutGoals"), "workoutGoalId", f.get("goalId"), "Unknown goal"), "workoutGoalName"));
                m.addProperty("level", str(find(g.getAsJsonArray("workoutLevels"), "workoutLevelId", f.get("levelId"), "Unknown level"), "workoutLevelName"));
                m.addProperty("isPersonalized", "1");
                return message("Your workout plan is personalised.");
            }
            case "getBlogs": {
                JsonObject feed = g.getAsJsonObject("blogs").getAsJsonObject(f.get("screenName"));
                return with("screenName", f.get("screenName"), "feedTitle", feed == null ? "" : feed.get("feedTitle"),
                        "sponsoredFeed", feed == null ? new JsonArray() : feed.get("items"));
            }
            case "inAppSurvey": {
                JsonObject survey = g.getAsJsonObject("survey");
                JsonArray open = new JsonArray();
                for (JsonElement q : survey.getAsJsonArray("questions")) {
                    if (!answered(m, str(q.getAsJsonObject(), "questionId"))) open.add(q);
                }
                return with("surveyId", survey.get("surveyId"), "survey", open);
            }
            case "sendSurveyResult": {
                JsonObject survey = g.getAsJsonObject("survey");
                if (!str(survey, "surveyId").equals(f.get("surveyId")) || answered(m, f.get("questionId"))) {
                    throw new ApiError("400", "This question is not open");
                }
                JsonObject question = find(survey.getAsJsonArray("questions"), "questionId", f.get("questionId"), "Unknown question");
                find(question.getAsJsonArray("choices"), "choiceId", f.get("choiceId"), "Unknown choice");
                m.getAsJsonArray("surveyAnswers").add(with("questionId", f.get("questionId"), "choiceId", f.get("choiceId")));
                return message("Choice has been added successfully.");
            }
            case "checkIn": {
                JsonObject code = find(g.getAsJsonArray("qrCodes"), "code", f.get("qrCode"), "Invalid QR code");
                return checkIn(m, str(code, "redirectLink"), code);
            }
            case "autoCheckIn": {
                double lat = Math.toRadians(Double.parseDouble(f.get("latitude"))), gymLat = Math.toRadians(g.get("latitude").getAsDouble());
                double dLng = Math.toRadians(Double.parseDouble(f.get("longitude")) - g.get("longitude").getAsDouble());
                double a = Math.pow(Math.sin((gymLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(gymLat) * Math.pow(Math.sin(dLng / 2), 2);
                if (2 * 6371000 * Math.asin(Math.sqrt(a)) > g.get("radius").getAsDouble()) {
                    throw new ApiError("400", "You are not at the fitness center");
                }
                return checkIn(m, "CHECKIN", new JsonObject());
            }
            case "checkout": {
                if (!m.has("checkedIn")) throw new ApiError("400", "You are not checked in");
                return checkout(m);
            }
            case "checkoutCheck": {
                JsonObject in = m.has("checkedIn") ? m.getAsJsonObject("checkedIn") : null;
                // A check-in left open past the gym's limit is checked out here, and the app then
                // asks for the checkout details.
                if (in != null && LocalDateTime.parse(str(in, "in"), TIME).plusHours(g.get("autoCheckoutHours").getAsInt()).isBefore(LocalDateTime.now())) {
                    checkout(m);
                    return with("ischeckedOut", "0", "lastCheckInId", in.get("id"));
                }
                JsonArray checkins = m.getAsJsonArray("checkins");
                return with("ischeckedOut", "1", "lastCheckInId", checkins.size() == 0 ? "" : checkins.get(checkins.size() - 1).getAsJsonObject().get("id"));
            }
            case "traffic":
                return traffic(m, g);
            case "trackVisit":
                m.addProperty("lastVisit", LocalDateTime.now().format(TIME));
                return traffic(m, g);
            case "serviceAlert":
                m.addProperty("showServiceAlert", "0");
                return request(m, "serviceAlert", f.get("serviceType"));
            case "openLink":
                return request(m, "link", f.get("linkId") + "/" + f.get("linkSubId"));
            case "trainerRequest":
                return request(m, "trainer", "");
            case "membershipRequest":
                return request(m, "membership", "");
            case "workoutReport":
            case "cardioReport":
                return report(m, g, call.equals("cardioReport"), f.get("fromDate"), f.get("toDate"));
            case "volumeGraphs":
                return volumeGraphs(m, f.get("bodyPartId"), Integer.parseInt(f.get("page")));
            case "resetData":
                m.add("checkins", new JsonArray());
                m.add("sessions", new JsonArray());
                m.add("cardio", new JsonArray());
                return message("Your data has been reset.");
            case "checkinHistory": {
                JsonArray times = new JsonArray();
                for (JsonElement c : m.getAsJsonArray("checkins")) {
                    if (inRange(str(c.getAsJsonObject(), "in").substring(0, 10), f.get("fromDate"), f.get("toDate"))) times.add(c.getAsJsonObject().get("in"));
                }
                return array(times);
            }
            default:
                return null;
        }
    }

    private JsonObject member(String id) {
        JsonObject m = state.getAsJsonObject("member");
        if (id == null || id.isEmpty() || id.equals(str(m, "userId")) || id.equals(str(m, "customerUserId"))) return m;
        throw new ApiError("404", "Member not found");
    }

    private boolean isOpen() {
        JsonObject g = state.getAsJsonObject("gym");
        int hour = LocalDateTime.now().getHour();
        return g.get("open").getAsInt() <= hour && hour < g.get("close").getAsInt();
    }

    private JsonObject checkIn(JsonObject m, String redirect, JsonObject code) {
        if (!isOpen()) throw new ApiError("403", "The fitness center is closed");
        if (!m.has("checkedIn")) {
            m.add("checkedIn", with("id", String.valueOf(nextId++), "in", LocalDateTime.now().format(TIME)));
        }
        return with("checkedInId", m.getAsJsonObject("checkedIn").get("id"), "redirectLink", redirect, "scanBodyPartId", code.get("bodyPartId"),
                "todaysBodyPartWorkout", code.get("title"), "blogWebURL", code.get("blogWebURL"));
    }

    private JsonObject checkout(JsonObject m) {
        JsonObject visit = m.remove("checkedIn").getAsJsonObject();
        visit.addProperty("out", LocalDateTime.now().format(TIME));
        m.getAsJsonArray("checkins").add(visit);
        String day = str(visit, "in").substring(0, 10);
        boolean recorded = false;
        for (JsonElement s : m.getAsJsonArray("sessions")) recorded |= str(s.getAsJsonObject(), "date").equals(day);
        for (JsonElement s : m.getAsJsonArray("cardio")) recorded |= str(s.getAsJsonObject(), "date").equals(day);
        return with("checkInId", visit.get("id"), "sessionRecorded", recorded ? "1" : "0");
    }

    private JsonObject traffic(JsonObject m, JsonObject g) {
        int male = 0, female = 0;
        JsonArray people = g.getAsJsonArray("othersCheckedIn").deepCopy();
        if (m.has("checkedIn")) people.add(with("gender", m.get("gender")));
        for (JsonElement p : people) {
            if (str(p.getAsJsonObject(), "gender").equals("M")) male++;
            else female++;
        }
        int percent = Math.round((male + female) * 100f / g.get("capacity").getAsInt());
        return with("totalCheckins", String.valueOf(male + female), "totalMaleCheckins", String.valueOf(male),
                "totalFemaleCheckins", String.valueOf(female), "gymMeterPercent", String.valueOf(percent),
                "listGymMeter", new int[]{percent}, "timeNow", LocalDateTime.now().format(CLOCK));
    }

    private JsonObject home(JsonObject m, JsonObject g) {
        JsonObject h = g.getAsJsonObject("home").deepCopy();
        JsonArray checkins = m.getAsJsonArray("checkins");
        h.addProperty("fcName", str(g, "name"));
        h.addProperty("isFCOpen", isOpen() ? "1" : "0");
        h.addProperty("reopenTime", String.format("%02d:00", g.get("open").getAsInt()));
        h.addProperty("autoCheckinRadius", g.get("radius").getAsString());
        boolean in = m.has("checkedIn");
        h.addProperty("isCheckedIn", in ? "1" : "0");
        h.addProperty("showScanQR", in ? "0" : "1");
        if (in) {
            LocalDateTime time = LocalDateTime.parse(str(m.getAsJsonObject("checkedIn"), "in"), TIME);
            h.addProperty("checkInTime", time.format(TIME) + ".0");
            h.addProperty("checkinTimeFormated", time.format(CLOCK));
            h.add("checkedInId", m.getAsJsonObject("checkedIn").get("id"));
        }
        h.addProperty("notification", in ? "You are checked in. Have a great workout!" : "Scan the QR code at the gym to check in");
        h.addProperty("isPersonalized", str(m, "isPersonalized"));
        h.addProperty("showServiceAlert", str(m, "showServiceAlert"));
        h.addProperty("upsellPT", m.get("hasPT").getAsBoolean() ? "0" : "1");
        LocalDate end = LocalDate.parse(str(m, "subscriptionEnd"));
        h.addProperty("subscriptionAbtToExpire", end.isBefore(LocalDate.now().plusDays(8)) ? "Your subscription ends on " + end : "");
        int unread = 0;
        for (JsonElement n : m.getAsJsonArray("notifications")) unread += n.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        h.addProperty("unReadNotifications", String.valueOf(unread));
        h.add("notifications", m.get("notifications"));
        h.add("batchInfo", m.get("batch"));
        long minutes = 0;
        for (JsonElement c : checkins) {
            minutes += Duration.between(LocalDateTime.parse(str(c.getAsJsonObject(), "in"), TIME), LocalDateTime.parse(str(c.getAsJsonObject(), "out"), TIME)).toMinutes();
        }
        String total = String.valueOf(checkins.size() + (in ? 1 : 0));
        h.addProperty("totalCheckins", total);
        h.addProperty("totalWorkoutTime", minutes / 60 + " hrs " + minutes % 60 + " mins");
        JsonObject user = new JsonObject();
        user.addProperty("weight", str(m, "weight"));
        user.addProperty("goal", str(m, "goal"));
        user.addProperty("checkins", total);
        JsonArray week = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = LocalDate.now().minusDays(i);
            boolean active = in && i == 0;
            for (JsonElement c : checkins) active |= str(c.getAsJsonObject(), "in").startsWith(day.toString());
            week.add(with("day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "date", day.toString(), "isActive", active ? "1" : "0"));
        }
        user.add("thisWeekActivity", week);
        h.add("userObj", user);
        JsonObject lastSession = with("bodypart", "", "session", "", "date", "");
        String lastDate = "";
        for (String kind : new String[]{"sessions", "cardio"}) {
            for (JsonElement s : m.getAsJsonArray(kind)) {
                JsonObject session = s.getAsJsonObject();
                if (str(session, "date").compareTo(lastDate) < 0) continue;
                lastDate = str(session, "date");
                JsonObject part = find(g.getAsJsonArray(kind.equals("cardio") ? "cardioTypes" : "bodyParts"), "id", str(session, "bodyPartId"), "");
                lastSession.addProperty("bodypart", kind.equals("cardio") ? "" : str(part, "name"));
                lastSession.addProperty("session", kind.equals("cardio") ? str(part, "name") : "");
                lastSession.addProperty("date", lastDate);
            }
        }
        h.add("lastSessionDetailsObject", lastSession);
        h.add("sponsoredFeed", g.get("banners"));
        h.add("liveSessions", g.get("liveSessions"));
        h.add("allTrainerDOS", g.get("trainers"));
        JsonArray stars = new JsonArray();
        for (JsonElement t : g.getAsJsonArray("trainers")) if (t.getAsJsonObject().get("star").getAsBoolean()) stars.add(t);
        h.add("starTrainers", stars);
        return h;
    }

    /** Sums the member's sessions within [from, to] (either end empty = open) per body part or cardio type. */
    private JsonObject report(JsonObject m, JsonObject g, boolean cardio, String from, String to) {
        JsonArray parts = new JsonArray();
        for (JsonElement p : g.getAsJsonArray(cardio ? "cardioTypes" : "bodyParts")) {
            JsonObject part = p.getAsJsonObject();
            float reps = 0, sets = 0, volume = 0;
            TreeMap<String, Boolean> days = new TreeMap<>();
            for (JsonElement s : m.getAsJsonArray(cardio ? "cardio" : "sessions")) {
                JsonObject session = s.getAsJsonObject();
                if (!str(session, "bodyPartId").equals(str(part, "id")) || !inRange(str(session, "date"), from, to)) continue;
                days.put(str(session, "date"), true);
                if (cardio) {
                    reps += session.get("minutes").getAsFloat() / 60;
                    sets += session.get("kcal").getAsFloat();
                    volume += session.get("km").getAsFloat();
                } else {
                    float done = session.get("sets").getAsFloat() * session.get("reps").getAsFloat();
                    sets += session.get("sets").getAsFloat();
                    reps += done;
                    volume += done * session.get("weight").getAsFloat();
                }
            }
            parts.add(with("bodyPartId", part.get("id"), "bodyPartName", part.get("name"), "customerSessions", days.size(),
                    "totalReps", reps, "totalSets", sets, "totalVolume", volume));
        }
        return with("bodyPartSession", parts);
    }

    /** One graph per exercise of the body part (the day's top weight per day), five to a page. */
    private JsonObject volumeGraphs(JsonObject m, String bodyPartId, int page) {
        Map<String, TreeMap<String, Float>> graphs = new LinkedHashMap<>();
        for (JsonElement s : m.getAsJsonArray("sessions")) {
            JsonObject session = s.getAsJsonObject();
            if (!str(session, "bodyPartId").equals(bodyPartId)) continue;
            graphs.computeIfAbsent(str(session, "exercise"), k -> new TreeMap<>())
                    .merge(str(session, "date"), session.get("weight").getAsFloat(), Math::max);
        }
        JsonArray list = new JsonArray();
        int index = 0;
        for (Map.Entry<String, TreeMap<String, Float>> e : graphs.entrySet()) {
            if (index++ / 5 + 1 != page) continue;
            list.add(with("exerciseName", e.getKey(), "dates", e.getValue().keySet(), "weights", e.getValue().values()));
        }
        return with("volumeGraphs", list, "totalCount", String.valueOf(graphs.size()));
    }

    private JsonObject request(JsonObject m, String type, String detail) {
        m.getAsJsonArray("requests").add(with("type", type, "detail", detail, "time", LocalDateTime.now().format(TIME)));
        return message("Your request has been sent.");
    }

    private static boolean inRange(String date, String from, String to) {
        return (from == null || from.isEmpty() || date.compareTo(from) >= 0) && (to == null || to.isEmpty() || date.compareTo(to) <= 0);
    }

    private static boolean answered(JsonObject m, String questionId) {
        for (JsonElement a : m.getAsJsonArray("surveyAnswers")) if (str(a.getAsJsonObject(), "questionId").equals(questionId)) return true;
        return false;
    }

    private static JsonObject find(JsonArray list, String key, String value, String notFound) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        throw new ApiError("404", notFound);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A JSON object of the given key, value pairs; a null value leaves its key out. */
    private static JsonObject with(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static JsonObject array(JsonArray list) {
        return with("objectsArray", list);
    }

    private static JsonObject message(String text) {
        return with("message", text);
    }
}
