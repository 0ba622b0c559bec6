/*
 * Part of the replacement for the app's REST backend: service appointments (check, types, booking dates,
 * submit, lists by member or guest device, detail, cancel) and the service-order lookup of a scanned code.
 */
package com.evnevo.shunhing.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evnevo.shunhing.backend.BackendServer.*;

final class ServiceApi {

    private static final List<String> STATUS = Arrays.asList("P", "V", "CP", "I", "CL");
    private static final String[][] LABELS = {{"Pending", "處理中"}, {"Confirmed", "已確認"}, {"Completed", "已完成"},
            {"Unsuccessful", "不成功"}, {"Cancelled", "已取消"}};

    private final BackendServer s;

    ServiceApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        String p = "mobileServiceAppointment/";
        s.route(p + "CheckInitiateService", r -> {
            int warrantyId = r.qi("WarrantyId");
            int assetId = r.qi("MyAssetId");
            if (warrantyId != 0 && !str(s.warranties.get(warrantyId), "statusType").equals("1")) {
                throw new Fail("The warranty has not been approved yet.", "保養登記尚未批核。");
            }
            for (JsonObject o : s.services.values()) {
                if (open(o) && (warrantyId != 0 && num(o, "warrantyId") == warrantyId || assetId != 0 && num(o, "myAssetId") == assetId)) {
                    throw new Fail("A service appointment for this product is already in progress.", "此產品已有進行中的服務預約。");
                }
            }
            return success();
        });
        s.route(p + "GetServiceTypeList", r -> {
            JsonObject model = s.find("models", "id", r.qi("modelNoId"));
            JsonArray out = new JsonArray();
            for (JsonObject st : s.rows("serviceTypes")) {
                if (model == null || !st.has("categories") || list(st, "categories").contains(model.get("categoryId"))) {
                    out.add(obj("serviceTypeId", num(st, "serviceTypeId"), "serviceType", str(st, "serviceType")));
                }
            }
            return out;
        });
        s.route(p + "GetEnabledBookingDate", r -> {
            JsonArray out = new JsonArray();
            bookingDates().forEach(out::add);
            return out;
        });
        s.route(p + "SubmitService", this::submit);
        s.route(p + "GetServiceList", this::records);
        s.route(p + "GetServiceDetailByServiceId", r -> labelled(r, find(r.qi("serviceId"))));
        s.route(p + "CancelService", r -> {
            JsonObject o = find(r.qi("serviceId"));
            if (!open(o)) {
                throw new Fail("This appointment can no longer be cancelled.", "此預約已不能取消。");
            }
            o.addProperty("statusId", "CL");
            return success();
        });
        s.route(p + "GetRetrieveServiceOrder", this::order);
    }

    /** The next 14 days from the day after tomorrow, Sundays left out. */
    private static List<String> bookingDates() {
        List<String> out = new ArrayList<>();
        for (LocalDate d = LocalDate.now().plusDays(2); d.isBefore(LocalDate.now().plusDays(16)); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                out.add(d.toString());
            }
        }
        return out;
    }

    private static boolean open(JsonObject o) {
        return str(o, "statusId").equals("P") || str(o, "statusId").equals("V");
    }

    private JsonObject find(int serviceId) {
        return must(s.services.get(serviceId), "Service appointment not found.", "找不到服務預約。");
    }

    private JsonElement submit(Req r) {
        JsonObject b = r.body;
        JsonArray dates = list(b, "preferredBookingDate");
        if (dates.size() == 0 || num(b, "serviceTypeId") == 0) {
            throw new Fail("Please choose the service type and a preferred booking date.", "請選擇服務類別及預約日期。");
        }
        for (JsonElement e : dates) {
            if (!bookingDates().contains(str(e.getAsJsonObject(), "preferredBookingDate"))) {
                throw new Fail("The selected booking date is no longer available.", "所選的預約日期已不可預約。");
            }
        }
        JsonObject o;
        if (num(b, "serviceId") != 0) {
            o = find(num(b, "serviceId"));
            if (!str(o, "statusId").equals("P")) {
                throw new Fail("This appointment can no longer be changed.", "此預約已不能更改。");
            }
        } else {
            int id = s.next("service");
            o = obj("serviceId", id, "statusId", "P", "requestDate", today(), "serviceOrderNo", String.format("SO%07d", 2000000 + id));
            copy(null, o, "orderCompletionDate", "appointmentDate", "fullReason", "reason");
        }
        copyNum(b, o, "memberId", "brandId", "productCategoryId", "modelNoId", "warrantyId", "myAssetId", "serviceTypeId");
        copy(b, o, "devicesId", "cusomterNo", "title", "firstName", "lastName", "email", "mobileCode", "mobileNo", "modelNoName",
                "serialNo", "purchaseDate", "serviceFlat", "serviceFloor", "serviceBlock", "serviceNameOfEstate",
                "serviceNameOfBuilding", "serviceStreetNo", "serviceStreetName", "serviceDistrictId", "serviceRegionId",
                "serviceExtraAddress", "symtoms", "remark", "promotionCode");
        o.addProperty("isSuggestBookingDate", bool(b, "isSuggestBookingDate"));
        o.add("preferredBookingDate", dates);
        o.add("fileStores", list(b, "fileStores"));
        s.services.put(num(o, "serviceId"), o);
        return success();
    }

    /** A copy of a service with its labels, attachments and booking ranges resolved. */
    private JsonObject labelled(Req r, JsonObject o) {
        JsonObject d = o.deepCopy();
        d.addProperty("brand", s.brandName(num(o, "brandId")));
        d.addProperty("productCategory", s.categoryName(num(o, "productCategoryId")));
        d.addProperty("modelNo", s.modelName(num(o, "modelNoId"), str(o, "modelNoName")));
        d.addProperty("serviceType", str(s.find("serviceTypes", "serviceTypeId", num(o, "serviceTypeId")), "serviceType"));
        d.addProperty("status", label(r, str(o, "statusId")));
        d.addProperty("address", s.address(o, "service"));
        JsonArray files = new JsonArray();
        for (JsonElement e : list(o, "fileStores")) {
            Media.StoredFile f = s.files.get(num(e.getAsJsonObject(), "id"));
            files.add(obj("id", num(e.getAsJsonObject(), "id"), "type", f == null ? "" : f.type, "name", f == null ? "" : f.name));
        }
        d.add("fileStores", files);
        for (JsonElement e : list(d, "preferredBookingDate")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("preferredBookingRange", s.config("ServiceBookingDate", str(b, "preferredBookingRange")));
        }
        return d;
    }

    private JsonElement records(Req r) {
        List<JsonObject> all = new ArrayList<>(s.services.values());
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        all.stream().filter(o -> owned(o, num(r.body, "memberId"), str(r.body, "devicesId"), "devicesId")).forEach(o -> out.add(labelled(r, o)));
        return out;
    }

    private JsonElement order(Req r) {
        String so = r.q("SONum").trim();
        JsonObject found = null;
        for (JsonObject o : s.services.values()) {
            found = str(o, "serviceOrderNo").equalsIgnoreCase(so) ? o : found;
        }
        for (JsonObject o : s.rows("serviceOrders")) {
            found = found == null && str(o, "soNum").equalsIgnoreCase(so) ? o : found;
        }
        must(so.isEmpty() ? null : found, "Service order " + so + " was not found.", "找不到服務單號 " + so + "。");
        int category = num(s.find("models", "id", num(found, "modelNoId")), "categoryId");
        category = category == 0 ? num(found, "productCategoryId") : category;
        int brand = num(s.find("categories", "id", category), "brandId");
        return obj("brandId", brand, "brand", s.brandName(brand), "productCategoryId", category,
                "productCategory", s.categoryName(category), "modelNoId", num(found, "modelNoId"),
                "modelNo", s.modelName(num(found, "modelNoId"), str(found, "modelNoName")),
                "serialNo", str(found, "serialNo"), "purchaseDate", str(found, "purchaseDate"));
    }

    /** The back office's change (see BackendServer.setServiceStatus). */
    static void decide(BackendServer s, JsonObject o, String statusId, String reason) {
        if (o == null || !STATUS.contains(statusId)) {
            throw new IllegalArgumentException("no such service or status " + statusId);
        }
        String why = reason == null ? "" : reason;
        o.addProperty("statusId", statusId);
        o.addProperty("reason", why);
        o.addProperty("fullReason", why);
        JsonArray dates = list(o, "preferredBookingDate");
        if (statusId.equals("V") && dates.size() > 0) {
            JsonObject d = dates.get(0).getAsJsonObject();
            o.addProperty("appointmentDate", str(d, "preferredBookingDate") + " "
                    + s.config("ServiceBookingDate", str(d, "preferredBookingRange")));
        }
        if (statusId.equals("CP")) {
            o.addProperty("orderCompletionDate", today());
        }
        if (!statusId.equals("P")) {
            String label = LABELS[STATUS.indexOf(statusId)][0];
            s.addNotification(num(o, "memberId"), num(o, "memberId") == 0 ? str(o, "devicesId") : "",
                    statusId.equals("V") || statusId.equals("CP") ? "N007" : "N008", num(o, "serviceId"),
                    "Service appointment " + label.toLowerCase(),
                    "Service order " + str(o, "serviceOrderNo") + ": " + label + (why.isEmpty() ? "" : " (" + why + ")"));
        }
    }

    private static String label(Req r, String statusId) {
        int i = STATUS.indexOf(statusId);
        return i < 0 ? "" : t(r, LABELS[i][0], LABELS[i][1]);
    }
}
