// Part of the stand-in server (StandInServer): the calls of the message screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * The alerts and notices of each vehicle (data "alerts": read and deleted state kept per alert),
 * the account's emergency contact (account "otherPhone") and the feedback with its replies (data
 * "feedbacks"; uploaded pictures are kept in memory and served back by name).
 */
final class MessageRoutes {

    /** Alert list categories: 0 notices, 1 alarms, 2 both. */
    private static final int CATEGORY_ALL = 2;

    private MessageRoutes() {
    }

    static void register(StandInServer server) {
        Map<String, byte[]> pictures = new HashMap<>();
        server.route("vehicle/getAlertList", true, call -> alertList(server, call));
        server.route("vehicle/updateAlertReadStatus", true, call -> updateAlerts(server, call, "readStatus", 1));
        server.route("vehicle/updateAlertDeleteStatus", true, call -> updateAlerts(server, call, "deleted", true));
        server.route("user/updateOtherPhone", true, call -> updateOtherPhone(server, call));
        server.route("user/accountFeedBack", true, call -> submitFeedback(server, call, pictures));
        server.route("user/feedBackList", true, call -> feedbackList(server, call));
        server.route("user/feedbackPicture", false, call -> {
            byte[] picture = pictures.get(call.get("name"));
            return picture == null ? new StandInServer.Reply(404, fail("图片不存在").body) : new StandInServer.Reply(200, picture);
        });
    }

    // ---- alerts ----

    static StandInServer.Reply alertList(StandInServer server, StandInServer.Call call) {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return fail("设备不存在");
        String category = call.get("category");
        int wanted = category == null || category.isEmpty() ? CATEGORY_ALL : Integer.parseInt(category);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject alert : list(server, "alerts")) {
            if (alert.getString("serialNumber").equals(vehicle.getString("serialNumber"))
                    && !alert.getBooleanValue("deleted")
                    && (wanted == CATEGORY_ALL || alert.getIntValue("category") == wanted)) {
                found.add(alert);
            }
        }
        found.sort((a, b) -> b.getString("brokeDate").compareTo(a.getString("brokeDate")));
        JSONArray rows = new JSONArray();
        for (JSONObject alert : found) {
            JSONObject row = new JSONObject(new LinkedHashMap<>(alert));
            row.remove("deleted");
            rows.add(row);
        }
        return ok(page(rows, number(call.get("pageNo"), 1), number(call.get("pageSize"), 5)));
    }

    /** Sets one field on each of the caller's alerts that the JSON body's alertIds names. */
    static StandInServer.Reply updateAlerts(StandInServer server, StandInServer.Call call, String field, Object value) {
        JSONArray ids = call.json == null ? null : call.json.getJSONArray("alertIds");
        if (ids == null || ids.isEmpty()) return fail("请选择消息");
        int changed = 0;
        for (JSONObject alert : list(server, "alerts")) {
            JSONObject vehicle = server.vehicle(alert.getString("serialNumber"));
            if (ids.contains(alert.getString("alertId")) && vehicle != null && server.holds(call.phone, vehicle)) {
                alert.put(field, value);
                changed++;
            }
        }
        return changed == 0 ? fail("消息不存在") : ok(null);
    }

    // ---- emergency contact ----

    static StandInServer.Reply updateOtherPhone(StandInServer server, StandInServer.Call call) {
        String otherPhone = call.get("otherPhone");
        otherPhone = otherPhone == null ? "" : otherPhone.trim();
        // An empty number removes the contact; any other must be a mainland mobile number.
        if (!otherPhone.isEmpty() && !otherPhone.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        server.account(call.phone).put("otherPhone", otherPhone);
        return ok(null);
    }

    // ---- feedback ----

    static StandInServer.Reply submitFeedback(StandInServer server, StandInServer.Call call, Map<String, byte[]> pictures) {
        if (call.type == null || !call.type.startsWith("multipart/")) return fail("参数错误");
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseMultipart(call.body, call.type, fields, files);
        String content = fields.get("content");
        if (content == null || content.trim().isEmpty()) return fail("反馈内容不能为空");

        JSONArray feedbacks = server.data.getJSONArray("feedbacks");
        if (feedbacks == null) {
            feedbacks = new JSONArray();
            server.data.put("feedbacks", feedbacks);
        }
        String id = "f" + (feedbacks.size() + 1);
        List<String> urls = new ArrayList<>();
        int n = 0;
        for (byte[] file : files.values()) {
            String name = id + "_" + n++;
            pictures.put(name, file);
            urls.add("http://" + call.headers.get("host") + "/ddcApi/rest/api/user/feedbackPicture?name=" + name);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject feedback = new JSONObject(new LinkedHashMap<>());
        feedback.put("id", id);
        feedback.put("phone", call.phone);
        feedback.put("userId", server.account(call.phone).getString("id"));
        feedback.put("serialNumber", fields.get("serialNumber"));
        feedback.put("content", content);
        feedback.put("picture", String.join(",", urls));
        feedback.put("contactNumber", fields.get("contactNumber"));
        feedback.put("sysVersion", fields.get("sysVersion"));
        feedback.put("appVersion", fields.get("appVersion"));
        feedback.put("mVersion", fields.get("mVersion"));
        feedback.put("createDate", now);
        feedback.put("modifyDate", now);
        feedbacks.add(feedback);
        return ok(null);
    }

    static StandInServer.Reply feedbackList(StandInServer server, StandInServer.Call call) {
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject feedback : list(server, "feedbacks")) {
            if (call.phone.equals(feedback.getString("phone"))) own.add(feedback);
        }
        own.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        JSONArray rows = new JSONArray();
        for (JSONObject feedback : own) {
            JSONObject row = new JSONObject(new LinkedHashMap<>(feedback));
            row.remove("phone");
            rows.add(row);
        }
        return ok(page(rows, number(call.get("page"), 1), number(call.get("pageSize"), 5)));
    }

    /**
     * Reads a multipart body: text parts into fields, file parts (also those of a nested
     * multipart part) into files by part name.
     */
    static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = null;
        for (String param : type.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) boundary = param.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        // ISO-8859-1 maps each byte to one char, so offsets stay byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = text.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String name = null, partType = null;
                boolean isFile = false;
                for (String header : part.substring(0, split).split("\r\n")) {
                    String lower = header.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(header, "name");
                        isFile = attribute(header, "filename") != null;
                    } else if (lower.startsWith("content-type:")) {
                        partType = header.substring(13).trim();
                    }
                }
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                // A nested multipart names its boundary; a file part may be typed multipart/form-data too.
                if (partType != null && partType.startsWith("multipart/") && partType.contains("boundary=")) {
                    parseMultipart(content, partType, fields, files);
                } else if (name != null && isFile) {
                    files.put(name, content);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    // ---- helpers ----

    private static List<JSONObject> list(StandInServer server, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = server.data.getJSONArray(key);
        if (array != null) {
            for (Object o : array) out.add((JSONObject) o);
        }
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of rows, as the app's ListDataEntity. */
    private static JSONObject page(JSONArray rows, int pageNo, int pageSize) {
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNo * pageSize; i++) {
            list.add(rows.get(i));
        }
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("totalPages", (rows.size() + pageSize - 1) / pageSize);
        return page;
    }
}
