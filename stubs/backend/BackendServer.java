/*
 * REPLACEMENT for the recycling backend at ApiService.URL_SERVER_FORMAL, which cannot be reached
 * here: a small HTTP server on the loopback address serving the six ApiService endpoints from its
 * own in-memory tables (boards, admins, users by card or phone number, registered faces,
 * deliveries, status reports). Point ApiService.URL_SERVER_FORMAL at url().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    public static final String PRODUCT_KEY = "a1BottleKiosk";
    /** Points credited for each bottle delivered. */
    public static final int POINTS_PER_BOTTLE = 1;

    private final Gson mGson = new Gson();
    private final HttpServer mServer;
    private final Map<String, Map<String, Object>> mBoards = new HashMap<>();
    private final Map<String, String> mAdmins = new HashMap<>();
    private final Map<String, String> mUsers = new HashMap<>();
    private final Map<String, String> mFaces = new HashMap<>();
    private final List<String> mFaceRequests = new ArrayList<>();
    private final List<JsonObject> mDeliveries = new ArrayList<>();
    private final List<Map<String, String>> mStatusReports = new ArrayList<>();
    private int mNextDeviceId = 1001;

    private BackendServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/kky/", this::handle);
        mServer.start();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    public void stop() {
        mServer.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/kky/";
    }

    public synchronized void addAdmin(String userName, String passWord) {
        mAdmins.put(userName, passWord);
    }

    /** A user identified by a card number, a scanned code or a phone number. */
    public synchronized void addUser(String cardNumber, String userId) {
        mUsers.put(cardNumber, userId);
    }

    /** A user identified by the Base64 image of the face. */
    public synchronized void addFace(String image, String userId) {
        mFaces.put(image, userId);
    }

    public synchronized List<String> faceRequests() {
        return new ArrayList<>(mFaceRequests);
    }

    public synchronized List<JsonObject> deliveries() {
        return new ArrayList<>(mDeliveries);
    }

    public synchronized List<Map<String, String>> statusReports() {
        return new ArrayList<>(mStatusReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath().substring("/kky/".length());
        Object answer;
        synchronized (this) {
            answer = answer(path, body);
        }
        byte[] bytes = answer == null ? new byte[0] : mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, String body) {
        if (path.equals("device/deliver")) {
            return deliver(mGson.fromJson(body, JsonObject.class));
        }
        Map<String, String> form = parseForm(body);
        switch (path) {
            case "initialize/bottleInitialize":
                return bottleInitialize(form.get("boardId"));
            case "authentication/userLogin":
                String passWord = mAdmins.get(form.get("userName"));
                return passWord != null && passWord.equals(form.get("passWord"))
                        ? result(0, "登录成功", null) : result(1, "管理员账号或密码错误", null);
            case "authentication/checkScanCode":
                return user(mUsers.get(form.get("cardNumber")), "用户不存在");
            case "authentication/faceVerification":
                mFaceRequests.add(form.get("image"));
                return user(mFaces.get(form.get("image")), "未识别到注册用户");
            case "bottle/bottleShake":
                if (!isDevice(form.get("deviceId"))) {
                    return result(1, "设备未注册", null);
                }
                mStatusReports.add(form);
                return result(0, "", null);
            default:
                return null;
        }
    }

    private Object bottleInitialize(String boardId) {
        if (boardId == null || boardId.isEmpty()) {
            return result(1, "主板编号为空", null);
        }
        Map<String, Object> device = mBoards.get(boardId);
        if (device == null) {
            int deviceId = mNextDeviceId++;
            device = new LinkedHashMap<>();
            device.put("deviceId", deviceId);
            device.put("productKey", PRODUCT_KEY);
            device.put("deviceName", "bottle_" + boardId);
            device.put("deviceSecret", UUID.randomUUID().toString().replace("-", ""));
            device.put("accessSecret", UUID.randomUUID().toString().replace("-", ""));
            device.put("qrCodeUrl", url() + "scan?deviceId=" + deviceId);
            mBoards.put(boardId, device);
        }
        return result(0, "", device);
    }

    private Object user(String userId, String unknownMessage) {
        if (userId == null) {
            return result(1, unknownMessage, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerName", "");
        data.put("returnByte", "");
        data.put("userId", userId);
        return result(0, "", data);
    }

    private Object deliver(JsonObject dumpInfo) {
        if (dumpInfo == null || !dumpInfo.has("deviceId") || !isDevice(dumpInfo.get("deviceId").getAsString())) {
            return result(1, "设备未注册", null);
        }
        int bottles = 0;
        for (JsonElement order : dumpInfo.getAsJsonArray("deliverInnerOrders")) {
            bottles += order.getAsJsonObject().get("weight").getAsInt();
        }
        mDeliveries.add(dumpInfo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("countMoney", "0.00");
        data.put("countScope", bottles * POINTS_PER_BOTTLE + "积分");
        data.put("deliverInnerOrderVOS", new ArrayList<>());
        data.put("deviceMoneyState", 0);
        return result(0, "", data);
    }

    private boolean isDevice(String deviceId) {
        for (Map<String, Object> device : mBoards.values()) {
            if (String.valueOf(device.get("deviceId")).equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> result(int errCode, String errMessage, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("errCode", errCode);
        result.put("errMessage", errMessage);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
