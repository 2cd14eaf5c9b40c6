/*
 * STAND-IN, not the company's web API. The real server can't be had, so this small program
 * answers the routes that the app calls (Model/ApiService), written from those calls alone. Every
 * answer is computed from stubs/api-data.json and the request. Sessions and what the app posts
 * stay in memory, and each entry that it stores is printed.
 *
 * Start (after any Maven build, which copies Gson to target/stub-lib):
 *     java -cp target/stub-lib/gson.jar stubs/ApiStandIn.java <port> <API name> [data file]
 * The app's API settings then name 127.0.0.1:<port> and the same API name.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiStandIn {
    static final String INVALID_SESSION = "Invalid Session. Please try to login again.";
    static final String NO_RECORDS = "No Records Found!";
    static final String COOKIE_NAME = "SessionId";

    final JsonObject data;
    final String apiName;
    /** Session token to the user code that logged in with it. */
    final Map<String, String> sessions = new HashMap<>();
    /** "batch/check code" to the answer posted for it. */
    final Map<String, JsonObject> answers = new HashMap<>();
    final List<JsonObject> sheets = new ArrayList<>();

    ApiStandIn(JsonObject data, String apiName) {
        this.data = data;
        this.apiName = apiName;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java -cp target/stub-lib/gson.jar stubs/ApiStandIn.java <port> <API name> [data file]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String file = args.length > 2 ? args[2] : "stubs/api-data.json";
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        ApiStandIn api = new ApiStandIn(data, args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/" + api.apiName + "/api/", api::handle);
        server.start();
        System.out.println("ApiStandIn serving http://127.0.0.1:" + port + "/" + api.apiName + " from " + file);
    }

    /** An answer that is not 2xx, with the body {"Message": ...} that the screens read. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getPath().substring(apiName.length() + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JsonElement answer;
        try {
            if (route.equals("POST /api/LogIn/Login")) {
                answer = login(exchange, query);
            } else {
                checkSession(exchange);
                answer = answer(route, query, readBody(exchange));
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = message(refusal.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement answer(String route, Map<String, String> query, JsonObject body) throws Refusal {
        switch (route) {
            case "GET /api/DieSettingChkList/GetMachineList":
                return machines(statuses(query.get("pStrScheduleFilter")));
            case "GET /api/DieSettingChkList/GetScheduleDetails":
                return batches(query.get("pStrMachineCode"), statuses(query.get("pStrScheduleFilter")));
            case "POST /api/DieSettingChkList/CheckListEntryMT":
                return storeSheet(body);
            case "GET /api/DieSettingChkList/GetCheckList":
                return checkList(query.get("pStrChkSheetType"), query.get("pIntSchdBatchId"), query.get("pStrLaung"));
            case "POST /api/DieSettingChkList/CheckListEntryDT":
                return storeAnswer(body);
            case "GET /api/SelectDate/SelectCompany":
                return companies();
            case "GET /api/SelectDate/SelectSite":
                return sites(query.get("pstrCoCode"));
            case "GET /api/SelectDate/SelectControl":
                return periods(query.get("pstrSiteCode"));
            case "POST /api/SelectDate/SelectDateOk":
                return selectDate(query.get("pstrCoCode"), query.get("pstrSiteCode"), query.get("pintPKId"));
            default:
                throw new Refusal(404, "No such route: " + route);
        }
    }

    JsonElement login(HttpExchange exchange, Map<String, String> query) throws Refusal {
        String userCode = query.get("pstrUserCode");
        JsonObject user = find(data.getAsJsonArray("Users"), "UserCode", userCode);
        if (user == null) {
            throw new Refusal(400, "User Code " + userCode + " is not registered.");
        }
        if (!text(user, "Password").equals(query.get("pstrPassword"))) {
            throw new Refusal(400, "Wrong password for User Code " + userCode + ".");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userCode);
        System.out.println("stored session " + token + " for user " + userCode + " on device " + query.get("pstrDeviceId"));
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE_NAME + "=" + token + "; path=/; HttpOnly");
        JsonObject response = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("Password")) {
                response.add(field.getKey(), field.getValue());
            }
        }
        response.addProperty("Message", "Welcome " + text(user, "UserName"));
        return response;
    }

    void checkSession(HttpExchange exchange) throws Refusal {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE_NAME) && sessions.containsKey(pair[1])) {
                    return;
                }
            }
        }
        throw new Refusal(403, INVALID_SESSION);
    }

    /** The app sends the statuses as a list of quoted codes, such as 'N' or 'N','R'. */
    static List<String> statuses(String filter) {
        List<String> statuses = new ArrayList<>();
        if (filter != null) {
            for (String status : filter.split(",")) {
                statuses.add(status.trim().replace("'", ""));
            }
        }
        return statuses;
    }

    JsonArray machines(List<String> statuses) {
        JsonArray machines = new JsonArray();
        for (JsonElement machine : data.getAsJsonArray("Machines")) {
            String name = text(machine.getAsJsonObject(), "MachineName");
            if (batches(name, statuses).size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("MachineName", name);
                machines.add(item);
            }
        }
        return machines;
    }

    JsonArray batches(String machineName, List<String> statuses) {
        JsonArray batches = new JsonArray();
        JsonObject machine = find(data.getAsJsonArray("Machines"), "MachineName", machineName);
        if (machine != null) {
            for (JsonElement batch : machine.getAsJsonArray("Batches")) {
                if (statuses.contains(text(batch.getAsJsonObject(), "Status"))) {
                    batches.add(batch);
                }
            }
        }
        return batches;
    }

    JsonObject batch(String schdBatchId) {
        return findInside(data.getAsJsonArray("Machines"), "Batches", "SchdBatchId", schdBatchId);
    }

    /** The scheduled batch that a posted entry names, or a Message that it is not scheduled. */
    JsonObject scheduledBatch(JsonObject entry) throws Refusal {
        JsonObject batch = batch(text(entry, "SchdBatchId"));
        if (batch == null) {
            throw new Refusal(400, "Schedule batch " + text(entry, "SchdBatchId") + " is not scheduled.");
        }
        return batch;
    }

    JsonObject storeSheet(JsonObject sheet) throws Refusal {
        String schdBatchId = text(sheet, "SchdBatchId");
        JsonObject batch = scheduledBatch(sheet);
        String sheetType = text(sheet, "CheckSheetType");
        if (!data.getAsJsonObject("CheckItems").has(sheetType)) {
            throw new Refusal(400, "Check sheet type " + sheetType + " is not known.");
        }
        sheets.add(sheet);
        batch.addProperty("TrnStatus", "Y");
        System.out.println("stored sheet " + sheetType + " of batch " + schdBatchId + " (" + text(batch, "BatchNo")
                + "), shift " + text(sheet, "ShiftNo") + ", device " + text(sheet, "DeviceId")
                + ", signature of " + text(sheet, "Signature").length() + " characters; TrnStatus is now Y");
        return sheet;
    }

    JsonArray checkList(String sheetType, String schdBatchId, String language) throws Refusal {
        JsonArray items = data.getAsJsonObject("CheckItems").getAsJsonArray(sheetType);
        JsonArray open = new JsonArray();
        if (batch(schdBatchId) != null && items != null) {
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String checkCode = text(item, "CheckCode");
                if (!answers.containsKey(schdBatchId + "/" + checkCode)) {
                    JsonObject descriptions = item.getAsJsonObject("CheckDesc");
                    JsonObject row = new JsonObject();
                    row.addProperty("CheckCode", checkCode);
                    row.add("CheckDesc", descriptions.has(language) ? descriptions.get(language) : descriptions.get("en"));
                    open.add(row);
                }
            }
        }
        if (open.size() == 0) {
            throw new Refusal(404, NO_RECORDS);
        }
        return open;
    }

    JsonObject storeAnswer(JsonObject answer) throws Refusal {
        String schdBatchId = text(answer, "SchdBatchId");
        scheduledBatch(answer);
        String checkCode = text(answer, "CheckCode");
        boolean known = false;
        for (Map.Entry<String, JsonElement> sheet : data.getAsJsonObject("CheckItems").entrySet()) {
            known |= find(sheet.getValue().getAsJsonArray(), "CheckCode", checkCode) != null;
        }
        if (!known) {
            throw new Refusal(400, "Check code " + checkCode + " is not on any check sheet.");
        }
        answers.put(schdBatchId + "/" + checkCode, answer);
        System.out.println("stored answer " + text(answer, "CheckValue") + " for " + checkCode + " of batch " + schdBatchId
                + ", action taken \"" + text(answer, "ActionTaken") + "\", remark \"" + text(answer, "Remark") + "\"");
        return answer;
    }

    JsonArray companies() {
        return only(data.getAsJsonArray("Companies"), "CoCode", "CoName");
    }

    JsonArray sites(String coCode) {
        JsonObject company = find(data.getAsJsonArray("Companies"), "CoCode", coCode);
        return company == null ? new JsonArray() : only(company.getAsJsonArray("Sites"), "SiteCode", "SiteName");
    }

    /** Each element of the array with the given keys alone, as the app's list calls return them. */
    static JsonArray only(JsonArray array, String... keys) {
        JsonArray copies = new JsonArray();
        for (JsonElement element : array) {
            JsonObject copy = new JsonObject();
            for (String key : keys) {
                copy.add(key, element.getAsJsonObject().get(key));
            }
            copies.add(copy);
        }
        return copies;
    }

    JsonObject site(String siteCode) {
        return findInside(data.getAsJsonArray("Companies"), "Sites", "SiteCode", siteCode);
    }

    JsonArray periods(String siteCode) {
        JsonObject site = site(siteCode);
        return site == null ? new JsonArray() : site.getAsJsonArray("Periods");
    }

    JsonObject selectDate(String coCode, String siteCode, String pkId) throws Refusal {
        JsonObject company = find(data.getAsJsonArray("Companies"), "CoCode", coCode);
        if (company == null) {
            throw new Refusal(400, "Company " + coCode + " is not known.");
        }
        JsonObject site = find(company.getAsJsonArray("Sites"), "SiteCode", siteCode);
        if (site == null) {
            throw new Refusal(400, "Site " + siteCode + " does not belong to company " + text(company, "CoName") + ".");
        }
        JsonObject period = find(site.getAsJsonArray("Periods"), "PKId", pkId);
        if (period == null) {
            throw new Refusal(400, "Accounting period " + pkId + " does not belong to site " + text(site, "SiteName") + ".");
        }
        System.out.println("stored settings: company " + coCode + ", site " + siteCode + ", period " + pkId);
        return message("Company " + text(company, "CoName") + ", site " + text(site, "SiteName")
                + " and period " + text(period, "FinPeriod") + " selected.");
    }

    static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", message);
        return body;
    }

    /** The first element, in the named array of any of the parents, whose key has the value. */
    static JsonObject findInside(JsonArray parents, String children, String key, String value) {
        for (JsonElement parent : parents) {
            JsonObject found = find(parent.getAsJsonObject().getAsJsonArray(children), key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (array != null && value != null) {
            for (JsonElement element : array) {
                if (value.equals(text(element.getAsJsonObject(), key))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject readBody(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                try {
                    query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }
}
