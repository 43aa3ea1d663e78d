// Stands in for the app's web service (and for the SMS gateway: it logs the OTP it would text).
// Reads users, buses and routes from a data file and serves the calls in SERVICE.md on 127.0.0.1.
// It also stands in for the image server: it serves the bus pictures that the data file names.
package stub.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebServiceReplacement {
    static final Gson G = new GsonBuilder().serializeNulls().create();

    static class Data {
        List<User> Users;
        List<Bus> Buses;
    }

    static class User {
        String UserName, Password, DisplayName, UserID;
        boolean IsAccountAdmin;
        List<String> Buses;
    }

    static class Point {
        double Lat, Lon;
        String Place, ExtraStatus;
    }

    static class Bus {
        String DeviceID, VehicleName, VechAliasType, StickerNumber, RegNo, DeviceImage, FuelStatus;
        boolean IsAcSensorInstalled;
        Double ExternalVltg, InternalVltg;
        int SecondsPerPoint;
        List<Point> Route;
        int pos, same, speed;
        boolean running;
        long fix = System.currentTimeMillis();

        void move() {
            Point a = Route.get(pos);
            pos = (pos + 1) % Route.size();
            double d = km(a, Route.get(pos));
            same = (d > 0) == running ? same + 1 : 1;
            running = d > 0;
            speed = (int) Math.round(d * 3600 / SecondsPerPoint);
            fix = System.currentTimeMillis();
        }

        Point at() {
            return Route.get(pos);
        }

        String status() {
            return running ? "Running" : "Stopped";
        }

        String color() {
            return running ? "#2E7D32" : "#C62828";
        }

        String extra() {
            return at().ExtraStatus == null ? "" : at().ExtraStatus;
        }
    }

    private final Data data;
    private final File dir;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private WebServiceReplacement(File dataFile) throws IOException {
        data = G.fromJson(Files.readString(dataFile.toPath()), Data.class);
        dir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WebServiceReplacement start(File dataFile) throws IOException {
        return new WebServiceReplacement(dataFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String otpSentTo(String mobileNo) {
        return sent.get(mobileNo);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    private void handle(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            image(ex);
            return;
        }
        int code = 200;
        JsonObject out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String rd = JsonParser.parseString(body).getAsJsonObject().get("RequestData").getAsString();
            out = answer(ex.getRequestURI().getPath().substring(1), rd, ex.getRequestHeaders());
            if (out == null) code = 404;
        } catch (RuntimeException e) {
            code = 400;
            out = o("HasError", true, "ErrorMessage", String.valueOf(e.getMessage()));
        }
        send(ex, code, "application/json", out == null ? new byte[0] : out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // A picture that data.json names as a DeviceImage, from the PNG file at that path beside it; any other path is 404.
    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File f = new File(dir, path);
        boolean named = data.Buses.stream().anyMatch(b -> path.equals(b.DeviceImage)) && f.isFile();
        log("GET " + path + (named ? "" : " 404"));
        send(ex, named ? 200 : 404, "image/png", named ? Files.readAllBytes(f.toPath()) : new byte[0]);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private synchronized JsonObject answer(String path, String rd, Headers h) {
        log(path + " " + rd);
        JsonObject in = JsonParser.parseString(rd).getAsJsonObject();
        String key = s(in, "DeviceIdentificationKey");
        User u = tokens.get(h.getFirst("Token"));
        switch (path) {
            case "Authentication/UserAuthentication":
                JsonObject c = in.getAsJsonObject("UserCredentialInfo");
                for (User x : data.Users) {
                    if (x.UserName.equalsIgnoreCase(s(c, "Username")) && x.Password.equalsIgnoreCase(s(c, "Password"))) {
                        String t = UUID.randomUUID().toString();
                        tokens.put(t, x);
                        return o("HasError", false, "ErrorMessage", "Success", "userAuthInfo", o("Token", t,
                                "UserID", x.UserID, "IsAccountAdmin", x.IsAccountAdmin, "DisplayName", x.DisplayName,
                                "DeviceDetails", String.join(",", x.Buses),
                                "DeviceIdentificationKey", key.isEmpty() ? UUID.randomUUID().toString() : key,
                                "StartupScreenID", 1, "DeviceID", x.Buses.get(0)));
                    }
                }
                return o("HasError", true, "ErrorMessage", "Invalid user name or password");
            case "Json/InitiateDeviceActivationV1":
                String m = s(in.getAsJsonObject("deviceInfo"), "MobileNo");
                if (!m.matches("\\d{10}")) throw new IllegalArgumentException("MobileNo must be 10 digits");
                String otp = String.format("%06d", random.nextInt(1000000));
                otps.put(m + "|" + key, otp);
                sent.put(m, otp);
                log("SMS to " + m + ": OTP " + otp);
                return o("HasError", false, "ErrorMessage", "Success");
            case "Json/VerifyOTP":
                String want = otps.get(s(in, "MobileNo") + "|" + key);
                return o("ErrorMessage", want == null ? "No OTP was sent to this number"
                        : want.equals(s(in, "OTP")) ? "Success" : "Invalid OTP");
            case "Device/GetUserTrackingDeviceListSearch":
                if (u == null) return o("HasError", true, "ErrorMessage", "Invalid token");
                JsonArray a = new JsonArray();
                for (String id : u.Buses) {
                    Bus b = bus(id);
                    a.add(o("DeviceID", b.DeviceID, "VehicleName", b.VehicleName, "DeviceImage", b.DeviceImage,
                            "VehicleLocation", b.at().Place, "LastDataDate", date(b.fix, "dd MMM yyyy hh:mm a"),
                            "VehicleStatus_ColorCode", b.color(), "VehicleStatus", b.status(),
                            "VehicleExtraStatus", b.extra(), "VehicleSpeed", b.speed + " km/hr",
                            "StatusIndex", b.running ? 1 : 2, "DataDate", date(b.fix, "yyyy-MM-dd'T'HH:mm:ss"),
                            "Speed", b.speed));
                }
                return o("HasError", false, "ErrorMessage", "Success", "deviceInfo", a);
            case "Device/GetUserTrackingDeviceDetailInfoForMap":
                String id = s(in, "TrackingDeviceID");
                if (u == null || !u.Buses.contains(id)) {
                    return o("HasError", true, "ErrorMessage", "Device not found for this user");
                }
                Bus b = bus(id);
                b.move();
                double trip = 0;
                for (int i = 1; i <= b.pos; i++) trip += km(b.Route.get(i - 1), b.Route.get(i));
                return o("HasError", false, "ErrorMessage", "Success", "devMapInfo", o(
                        "VechAliasType", b.VechAliasType, "StickerNumber", b.StickerNumber,
                        "VehicleName", b.VehicleName, "DisplayName", u.DisplayName, "RegNo", b.RegNo,
                        "DefaultImage", b.DeviceImage,
                        "CurrentLocation", o("Lat", b.at().Lat, "Lon", b.at().Lon, "FuelStatus", b.FuelStatus,
                                "FormattedAddress", b.at().Place, "FormattedDateTime", date(b.fix, "dd MMM yyyy hh:mm a"),
                                "Speed", b.speed, "DataMode", "Live",
                                "ExternalVltg", b.ExternalVltg, "InternalVltg", b.InternalVltg),
                        "CurrentStatus", o("Status", b.status(), "ExtraStatus", b.extra(),
                                "EngineStatus", b.running ? "ON" : "OFF", "StatusColorCode", b.color(),
                                "IsAcSensorInstalled", String.valueOf(b.IsAcSensorInstalled),
                                "AcStatus", String.valueOf(b.IsAcSensorInstalled && b.running),
                                "Duration", "since " + b.same * b.SecondsPerPoint / 60 + " min",
                                "DistanceCovered", String.format(Locale.US, "%.1f km", trip))));
            case "Authentication/AppUsage":
                log("Usage report: key=" + key + " token=" + s(in, "Token"));
                return o("HasError", false, "ErrorMessage", "Success");
            default:
                return null;
        }
    }

    private Bus bus(String id) {
        for (Bus b : data.Buses) {
            if (b.DeviceID.equals(id)) return b;
        }
        return null;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    static String date(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(t));
    }

    static double km(Point a, Point b) {
        double h = Math.pow(Math.sin(Math.toRadians(b.Lat - a.Lat) / 2), 2) + Math.cos(Math.toRadians(a.Lat))
                * Math.cos(Math.toRadians(b.Lat)) * Math.pow(Math.sin(Math.toRadians(b.Lon - a.Lon) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}
