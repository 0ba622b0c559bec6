/*
 * Part of the replacement for the app's REST backend: login, registration (captcha, email link, SMS code),
 * password and mobile changes, profile, mailing address, CC email, warranty clause and device info.
 */
package com.evnevo.shunhing.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.evnevo.shunhing.backend.BackendServer.*;

final class AccountApi {

    static final String PASSWORD = "(?=.*?\\d)(?=.*?[A-Za-z])[0-9A-Za-z]{8,12}";
    static final String[] MAILING = {"mailingFlat", "mailingFloor", "mailingBlock", "mailingNameOfEstate",
            "mailingNameOfBuilding", "mailingStreetNo", "mailingStreetName", "mailingDistrictId", "mailingRegionId",
            "mailingExtraAddress"};

    private final BackendServer s;
    private final Random random = new Random();

    AccountApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route("mobileUserLoginService/UserLogin", this::login);
        s.route("mobileUserLoginService/UserSingOut", r -> success());
        s.route("mobileUserService/RegisterUser", this::registerUser);
        s.route("mobileSendService/SendRegisterEmail", this::sendRegisterEmail);
        s.route("mobileSendService/VerificationSendRegisterEmail", this::verifyRegisterEmail);
        s.route("mobileSendService/SendRegisterSMS", this::sendRegisterSms);
        s.route("mobileSendService/VerifySendRegisterSMS", this::verifyRegisterSms);
        s.route("mobileSendService/SendResetPassWordEmail", this::sendResetEmail);
        s.route("mobileSendService/VerificationSendResetPassWordEmail", this::verifyResetEmail);
        s.route("mobileUserService/UpdatePassWord", this::updatePassword);
        s.route("mobileUserService/ModifyPassword", this::modifyPassword);
        s.route("mobileSendService/SendResetMobileNoSMS", this::sendMobileSms);
        s.route("mobileSendService/VerifySendResetMobileNoSMS", this::verifyMobileSms);
        s.route("mobileSecurityCodeService/GetSecurityCode", this::securityCode);
        s.route("mobileUserService/VerifySecurityCodeValue", r -> {
            check(r.body, "captcha", "");
            return success();
        });
        s.route("mobileUserService/GetMembeBaseInfo", r -> user(must(s.members.get(r.qi("MemberId")), "Member not found.", "找不到會員。"), null));
        s.route("mobileUserService/ModifyIsAgreeWarrantyClause", r -> {
            s.requireMember(r).addProperty("isAgreeWarrantyClause", bool(r.body, "isAgreeWarrantyClause"));
            return success();
        });
        s.route("mobileUserService/ModifyCCEmail", r -> {
            s.requireMember(r).addProperty("ccEmail", str(r.body, "ccEmail").trim());
            return success();
        });
        s.route("mobileUserService/GetMailingAddress", this::mailingAddress);
        s.route("mobileUserService/ModifyMailingAddress", r -> {
            JsonObject m = password(s.requireMember(r), str(r.body, "password"));
            copy(r.body, m, MAILING);
            m.addProperty("lastSumbitChangeDate", today());
            m.addProperty("lastApproveDate", today());
            return success();
        });
        s.route("mobileDeviceInfoService/UpdateDeviceInfo", r -> {
            s.devices.put(str(r.body, "deviceId"), r.body);
            return success();
        });
    }

    /** The User the app reads (no password). */
    JsonObject user(JsonObject m, String token) {
        JsonObject u = obj("memberId", num(m, "memberId"), "address", s.address(m, "mailing"),
                "isAgreeWarrantyClause", bool(m, "isAgreeWarrantyClause"));
        if (token != null) {
            u.addProperty("token", token);
        }
        copy(m, u, "title", "firstName", "lastName", "email", "ccEmail", "companyName", "mobileCode", "mobileNo", "customerNo");
        return u;
    }

    private JsonElement login(Req r) {
        String id = str(r.body, "usernameOrEmailAddress").trim();
        JsonObject m = null;
        for (JsonObject c : s.members.values()) {
            if (!id.isEmpty() && (str(c, "email").equalsIgnoreCase(id) || str(c, "mobileNo").equals(id))) {
                m = c;
            }
        }
        if (m == null || !str(m, "password").equals(str(r.body, "password"))) {
            throw new Fail("Incorrect login ID or password.", "登入名稱或密碼不正確。");
        }
        if (!bool(m, "active")) {
            throw new Fail("Please complete the email and SMS verification first.", "請先完成電郵及短訊驗證。");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, num(m, "memberId"));
        return user(m, token);
    }

    // ------------------------------------------------------------------ registration

    private JsonElement registerUser(Req r) {
        check(r.body, "captcha", "");
        String email = str(r.body, "email").trim();
        String mobile = str(r.body, "mobileNo").trim();
        if (email.isEmpty() || mobile.isEmpty() || !str(r.body, "password").matches(PASSWORD)) {
            throw new Fail("Please fill in all required fields correctly.", "請正確填寫所有必填資料。");
        }
        JsonObject old = s.memberByEmail(email);
        if (old != null && bool(old, "active")) {
            throw new Fail("This email address is already registered.", "此電郵地址已被登記。");
        }
        checkMobileFree(mobile, old);
        int id = old != null ? num(old, "memberId") : s.next("member");
        JsonObject m = obj("memberId", id, "email", email, "active", false, "emailVerified", false,
                "isAgreeWarrantyClause", bool(r.body, "isAgreeWarrantyClause"), "ccEmail", str(r.body, "ccemail"));
        copy(r.body, m, "title", "firstName", "lastName", "companyName", "mobileCode", "mobileNo", "password");
        s.members.put(id, m);
        sendLink(m);
        return success();
    }

    private void sendLink(JsonObject m) {
        JsonObject c = issue("registerEmail", str(m, "email"), str(m, "mobileNo"), 6);
        m.addProperty("emailCodeId", num(c, "id"));
        String link = "shunhing://register?Email=" + enc(str(m, "email")) + "&MobileNo=" + enc(str(m, "mobileNo"))
                + "&MemberID=" + num(m, "memberId") + "&EmailSecurityCodeId=" + num(c, "id");
        s.sendCode(str(m, "email"), link, "Please confirm your email address: " + link);
    }

    private JsonElement sendRegisterEmail(Req r) {
        JsonObject m = known(str(r.body, "email"));
        sendLink(m);
        return obj("securityCodeId", num(m, "emailCodeId"), "email", str(m, "email"), "mobileNo", str(m, "mobileNo"));
    }

    private JsonElement verifyRegisterEmail(Req r) {
        JsonObject m = known(str(r.body, "email"));
        if (num(r.body, "securityCodeId") == 0 || num(r.body, "securityCodeId") != num(m, "emailCodeId")) {
            throw new Fail("This verification link is invalid or has expired.", "此驗證連結無效或已過期。");
        }
        m.addProperty("emailVerified", true);
        return success();
    }

    private JsonElement sendRegisterSms(Req r) {
        JsonObject m = known(str(r.body, "email"));
        if (!bool(m, "emailVerified")) {
            throw new Fail("Please verify your email address first.", "請先驗證你的電郵地址。");
        }
        String mobile = str(r.body, "mobileNo").trim();
        checkMobileFree(mobile, m);
        m.addProperty("mobileNo", mobile);
        JsonObject c = issue("registerSms", str(m, "email"), mobile, 6);
        s.sendCode(mobile, str(c, "code"), "Your registration code is " + str(c, "code"));
        return obj("securityCodeId", num(c, "id"), "email", str(m, "email"), "mobileNo", mobile);
    }

    private JsonElement verifyRegisterSms(Req r) {
        JsonObject m = known(str(r.body, "email"));
        check(r.body, "registerSms", str(m, "email"));
        m.addProperty("active", true);
        if (str(m, "customerNo").isEmpty()) {
            m.addProperty("customerNo", String.format("C%07d", num(m, "memberId")));
        }
        return success();
    }

    // ------------------------------------------------------------------ password and mobile

    private JsonElement sendResetEmail(Req r) {
        JsonObject m = known(str(r.body, "email"));
        JsonObject c = issue("resetPassword", str(m, "email"), "", 6);
        s.sendCode(str(m, "email"), str(c, "code"), "Your password reset code is " + str(c, "code"));
        return obj("securityCodeId", num(c, "id"), "email", str(m, "email"));
    }

    private JsonElement verifyResetEmail(Req r) {
        JsonObject m = known(str(r.body, "email"));
        check(r.body, "resetPassword", str(m, "email"));
        s.resetVerified.add(str(m, "email").toLowerCase());
        return success();
    }

    private JsonElement updatePassword(Req r) {
        String email = str(r.body, "email").trim().toLowerCase();
        JsonObject m = s.memberByEmail(email);
        if (m == null || !s.resetVerified.contains(email)) {
            throw new Fail("Please verify the code sent to your email first.", "請先驗證電郵中的驗證碼。");
        }
        setPassword(m, str(r.body, "newPassWord"));
        s.resetVerified.remove(email);
        return success();
    }

    private JsonElement modifyPassword(Req r) {
        setPassword(password(s.requireMember(r), str(r.body, "password")), str(r.body, "newPassWord"));
        return success();
    }

    private void setPassword(JsonObject m, String password) {
        if (!password.matches(PASSWORD)) {
            throw new Fail("The password must be 8-12 letters and digits with at least one of each.",
                    "密碼須為8至12個英文字母及數字，並最少各有一個。");
        }
        m.addProperty("password", password);
        s.tokens.values().removeIf(id -> id == num(m, "memberId"));
    }

    private JsonElement sendMobileSms(Req r) {
        JsonObject m = password(known(str(r.body, "email")), str(r.body, "passWord"));
        String mobile = str(r.body, "mobileNo").trim();
        checkMobileFree(mobile, m);
        JsonObject c = issue("changeMobile", str(m, "email"), mobile, 6);
        s.sendCode(mobile, str(c, "code"), "Your verification code is " + str(c, "code"));
        return obj("securityCodeId", num(c, "id"), "email", str(m, "email"), "mobileNo", mobile);
    }

    private JsonElement verifyMobileSms(Req r) {
        JsonObject m = known(str(r.body, "email"));
        JsonObject c = check(r.body, "changeMobile", str(m, "email"));
        m.addProperty("mobileNo", str(c, "mobileNo"));
        return success();
    }

    // ------------------------------------------------------------------ codes

    private JsonElement securityCode(Req r) {
        JsonObject c = issue("captcha", "", "", 4);
        s.sendCode("captcha", str(c, "code"), "Captcha " + num(c, "id") + " is " + str(c, "code"));
        return obj("id", num(c, "id"), "url", s.baseUrl() + "mobile_api/mobileSecurityCodeService/ShowSecurityCode?Id=" + num(c, "id"));
    }

    private JsonObject issue(String purpose, String email, String mobile, int digits) {
        int id = s.next("code");
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        JsonObject c = obj("id", id, "purpose", purpose, "email", email, "mobileNo", mobile, "code", code);
        s.codes.put(id, c);
        return c;
    }

    /** The code record the body names (securityCodeId, codeValue), checked against its purpose and email; used up. */
    private JsonObject check(JsonObject body, String purpose, String email) {
        JsonObject c = s.codes.get(num(body, "securityCodeId"));
        if (c == null || !str(c, "purpose").equals(purpose) || !str(c, "email").equalsIgnoreCase(email)
                || !str(c, "code").equalsIgnoreCase(str(body, "codeValue").trim())) {
            throw new Fail("The verification code is incorrect.", "驗證碼不正確。");
        }
        s.codes.remove(num(c, "id"));
        return c;
    }

    private static JsonObject password(JsonObject m, String password) {
        if (!str(m, "password").equals(password)) {
            throw new Fail("The password is incorrect.", "密碼不正確。");
        }
        return m;
    }

    private JsonObject known(String email) {
        return must(s.memberByEmail(email), "This email address is not registered.", "此電郵地址尚未登記。");
    }

    private void checkMobileFree(String mobile, JsonObject self) {
        for (JsonObject o : s.members.values()) {
            if (o != self && bool(o, "active") && str(o, "mobileNo").equals(mobile)) {
                throw new Fail("This mobile number is already registered.", "此手提電話號碼已被登記。");
            }
        }
    }

    private JsonElement mailingAddress(Req r) {
        JsonObject m = s.members.get(r.qi("MemberId") != 0 ? r.qi("MemberId") : s.memberOf(r));
        JsonObject a = obj("showMailingAddress", m != null && !str(m, "mailingDistrictId").isEmpty());
        a.addProperty("canEdit", !bool(a, "showMailingAddress"));
        copy(m, a, MAILING);
        copy(m, a, "lastSumbitChangeDate", "lastApproveDate");
        a.addProperty("mailingDistrict", s.config("MailingDistrict", str(m, "mailingDistrictId")));
        a.addProperty("mailingRegion", s.config("MailingRegion", str(m, "mailingRegionId")));
        return a;
    }

    private static String enc(String v) {
        return java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8);
    }
}
