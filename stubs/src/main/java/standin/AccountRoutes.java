// Part of the stand-in server (StandInServer): the calls of the account screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * SMS codes, registration, passwords, the change of an account's phone, and the app's version
 * check with its download. Codes are sent by the server's SMS stand-in (issueCode: kept per phone
 * and purpose, written to the log) and checked on register, reset, account change and assisted
 * bind. Passwords arrive as MD5. The version call answers from data "appVersion": verCode, isMust,
 * changeInfo and the apk's content ("apk", text), whose size and MD5 the server works out; the
 * apk is served from the same host.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        server.route("user/getAuthCode", false, call -> authCode(server, call));
        server.route("user/register", false, call -> register(server, call));
        server.route("user/revPwd", true, call -> {
            JSONObject account = server.account(call.phone);
            if (!account.getString("password").equalsIgnoreCase(call.get("oldPwd"))) return fail("原密码错误");
            if (isEmpty(call.get("password"))) return fail("新密码不能为空");
            account.put("password", call.get("password"));
            return ok(null);
        });
        server.route("user/revPwdByAuthCode", false, call -> {
            String phone = call.get("mobilePhone");
            JSONObject account = server.account(phone);
            if (account == null) return fail("该手机号未注册");
            if (isEmpty(call.get("newPassword"))) return fail("新密码不能为空");
            String wrong = wrongCode(server, phone, "MODIFYPWD", call.get("authCode"));
            if (wrong != null) return fail(wrong);
            account.put("password", call.get("newPassword"));
            return ok(null);
        });
        server.route("user/accountReplace", true, call -> replaceAccount(server, call));
        server.route("getApkVersion", false, call -> apkVersion(server, call));
        server.route("downloadApk", false, call -> apk(server, call));
    }

    /** Sends a code for REGISTER and ACCOUNTREPLACE to a free phone, for MODIFYPWD and ASSIST_BOUND to an account's. */
    static StandInServer.Reply authCode(StandInServer server, StandInServer.Call call) {
        String phone = call.get("mobilePhone");
        String type = call.get("codeType");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (!Arrays.asList("REGISTER", "MODIFYPWD", "ACCOUNTREPLACE", "ASSIST_BOUND").contains(type)) {
            return fail("验证码类型错误");
        }
        boolean taken = server.account(phone) != null;
        if (taken && ("REGISTER".equals(type) || "ACCOUNTREPLACE".equals(type))) return fail("该手机号已注册");
        if (!taken && ("MODIFYPWD".equals(type) || "ASSIST_BOUND".equals(type))) return fail("该手机号未注册");
        server.issueCode(phone, type);
        return ok(null);
    }

    static StandInServer.Reply register(StandInServer server, StandInServer.Call call) {
        String phone = call.get("mobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (server.account(phone) != null) return fail("该手机号已注册");
        if (isEmpty(call.get("password"))) return fail("密码不能为空");
        String wrong = wrongCode(server, phone, "REGISTER", call.get("authCode"));
        if (wrong != null) return fail(wrong);
        JSONArray accounts = server.data.getJSONArray("accounts");
        JSONObject account = new JSONObject();
        account.put("id", "u" + (accounts.size() + 1));
        account.put("phone", phone);
        account.put("password", call.get("password"));
        account.put("registerTime", System.currentTimeMillis());
        account.put("otherPhone", "");
        account.put("commonVehicle", "");
        accounts.add(account);
        return ok(null);
    }

    /**
     * Moves the caller's account, with what the data keeps under its phone (vehicles it owns or is
     * a sub-account of, entries naming it), to the new phone, and keeps its tokens good.
     */
    static StandInServer.Reply replaceAccount(StandInServer server, StandInServer.Call call) {
        JSONObject account = server.account(call.phone);
        String newPhone = call.get("newMobilePhone");
        if (!account.getString("password").equalsIgnoreCase(call.get("oldPassword"))) return fail("密码错误");
        if (newPhone == null || !newPhone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (server.account(newPhone) != null) return fail("该手机号已注册");
        String wrong = wrongCode(server, newPhone, "ACCOUNTREPLACE", call.get("authCode"));
        if (wrong != null) return fail(wrong);
        String oldPhone = call.phone;
        for (Map.Entry<String, Object> entry : server.data.entrySet()) {
            if (!(entry.getValue() instanceof JSONArray) || "accounts".equals(entry.getKey())) continue;
            for (Object o : (JSONArray) entry.getValue()) {
                if (!(o instanceof JSONObject)) continue;
                for (String key : new String[]{"owner", "phone"}) {
                    if (oldPhone.equals(((JSONObject) o).getString(key))) ((JSONObject) o).put(key, newPhone);
                }
                JSONArray subAccounts = ((JSONObject) o).getJSONArray("subAccounts");
                if (subAccounts != null) subAccounts.replaceAll(phone -> oldPhone.equals(phone) ? newPhone : phone);
            }
        }
        account.put("phone", newPhone);
        server.tokens.replaceAll((token, phone) -> phone.equals(oldPhone) ? newPhone : phone);
        return ok(null);
    }

    /** Null when the code is the one sent to the phone for the purpose and still good, else why not. */
    private static String wrongCode(StandInServer server, String phone, String type, String code) {
        if (server.codeExpired(phone, type)) return "验证码已过期，请重新获取";
        return server.checkCode(phone, type, code) ? null : "验证码错误";
    }

    static StandInServer.Reply apkVersion(StandInServer server, StandInServer.Call call) throws Exception {
        JSONObject version = server.data.getJSONObject("appVersion");
        if (version == null) return fail("没有可更新的版本！");
        byte[] apk = version.getString("apk").getBytes(StandardCharsets.UTF_8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b));
        JSONObject info = new JSONObject();
        info.put("isMust", version.getIntValue("isMust"));
        info.put("verCode", version.getString("verCode"));
        info.put("changeInfo", version.getString("changeInfo"));
        info.put("verFilePath", "http://" + call.headers.get("host") + "/ddcApi/rest/api/downloadApk?verCode=" + version.getString("verCode"));
        info.put("fileSize", apk.length);
        info.put("fileMd5", md5.toString());
        return ok(info);
    }

    /** The apk of the version the check offers, from the byte a "Range: bytes=N-" header asks for. */
    static StandInServer.Reply apk(StandInServer server, StandInServer.Call call) {
        JSONObject version = server.data.getJSONObject("appVersion");
        if (version == null || !version.getString("verCode").equals(call.get("verCode"))) {
            return new StandInServer.Reply(404, fail("文件不存在").body);
        }
        byte[] apk = version.getString("apk").getBytes(StandardCharsets.UTF_8);
        String range = call.headers.get("range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from > 0 && from <= apk.length) return new StandInServer.Reply(206, Arrays.copyOfRange(apk, from, apk.length));
        }
        return new StandInServer.Reply(200, apk);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
