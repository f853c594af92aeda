/*
 * Stand-in for the EdgeWizard web server that the app talks to (the real server is not available).
 * A small HTTP server on loopback built on the JDK's com.sun.net.httpserver. Its data (assets, tags,
 * users, areas, ...) is loaded from a JSON file given at start and then lives in memory; it answers
 * the ops the app calls under /EdgeWizard/<op>, computed from that data and the request (no canned
 * answers). Deleting and pairing change the in-memory state; the file is only read at start.
 */
package edgewizard;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EdgeWizardServer {
    private static final String PREFIX = "/EdgeWizard/";
    private static final int PAGE_SIZE = 25;
    private static final String[] LIST_FIELDS = {"assetId", "assetNm", "tagId", "categoryType", "categoryId",
        "serialNo", "locationName", "batchName", "divisionName", "sectorName", "departmentName", "manufactureName",
        "vendorName", "cost", "assetQty", "assetDesc", "inDocRef", "rackName", "cellName"};
    private static final String[] ID_FIELDS = {"assetId", "categoryId", "divisionId", "sectorId", "locationId",
        "departmentId", "rackId", "slaveId"};
    private static final String[] DETAIL_FIELDS = {"assetNm", "assetQty", "cost", "tagId", "warrantStDt", "warrantEdDt",
        "aqsDate", "expiryDt", "mainDt", "assetDesc", "serialNo"};

    private final HttpServer server;
    private final ExecutorService pool;
    private final JSONObject data;
    private final TreeMap<Integer, JSONObject> assets = new TreeMap<>();
    private final Set<String> freeTags = new LinkedHashSet<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final JSONArray uploads = new JSONArray();

    private EdgeWizardServer(HttpServer server, JSONObject data) throws JSONException {
        this.server = server;
        this.data = data;
        JSONArray a = data.optJSONArray("assets"), u = data.optJSONArray("users"), t = data.optJSONArray("freeTags");
        for (int i = 0; a != null && i < a.length(); i++) assets.put(a.getJSONObject(i).getInt("assetId"), a.getJSONObject(i));
        for (int i = 0; u != null && i < u.length(); i++) users.add(u.getJSONObject(i));
        for (int i = 0; t != null && i < t.length(); i++) freeTags.add(t.getString(i));
        pool = Executors.newCachedThreadPool(r -> { Thread th = new Thread(r, "edgewizard"); th.setDaemon(true); return th; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the data read from dataFile. */
    public static EdgeWizardServer start(int port, Path dataFile) throws IOException {
        JSONObject json;
        try {
            json = new JSONObject(Files.readString(dataFile, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            EdgeWizardServer s = new EdgeWizardServer(http, json);
            http.start();
            return s;
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Copy of the rows received by the upload op (op1011.11), oldest first. */
    public synchronized JSONArray uploads() {
        try {
            return new JSONArray(uploads.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/edgewizard/sample-data.json");
        EdgeWizardServer s = start(port, file);
        System.out.println("EdgeWizard stand-in on http://127.0.0.1:" + s.port() + PREFIX);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject res;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!path.startsWith(PREFIX)) {
                res = error("Unknown path " + path);
            } else {
                String[] parts = path.substring(PREFIX.length()).split("/");
                JSONObject req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                synchronized (this) {
                    res = dispatch(ex.getRequestMethod(), parts[0], parts.length > 1 ? parts[1] : "", req, query);
                }
            }
        } catch (JSONException e) {
            res = error("Invalid request: " + e.getMessage());
        } catch (RuntimeException e) {
            res = error(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private JSONObject dispatch(String method, String op, String arg, JSONObject req, Map<String, String> q)
            throws JSONException {
        String want = op.equals("op0014.69") ? "GET" : op.equals("op0015.68") ? "PUT" : "POST";
        if (!method.equalsIgnoreCase(want)) return error("Method " + method + " not allowed for " + op);
        switch (op) {
            case "op0015.23.1": return assetSearch(arg, req);
            case "op0015.23": return epcLookup(req);
            case "op0048.1": return userSearch(req);
            case "op1006.17": return balance(req);
            case "op1006.11": return ok(new JSONObject().put("tax", data.optDouble("tax", 0)));
            case "op1006.15": return ok(new JSONObject().put("image", data.optString("logo")));
            case "op1007.13": return ok(names("areas", "readerAreaName"));
            case "op1008.13": return ok(names("zones", "readerZoneName"));
            case "op0018.1": return ok(names("dockDoors", "dockDoorName"));
            case "op0015.1": return details(req);
            case "downloadFile": return photo(req);
            case "op0015.4": return delete(req);
            case "op0014.69": return tagStatus(q.getOrDefault("epcId", ""));
            case "op0015.68": return pair(arg, q.getOrDefault("epcId", ""));
            case "op1011.11": return upload(req);
            default: return error("Unknown op " + op);
        }
    }

    private static JSONObject answer(String code, String msg, Object resData) throws JSONException {
        JSONObject o = new JSONObject().put("resCode", code).put("resMsg", msg);
        return resData == null ? o : o.put("resData", resData);
    }

    private static JSONObject ok(Object resData) throws JSONException {
        return answer("res0000", "Success", resData);
    }

    private static JSONObject error(String reason) {
        try {
            return answer("res0100", reason, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- ops ----

    private JSONObject assetSearch(String status, JSONObject req) throws JSONException {
        JSONObject f1 = req.getJSONObject("assetSearchFilter1"), f2 = req.optJSONObject("assetSearchFilter2");
        Predicate<JSONObject> p = f2 == null ? filter(f1) : filter(f1).and(filter(f2));
        if ("0".equals(status)) p = p.and(a -> untagged(a));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : assets.values()) if (p.test(a)) hits.add(a);
        int page = Math.max(1, f1.optInt("currentPage", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) list.put(summary(hits.get(i)));
        return ok(new JSONObject().put("totalAssetSearch", String.valueOf(hits.size())).put("assetList", list));
    }

    private static Predicate<JSONObject> filter(JSONObject f) {
        String v = f.optString("searchValue");
        switch (f.optString("searchBy").trim().toLowerCase(Locale.ROOT)) {
            case "asset id": case "assetid": return a -> String.valueOf(a.optInt("assetId")).contains(v);
            case "asset name": case "serial number": return contains("assetNm", v);
            case "epc id": case "tag id": return contains("tagId", v);
            case "productno": case "asset no": return contains("serialNo", v);
            case "unitcost": case "boe number": return a -> String.valueOf(a.optInt("cost")).contains(v);
            case "asset description": return contains("assetDesc", v);
            case "category type": return same(f, "categoryType");
            case "batchlotno": case "cost centre": return same(f, "batchName");
            case "division name": case "country": return same(f, "divisionName");
            case "sector name": return same(f, "sectorName");
            case "location name": return same(f, "locationName");
            case "department name": case "floor location": return same(f, "departmentName");
            case "manufacturer name": case "division": return same(f, "manufactureName");
            case "vendor name": return same(f, "vendorName");
            case "in docrefno": case "hostname": return same(f, "inDocRef");
            case "out docrefno": return same(f, "outDocRef");
            case "area name": return same(f, "areaName");
            case "zone name": return same(f, "zoneName");
            case "dockdoor name": return same(f, "dockDoorName");
            case "user name": return same(f, "userName");
            case "warrantystdt": return inRange(f, "warrantStDt");
            case "warrantyeddt": return inRange(f, "warrantEdDt");
            case "maintenancedate": return inRange(f, "mainDt");
            case "acquisitiondate": return inRange(f, "aqsDate");
            case "expirydate": return inRange(f, "expiryDt");
            case "created date": return inRange(f, "crDate");
            case "modified date": return inRange(f, "modDate");
            default: throw new IllegalArgumentException("Unknown searchBy: " + f.optString("searchBy"));
        }
    }

    private static Predicate<JSONObject> contains(String key, String v) {
        String needle = v.toLowerCase(Locale.ROOT);
        return a -> a.optString(key).toLowerCase(Locale.ROOT).contains(needle);
    }

    /** The asset has the field and it equals (ignoring case) the filter's field of the same name. */
    private static Predicate<JSONObject> same(JSONObject f, String key) {
        String v = f.optString(key);
        return a -> a.has(key) && a.optString(key).equalsIgnoreCase(v);
    }

    /** The asset's yyyy-MM-dd date (JVM default time zone) lies in [startDate, endDate). */
    private static Predicate<JSONObject> inRange(JSONObject f, String key) {
        long start = f.optLong("startDate"), end = f.optLong("endDate");
        return a -> {
            try {
                long t = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(a.optString(key)).getTime();
                return t >= start && t < end;
            } catch (ParseException e) {
                return false;
            }
        };
    }

    private static boolean untagged(JSONObject a) {
        String t = a.optString("tagId");
        return t.isEmpty() || t.equals("0");
    }

    private static JSONObject summary(JSONObject a) throws JSONException {
        return new JSONObject(a, LIST_FIELDS);
    }

    private JSONObject epcLookup(JSONObject req) throws JSONException {
        if (!req.optString("searchBy").trim().equalsIgnoreCase("EPC ID"))
            return error("Unknown searchBy: " + req.optString("searchBy"));
        String epc = req.optString("searchValue");
        JSONArray list = new JSONArray();
        for (JSONObject a : assets.values()) if (!epc.isEmpty() && a.optString("tagId").equalsIgnoreCase(epc)) list.put(summary(a));
        return ok(new JSONObject().put("totalAssetSearch", String.valueOf(list.length())).put("assetList", list));
    }

    private JSONObject userSearch(JSONObject req) throws JSONException {
        String v = req.optString("searchValue"), by = req.optString("searchBy");
        Predicate<JSONObject> p;
        switch (by.trim().toLowerCase(Locale.ROOT)) {
            case "user name": p = contains("userName", v); break;
            case "user id": p = u -> String.valueOf(u.optInt("userId")).contains(v); break;
            case "user epc": p = u -> v.isEmpty() || u.optString("tagId").equalsIgnoreCase(v); break;
            case "emp id": p = contains("empId", v); break;
            case "phone no": p = contains("phoneNo", v); break;
            case "email id": p = contains("emailId", v); break;
            default: return error("Unknown searchBy: " + by);
        }
        JSONArray list = new JSONArray();
        for (JSONObject u : users) {
            if (!p.test(u)) continue;
            list.put(new JSONObject(u, new String[] {"userName", "tagId", "empId", "categoryName", "userType", "userPhoto"})
                    .put("userId", String.valueOf(u.optInt("userId"))));
        }
        return ok(new JSONObject().put("userList", list));
    }

    private JSONObject balance(JSONObject req) throws JSONException {
        int id = intOf(req, "userId");
        for (JSONObject u : users)
            if (u.optInt("userId") == id)
                return ok(new JSONObject().put("userName", u.optString("userName")).put("currentBalanceValue", u.optString("balance")));
        return error("User not found: " + id);
    }

    private JSONArray names(String key, String field) throws JSONException {
        JSONArray src = data.optJSONArray(key), out = new JSONArray();
        for (int i = 0; src != null && i < src.length(); i++) out.put(new JSONObject().put(field, src.getString(i)));
        return out;
    }

    private JSONObject details(JSONObject req) throws JSONException {
        JSONObject a = assets.get(intOf(req, "assetId"));
        if (a == null) return error("Asset not found: " + req.opt("assetId"));
        JSONObject d = new JSONObject(a, DETAIL_FIELDS);
        for (String k : ID_FIELDS) d.put(k, String.valueOf(a.optInt(k, 0)));
        d.put("groupMaster", a.optInt("groupMaster")).put("groupSubMaster", a.optInt("groupSubMaster"))
                .put("photo", a.optString("photo").isEmpty() ? "" : "AssetId_" + a.getInt("assetId") + ".jpg");
        JSONObject more = new JSONObject().put("categoryName", a.optString("categoryType"))
                .put("docRefName", a.optString("inDocRef"))
                .put("assetAttachments", new JSONObject().put("assetDocumentCount", 0))
                .put("groupMaster", "null").put("subGroupType", "null");
        for (String k : new String[] {"batchName", "manufactureName", "vendorName", "divisionName", "sectorName",
            "locationName", "departmentName"}) more.put(k, a.optString(k));
        return ok(new JSONArray().put(new JSONArray().put(d)).put(more));
    }

    private JSONObject photo(JSONObject req) throws JSONException {
        String id = req.optString("imageId");
        if (id.isEmpty()) id = req.optString("imageName").replaceAll("\\D", "");
        JSONObject a = id.isEmpty() ? null : assets.get(Integer.parseInt(id));
        if (a == null || a.optString("photo").isEmpty()) return error("Image not found: " + req.optString("imageName"));
        return ok(new JSONObject().put("image", a.getString("photo")));
    }

    private JSONObject delete(JSONObject req) throws JSONException {
        JSONObject a = assets.remove(intOf(req, "assetId"));
        if (a == null) return error("Asset not found: " + req.opt("assetId"));
        return ok("Asset " + a.optString("assetNm") + " deleted successfully");
    }

    private JSONObject tagStatus(String epc) throws JSONException {
        String category = null;
        for (String t : freeTags) if (t.equalsIgnoreCase(epc)) category = "99";
        if (owner(epc) != null) category = "0";
        if (epc.isEmpty() || category == null) return answer("res0100", "Tag not found", "Tag not found");
        return ok(new JSONArray().put(new JSONObject().put("epcId", epc).put("category", category)));
    }

    private JSONObject pair(String assetId, String epc) throws JSONException {
        JSONObject a = assetId.matches("\\d+") ? assets.get(Integer.parseInt(assetId)) : null;
        if (a == null) return error("Asset not found");
        if (!epc.isEmpty() && owner(epc) != null) return answer("res0100", "res0100", null);
        String free = null;
        for (String t : freeTags) if (t.equalsIgnoreCase(epc)) free = t;
        if (epc.isEmpty() || free == null) return error("Tag not registered");
        freeTags.remove(free);
        if (!untagged(a)) freeTags.add(a.getString("tagId"));  // the asset's old tag becomes free again
        a.put("tagId", free);
        return answer("res0000", "res0000", null);
    }

    private JSONObject owner(String epc) {
        for (JSONObject a : assets.values()) if (!untagged(a) && a.optString("tagId").equalsIgnoreCase(epc)) return a;
        return null;
    }

    private JSONObject upload(JSONObject req) throws JSONException {
        JSONArray rows = req.optJSONArray("data");
        if (rows == null || rows.length() == 0) return error("No data to save");
        for (int i = 0; i < rows.length(); i++)
            uploads.put(new JSONObject(rows.getJSONObject(i).toString())
                    .put("tableName", req.optString("tableName")).put("imei", req.optString("imei")));
        return answer("res0000", "Data saved successfully", null);
    }

    /** An int sent as a number or as a numeric string. */
    private static int intOf(JSONObject req, String key) {
        String s = req.optString(key).trim();
        if (!s.matches("-?\\d+")) throw new IllegalArgumentException("Missing or bad " + key + ": " + s);
        return Integer.parseInt(s);
    }
}
