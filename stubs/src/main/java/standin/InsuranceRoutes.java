// Part of the stand-in server (StandInServer): the calls of the insurance screens and the theft report.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

/**
 * Data: "insuranceProducts" (product groups with their products), "policies" (per vehicle; the
 * list itself is served by StandInServer), "activations" and "claims" (per owner and vehicle),
 * "orders" (insurance orders) and "theftReports". Policy status codes are those of the app's
 * ServiceStatus: 1 inactive, 2 auditing, 3 not approved, 4 ensuring, 5 upcoming, 6 due; perfectStatus
 * (the claim papers): 0 none, 1 approved, 2 submitted, 3 returned to be completed.
 * <p>
 * An order becomes paid only when the payment service (Alipay) notifies it at its notify_url, as
 * the real backend learns it; getPayStatus only reports what is recorded.
 */
final class InsuranceRoutes {

    private static final String ALIPAY_APP_ID = "2016000000000001";
    private static final String WECHAT_APP_ID = "wx0000000000000001";
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** The claim's text fields and its pictures (wire part name -> stored key). */
    private static final String[] CLAIM_FIELDS = {"payDate", "costPrice", "address", "name", "idcard", "contactWay",
            "vehiclePower", "frameNumber", "motorNumber", "plateNumber"};
    private static final String[][] CLAIM_PICTURES = {{"idcardFrontFile", "idCardFront"}, {"idcardBackFile", "idCardBack"},
            {"insuranceSignFile", "insuranceSign"}, {"qualificationFile", "qualification"},
            {"invoiceFile", "invoice"}, {"carPhotoFile", "carPhoto"}};

    private InsuranceRoutes() {
    }

    static void register(StandInServer server) {
        Map<String, byte[]> pictures = new HashMap<>();
        server.route("insurance/getProductList", true, call -> productList(server, call));
        server.route("insurance/getProductDetailList", true, call -> productDetails(server, call));
        server.route("insurance/createIndent", true, call -> createIndent(server, call));
        server.route("insurance/alipayNotify", false, call -> alipayNotify(server, call));
        server.route("insurance/getPayStatus", true, call -> payStatus(server, call));
        server.route("insurance/getUserPolicyBase", true, call -> activationInfo(server, call));
        server.route("insurance/activationInsurance", true, call -> activate(server, call));
        server.route("insurance/getUserClaims", true, call -> claimInfo(server, call));
        server.route("insurance/perfectClaims", true, call -> perfectClaims(server, call, pictures));
        server.route("vehicle/reportTheft", true, call -> reportTheft(server, call, pictures));
        server.route("vehicle/getTheftReportList", true, call -> theftReports(server, call));
        server.route("insurance/picture", false, call -> {
            byte[] picture = pictures.get(call.get("name"));
            return picture == null ? new StandInServer.Reply(404, fail("图片不存在").body) : new StandInServer.Reply(200, picture);
        });
    }

    // ---- products ----

    static StandInServer.Reply productList(StandInServer server, StandInServer.Call call) {
        if (server.ownVehicle(call) == null) return fail("设备不存在");
        String platform = call.get("platformType");
        JSONArray list = new JSONArray();
        for (JSONObject group : list(server, "insuranceProducts")) {
            if (platform != null && !platform.equals(group.getString("platformType"))) continue;
            // Each group carries its products as productDetailList, as the real server sends them.
            JSONObject row = new JSONObject(new LinkedHashMap<>(group));
            row.put("productDetailList", row.remove("products"));
            row.put("price", groupPrice(group));
            list.add(row);
        }
        return ok(page(list));
    }

    static StandInServer.Reply productDetails(StandInServer server, StandInServer.Call call) {
        JSONObject group = find(server, "insuranceProducts", "id", call.get("id"));
        if (group == null) return fail("产品不存在");
        return ok(page(group.getJSONArray("products")));
    }

    private static double groupPrice(JSONObject group) {
        double price = 0;
        for (Object o : group.getJSONArray("products")) price += ((JSONObject) o).getDoubleValue("price");
        return price;
    }

    // ---- orders and payment ----

    static StandInServer.Reply createIndent(StandInServer server, StandInServer.Call call) throws Exception {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return fail("设备不存在");
        JSONObject group = find(server, "insuranceProducts", "id", call.get("id"));
        if (group == null) return fail("产品不存在");
        String payType = call.get("payType");
        if (!"0".equals(payType) && !"1".equals(payType)) return fail("不支持的支付方式");
        if (!mayBuy(server, group, vehicle.getString("serialNumber"))) return fail("该车辆已有保险，暂不能重复购买");

        String outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        String amount = String.format(java.util.Locale.US, "%.2f", groupPrice(group));
        JSONObject order = new JSONObject(new LinkedHashMap<>());
        order.put("outTradeNo", outTradeNo);
        order.put("phone", call.phone);
        order.put("serialNumber", vehicle.getString("serialNumber"));
        order.put("groupId", group.getString("id"));
        order.put("amount", amount);
        order.put("payType", Integer.parseInt(payType));
        order.put("paid", false);
        order.put("createDate", now());
        table(server, "orders").add(order);

        JSONObject indent = new JSONObject();
        indent.put("outTradeNo", outTradeNo);
        // A vehicle whose owner is already known to the insurer is activated with that information.
        indent.put("isAutoActivate", activation(server, call.phone, vehicle.getString("serialNumber")) != null);
        indent.put("par", "0".equals(payType)
                ? alipayOrder(call, outTradeNo, amount, group.getString("combinationName"))
                : wechatOrder(outTradeNo));
        return ok(indent);
    }

    /**
     * A group of type-1 products only may always be bought; others are refused while a policy of the
     * vehicle (other than type 1) waits or is in force and none is due for renewal.
     */
    private static boolean mayBuy(StandInServer server, JSONObject group, String serialNumber) {
        boolean typeOneOnly = true;
        for (Object o : group.getJSONArray("products")) typeOneOnly &= ((JSONObject) o).getIntValue("type") == 1;
        if (typeOneOnly) return true;
        boolean blocked = false;
        for (JSONObject policy : policies(server, serialNumber)) {
            if (policy.getIntValue("type") == 1) continue;
            int status = policy.getIntValue("policyStatus");
            if (status == 5 || status == 6) return true;
            if (status >= 1 && status <= 4) blocked = true;
        }
        return !blocked;
    }

    private static String alipayOrder(StandInServer.Call call, String outTradeNo, String amount, String subject) throws Exception {
        JSONObject biz = new JSONObject(new LinkedHashMap<>());
        biz.put("out_trade_no", outTradeNo);
        biz.put("total_amount", amount);
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("app_id", ALIPAY_APP_ID);
        fields.put("biz_content", biz.toJSONString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("notify_url", "http://" + call.headers.get("host") + "/insurance/alipayNotify");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", now());
        fields.put("version", "1.0");
        // The joined string carries no sign parameter, unlike an Alipay app payment order string,
        // which ends with an RSA2 signature over these fields; the keys are added in alphabetical
        // order, so the string keeps the order in which Alipay signs its parameters.
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return out.toString();
    }

    private static String wechatOrder(String outTradeNo) {
        JSONObject req = new JSONObject(new LinkedHashMap<>());
        req.put("appid", WECHAT_APP_ID);
        req.put("partnerid", "1900000001");
        req.put("prepayid", "wx" + outTradeNo);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Unlike WeChat Pay, whose app payment request carries a signature computed over its
        // fields, this stub sends an empty sign; the partnerid is a fixed value, and the prepayid
        // is built from outTradeNo instead of being taken from a WeChat prepay order.
        req.put("sign", "");
        return req.toJSONString();
    }

    /**
     * Alipay's asynchronous notice of a payment: the order (of this app, for its amount) is marked
     * paid and its policies are issued.
     */
    static StandInServer.Reply alipayNotify(StandInServer server, StandInServer.Call call) {
        JSONObject order = find(server, "orders", "outTradeNo", call.get("out_trade_no"));
        if (order == null || !ALIPAY_APP_ID.equals(call.get("app_id"))
                || !order.getString("amount").equals(call.get("total_amount"))) {
            return fail("failure");
        }
        String status = call.get("trade_status");
        if (!"TRADE_SUCCESS".equals(status) && !"TRADE_FINISHED".equals(status)) return fail("failure");
        if (!order.getBooleanValue("paid")) {
            order.put("paid", true);
            order.put("tradeNo", call.get("trade_no"));
            issuePolicies(server, order);
        }
        return ok("success");
    }

    private static void issuePolicies(StandInServer server, JSONObject order) {
        JSONObject group = find(server, "insuranceProducts", "id", order.getString("groupId"));
        boolean known = activation(server, order.getString("phone"), order.getString("serialNumber")) != null;
        JSONArray policies = table(server, "policies");
        JSONArray ids = new JSONArray();
        for (Object o : group.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            JSONObject policy = new JSONObject(new LinkedHashMap<>());
            policy.put("id", "p" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            policy.put("serialNumber", order.getString("serialNumber"));
            policy.put("name", product.getString("name"));
            setStatus(policy, known ? 2 : 1);
            policy.put("policyNo", "");
            policy.put("policyMoney", String.format(java.util.Locale.US, "%.2f", product.getDoubleValue("price")));
            policy.put("policyStartDate", "");
            policy.put("policyEndDate", "");
            policy.put("phone", product.getString("servicePhone"));
            policy.put("type", product.getIntValue("type"));
            policy.put("perfectStatus", 0);
            policy.put("clauseUrl", product.getString("clauseUrl"));
            policy.put("claimUrl", product.getString("claimUrl"));
            policy.put("dbPolicyUrl", "");
            policy.put("carPhoto", "");
            policy.put("category", product.getString("companyName"));
            policy.put("platformType", 1);
            policy.put("enable", 1);
            policy.put("message", "");
            policy.put("outTradeNo", order.getString("outTradeNo"));
            policies.add(policy);
            ids.add(policy.getString("id"));
        }
        order.put("policyIds", ids);
    }

    /** Status 1 (statusCode) only once the order is paid; isActivated is 1 while its policies wait for activation. */
    static StandInServer.Reply payStatus(StandInServer server, StandInServer.Call call) {
        JSONObject order = find(server, "orders", "outTradeNo", call.get("outTradeNo"));
        if (order == null || !call.phone.equals(order.getString("phone"))) return fail("订单不存在");
        if (!order.getBooleanValue("paid")) return fail("订单未支付");
        int activated = 2;
        for (JSONObject policy : list(server, "policies")) {
            if (order.getString("outTradeNo").equals(policy.getString("outTradeNo")) && policy.getIntValue("policyStatus") == 1) {
                activated = 1;
            }
        }
        JSONObject result = new JSONObject();
        result.put("isActivated", activated);
        result.put("desc", "支付成功");
        return ok(result);
    }

    // ---- activation ----

    static StandInServer.Reply activationInfo(StandInServer server, StandInServer.Call call) {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return fail("设备不存在");
        JSONObject activation = activation(server, call.phone, vehicle.getString("serialNumber"));
        if (activation == null) return fail("暂无投保信息");
        JSONObject info = new JSONObject(new LinkedHashMap<>(activation));
        info.remove("phone");
        info.remove("serialNumber");
        return ok(info);
    }

    static StandInServer.Reply activate(StandInServer server, StandInServer.Call call) {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return fail("设备不存在");
        String serialNumber = vehicle.getString("serialNumber");
        if (isEmpty(call.get("name"))) return fail("请填写车主姓名");
        if (isEmpty(call.get("idcard")) || !ID_CARD.matcher(call.get("idcard")).matches()) return fail("身份证号码有误");
        if (isEmpty(call.get("contactWay")) || !PHONE.matcher(call.get("contactWay")).matches()) return fail("联系电话有误");
        if (isEmpty(call.get("number"))) return fail("请填写车架号");
        if (isEmpty(call.get("motorNo"))) return fail("请填写电机号");
        List<JSONObject> waiting = new ArrayList<>();
        for (JSONObject policy : policies(server, serialNumber)) {
            int status = policy.getIntValue("policyStatus");
            if (status == 1 || status == 3) waiting.add(policy);
        }
        if (waiting.isEmpty()) return fail("没有待激活的保险");

        JSONObject activation = activation(server, call.phone, serialNumber);
        if (activation == null) {
            activation = new JSONObject(new LinkedHashMap<>());
            activation.put("phone", call.phone);
            activation.put("serialNumber", serialNumber);
            table(server, "activations").add(activation);
        }
        for (String key : new String[]{"name", "idcard", "contactWay", "number", "motorNo"}) {
            activation.put(key, call.get(key).trim());
        }
        JSONObject record = vehicle.getJSONObject("record");
        if (record != null) {
            activation.put("carType", record.getString("brand") + " " + record.getString("specification"));
            activation.put("buyDate", record.getString("payDate"));
        }
        for (JSONObject policy : waiting) setStatus(policy, 2);
        return ok(null);
    }

    // ---- claims ----

    static StandInServer.Reply claimInfo(StandInServer server, StandInServer.Call call) {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return fail("设备不存在");
        JSONObject claim = claim(server, call.phone, vehicle.getString("serialNumber"));
        JSONObject info = new JSONObject(new LinkedHashMap<>());
        if (claim != null) {
            info.putAll(claim);
            info.remove("phone");
            info.remove("serialNumber");
        }
        return ok(info);
    }

    /**
     * Merges the sent fields and pictures into the vehicle's claim papers; once they are complete
     * the vehicle's claimable policies count them as submitted.
     */
    static StandInServer.Reply perfectClaims(StandInServer server, StandInServer.Call call, Map<String, byte[]> pictures) {
        if (call.type == null || !call.type.startsWith("multipart/")) return fail("参数错误");
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        MessageRoutes.parseMultipart(call.body, call.type, fields, files);
        JSONObject vehicle = server.vehicle(String.valueOf(fields.get("serialNumber")));
        if (vehicle == null || !server.holds(call.phone, vehicle)) return fail("设备不存在");
        String serialNumber = vehicle.getString("serialNumber");
        List<JSONObject> claimable = new ArrayList<>();
        for (JSONObject policy : policies(server, serialNumber)) {
            if (policy.getIntValue("type") != 1 && policy.getIntValue("policyStatus") != 0) claimable.add(policy);
        }
        if (claimable.isEmpty()) return fail("该车辆没有可理赔的保险");

        JSONObject claim = claim(server, call.phone, serialNumber);
        JSONObject merged = new JSONObject(new LinkedHashMap<>());
        if (claim != null) merged.putAll(claim);
        for (String key : CLAIM_FIELDS) {
            if (!isEmpty(fields.get(key))) merged.put(key, fields.get(key).trim());
        }
        Map<String, byte[]> received = new HashMap<>();
        for (String[] picture : CLAIM_PICTURES) {
            byte[] file = files.get(picture[0]);
            if (file != null && file.length > 0) {
                String name = "claim_" + UUID.randomUUID().toString().replace("-", "");
                received.put(name, file);
                merged.put(picture[1], "http://" + call.headers.get("host") + "/insurance/picture?name=" + name);
            }
        }
        for (String key : new String[]{"payDate", "costPrice", "address"}) {
            if (isEmpty(merged.getString(key))) return fail("请填写完整的购车信息");
        }
        for (String[] picture : CLAIM_PICTURES) {
            if (isEmpty(merged.getString(picture[1]))) return fail("请上传完整的理赔资料照片");
        }
        pictures.putAll(received);
        if (claim == null) {
            merged.put("phone", call.phone);
            merged.put("serialNumber", serialNumber);
            table(server, "claims").add(merged);
        } else {
            claim.putAll(merged);
        }
        for (JSONObject policy : claimable) policy.put("perfectStatus", 2);
        return ok(null);
    }

    // ---- theft reports ----

    static StandInServer.Reply reportTheft(StandInServer server, StandInServer.Call call, Map<String, byte[]> pictures) {
        if (call.type == null || !call.type.startsWith("multipart/")) return fail("参数错误");
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        MessageRoutes.parseMultipart(call.body, call.type, fields, files);
        JSONObject vehicle = server.vehicle(String.valueOf(fields.get("serialNumber")));
        if (vehicle == null || !server.holds(call.phone, vehicle)) return fail("请选择被盗车辆");
        if (isEmpty(fields.get("loseTime"))) return fail("请选择丢失时间");
        if (isEmpty(fields.get("loseAddress"))) return fail("请选择丢失地点");

        JSONArray reports = table(server, "theftReports");
        JSONObject report = new JSONObject(new LinkedHashMap<>());
        report.put("id", "t" + (reports.size() + 1));
        report.put("phone", call.phone);
        report.put("serialNumber", vehicle.getString("serialNumber"));
        report.put("vehicleName", vehicle.getString("vehicleName"));
        report.put("loseTime", fields.get("loseTime"));
        report.put("loseAddress", fields.get("loseAddress"));
        report.put("content", fields.get("content"));
        List<String> urls = new ArrayList<>();
        for (byte[] file : files.values()) {
            String name = report.getString("id") + "_" + urls.size();
            pictures.put(name, file);
            urls.add("http://" + call.headers.get("host") + "/insurance/picture?name=" + name);
        }
        report.put("pictures", String.join(",", urls));
        report.put("createDate", now());
        report.put("status", 0);
        report.put("refuseClaimDesc", "");
        reports.add(report);
        return ok(null);
    }

    static StandInServer.Reply theftReports(StandInServer server, StandInServer.Call call) {
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject report : list(server, "theftReports")) {
            if (call.phone.equals(report.getString("phone"))) own.add(report);
        }
        own.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        int pageNo = number(call.get("pageNo"), 1);
        int pageSize = number(call.get("pageSize"), 10);
        JSONArray rows = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < own.size() && i < pageNo * pageSize; i++) {
            JSONObject row = new JSONObject(new LinkedHashMap<>(own.get(i)));
            row.remove("phone");
            rows.add(row);
        }
        JSONObject page = page(rows);
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", own.size());
        page.put("totalPages", (own.size() + pageSize - 1) / pageSize);
        return ok(page);
    }

    // ---- helpers ----

    private static void setStatus(JSONObject policy, int status) {
        String[] labels = {"未购买", "未激活", "审核中", "审核未通过", "保障中", "即将到期", "已到期"};
        policy.put("policyStatus", status);
        policy.put("statusDesc", labels[status]);
    }

    private static List<JSONObject> policies(StandInServer server, String serialNumber) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject policy : list(server, "policies")) {
            if (serialNumber.equals(policy.getString("serialNumber"))) out.add(policy);
        }
        return out;
    }

    private static JSONObject activation(StandInServer server, String phone, String serialNumber) {
        return owned(server, "activations", phone, serialNumber);
    }

    private static JSONObject claim(StandInServer server, String phone, String serialNumber) {
        return owned(server, "claims", phone, serialNumber);
    }

    private static JSONObject owned(StandInServer server, String table, String phone, String serialNumber) {
        for (JSONObject row : list(server, table)) {
            if (phone.equals(row.getString("phone")) && serialNumber.equals(row.getString("serialNumber"))) return row;
        }
        return null;
    }

    private static JSONObject find(StandInServer server, String table, String key, String value) {
        if (value == null) return null;
        for (JSONObject row : list(server, table)) {
            if (value.equals(row.getString(key))) return row;
        }
        return null;
    }

    private static JSONArray table(StandInServer server, String key) {
        JSONArray array = server.data.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            server.data.put(key, array);
        }
        return array;
    }

    private static List<JSONObject> list(StandInServer server, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = server.data.getJSONArray(key);
        if (array != null) {
            for (Object o : array) out.add((JSONObject) o);
        }
        return out;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
