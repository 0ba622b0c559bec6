/*
 * Part of the replacement for the app's REST backend: warranty registrations (drafts, submissions, status and
 * renewal lists, details, e-cert, renewal quotation and payment) and My Assets.
 */
package com.evnevo.shunhing.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evnevo.shunhing.backend.BackendServer.*;

final class WarrantyApi {

    static final String[] ASSET = {"assetFlat", "assetFloor", "assetBlock", "assetNameOfEstate", "assetNameOfBuilding",
            "assetStreetNo", "assetStreetName", "assetDistrictId", "assetRegionId", "assetExtraAddress"};
    static final String[] IDS = {"brandId", "productCategoryId", "modelNoId"};
    static final String[] IMAGES = {"purchaseInvoiceId", "guaranteeRegistrationCardId", "productPhotoId"};
    /** Text fields a back office fills in later; "" until then. */
    static final String[] LATER = {"remark", "fullRemark", "approvedDate", "equipmentNo", "warrantyContractNo", "warrantyType",
            "warrantyPeriod", "warrantyStartDate", "warrantyEndDate", "renewalType", "paymentValidTo", "paidRenewalType",
            "orderId", "cardHolderName", "cardNo", "transactionDate", "transactionDescription", "transactionAmount",
            "settlementStatus", "settlementStatusId", "paymentRemark", "earlyBridWarrantyContractNo", "earlyBridWarrantyType",
            "earlyBirdWarrantyPeriod", "earlyBirdQuotationNo"};
    static final String NON_WARRANTY = "A2";

    private static final List<String> STATUS = Arrays.asList("1", "2", "3", "4", "5", "6");
    private static final String[][] LABELS = {{"Approved", "已批核"}, {"Invalid", "無效"}, {"Pending", "審核中"},
            {"Saved", "已儲存"}, {"Renewal", "續保"}, {"Early Bird", "提早續保"}};

    private final BackendServer s;

    WarrantyApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        String p = "mobileWarrantyService/";
        s.route(p + "SubmitWarranty", this::submit);
        s.route(p + "GetWarrantyList", this::records);
        s.route(p + "GetWarrantyDetailByWarrantyID", r -> detail(r, own(r, r.qi("warrantyId"))));
        s.route(p + "GetWarrantyInvalidDetailByWarrantyID", r -> raw(own(r, r.qi("warrantyId"))));
        s.route(p + "GetPaymentWarrantyDetailByWarrantyId", r -> payment(own(r, r.qi("warrantyId"))));
        s.route(p + "ChekPaymentValidTo", r -> {
            JsonObject w = own(r, r.qi("warrantyId"));
            if (str(w, "renewalType").isEmpty() || today().compareTo(str(w, "paymentValidTo")) > 0) {
                throw new Fail("The quotation has expired.", "報價已過期。");
            }
            return success();
        });
        s.route(p + "DeleteWarranty", r -> {
            JsonObject w = own(r, r.qi("warrantyId"));
            if (!str(w, "statusType").equals("4")) {
                throw new Fail("Only saved registrations can be deleted.", "只可刪除已儲存的登記。");
            }
            s.warranties.remove(num(w, "warrantyId"));
            return success();
        });
        s.route(p + "GetECertUrl", r -> eCert(own(r, r.qi("warrantyId"))));
        String a = "mobileMyAssetService/";
        s.route(a + "GetMyAssetList", this::assetList);
        s.route(a + "SubmitMyAsset", this::submitAsset);
        s.route(a + "GetMyAssetDetailByMyAssetId", r -> assetDetail(r, ownAsset(r, r.qi("MyAssetId"))));
        s.route(a + "ModifyMyAssetLocation", r -> {
            JsonObject asset = ownAsset(r, num(r.body, "myAssetId"));
            copy(r.body, asset, ASSET);
            if (s.warranties.containsKey(num(asset, "warrantyId"))) {
                copy(r.body, s.warranties.get(num(asset, "warrantyId")), ASSET);
            }
            return success();
        });
        s.route(a + "DeleteMyAsset", r -> {
            JsonObject asset = ownAsset(r, r.qi("MyAssetId"));
            if (!str(asset, "assetTypeId").equals(NON_WARRANTY)) {
                throw new Fail("Only non-warranty assets can be deleted.", "只可刪除非保養登記的資產。");
            }
            s.assets.remove(num(asset, "myAssetId"));
            return success();
        });
    }

    // ------------------------------------------------------------------ warranties

    private JsonObject own(Req r, int warrantyId) {
        JsonObject w = s.warranties.get(warrantyId);
        boolean mine = w != null && num(w, "memberId") == num(s.requireMember(r), "memberId");
        return must(mine ? w : null, "Warranty not found.", "找不到保養記錄。");
    }

    private JsonElement submit(Req r) {
        JsonObject m = s.requireMember(r);
        JsonObject b = r.body;
        JsonObject w;
        if (num(b, "warrantyId") != 0) {
            w = own(r, num(b, "warrantyId"));
            if (!str(w, "statusType").equals("4") && !str(w, "statusType").equals("2")) {
                throw new Fail("This registration can no longer be changed.", "此登記已不能更改。");
            }
        } else {
            w = obj("warrantyId", s.next("warranty"), "memberId", num(m, "memberId"));
            copy(null, w, LATER);
        }
        copyNum(b, w, IDS);
        copyNum(b, w, IMAGES);
        copy(b, w, "modelNoName", "serialNo", "dealerId", "invoiceNo", "guaranteeRegistrationCardNo");
        copy(b, w, AccountApi.MAILING);
        copy(b, w, ASSET);
        w.addProperty("purchaseDate", str(b, b.has("purchaseDates") ? "purchaseDates" : "purchaseDate"));
        w.addProperty("price", dbl(b, "price"));
        w.add("subModelNoList", subModels(b));
        w.addProperty("dataOfRegistration", today());
        if (!bool(b, "isSave")) {
            for (String k : IMAGES) {
                must(s.files.get(num(w, k)), "Please upload the invoice, the guarantee card and a product photo.",
                        "請上載發票、保用證及產品相片。");
            }
            copy(null, w, "remark", "fullRemark");
            if (str(m, "mailingDistrictId").isEmpty()) {
                copy(b, m, AccountApi.MAILING);
            }
            linkAsset(w);
        }
        w.addProperty("statusType", bool(b, "isSave") ? "4" : "3");
        s.warranties.put(num(w, "warrantyId"), w);
        return success();
    }

    /** The request's [{SubModelNoId, SerialNo}] as the stored [{subModelNoId, serialNo, subModelNoValue, subEquipmentNo}]. */
    private JsonArray subModels(JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(b, "subModelNoList")) {
            JsonObject o = e.getAsJsonObject();
            int id = o.has("SubModelNoId") ? num(o, "SubModelNoId") : num(o, "subModelNoId");
            out.add(obj("subModelNoId", id, "serialNo", str(o, o.has("SerialNo") ? "SerialNo" : "serialNo"),
                    "subModelNoValue", str(s.find("subModels", "id", id), "itemNo"), "subEquipmentNo", ""));
        }
        return out;
    }

    /** The My Asset entry of a submitted warranty (created once, its product data kept in step). */
    private void linkAsset(JsonObject w) {
        JsonObject a = null;
        for (JsonObject o : s.assets.values()) {
            a = num(o, "warrantyId") == num(w, "warrantyId") ? o : a;
        }
        if (a == null) {
            a = obj("myAssetId", s.next("asset"), "memberId", num(w, "memberId"), "warrantyId", num(w, "warrantyId"), "assetTypeId", "A1");
            s.assets.put(num(a, "myAssetId"), a);
        }
        copyNum(w, a, IDS);
        copyNum(w, a, IMAGES);
        copy(w, a, "modelNoName", "serialNo", "purchaseDate", "dealerId", "invoiceNo", "guaranteeRegistrationCardNo");
        copy(w, a, ASSET);
        a.addProperty("price", dbl(w, "price"));
    }

    /** A copy of a warranty or asset record with its labels resolved. */
    private JsonObject labelled(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.addProperty("brand", s.brandName(num(o, "brandId")));
        d.addProperty("productCategory", s.categoryName(num(o, "productCategoryId")));
        d.addProperty("modelNo", s.modelName(num(o, "modelNoId"), str(o, "modelNoName")));
        d.addProperty("dealer", s.config("WarrantyDealer", str(o, "dealerId")));
        d.addProperty("assetDistrict", s.config("MailingDistrict", str(o, "assetDistrictId")));
        d.addProperty("assetRegion", s.config("MailingRegion", str(o, "assetRegionId")));
        d.addProperty("address", s.address(o, "asset"));
        d.add("subModelNoList", list(d, "subModelNoList"));
        return d;
    }

    private JsonElement records(Req r) {
        JsonObject m = s.requireMember(r);
        boolean renewals = num(r.body, "warrantyListType") != 0;
        List<JsonObject> ws = new ArrayList<>(s.warranties.values());
        Collections.reverse(ws);
        JsonArray out = new JsonArray();
        for (JsonObject w : ws) {
            if (num(w, "memberId") == num(m, "memberId") && (!renewals || !str(w, "renewalType").isEmpty())) {
                String type = renewals ? str(w, "renewalType") : str(w, "statusType");
                JsonObject offer = offer(s, w);
                out.add(merge(labelled(w), obj("status", label(r, type), "statusType", type, "isExpire", expired(w),
                        "renewalPrice", str(offer, "netAmount"), "newWarrantyPeriod", str(offer, "period"),
                        "extersionWarrantyPeriod", str(offer, "period"), "currentWarrantyPeriod", period(w),
                        "paymentMethod", renewals ? str(s.data.getAsJsonObject("warrantyTerms"), "paymentMethod") : "")));
            }
        }
        return out;
    }

    private JsonElement detail(Req r, JsonObject w) {
        double price = dbl(w, "price");
        return merge(labelled(w), obj("statusType", str(w, "renewalType").isEmpty() ? str(w, "statusType") : str(w, "renewalType"),
                "renewalType", str(w, "paidRenewalType"), "warrantyStatus", label(r, str(w, "statusType")),
                "customerAttention", name(s.members.get(num(w, "memberId"))), "eCert", str(w, "statusType").equals("1"),
                "price", price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price),
                "warrantyContractDoc", str(w, "warrantyContractNo"), "guaranteeContractNo", str(w, "warrantyContractNo"),
                "guaranteeWarrantyType", str(w, "warrantyType"), "guaranteeWarrantyPeriod", period(w)));
    }

    /** The stored registration with ids and labels, for the resubmit, draft and service screens. */
    private JsonElement raw(JsonObject w) {
        JsonObject d = labelled(w);
        d.addProperty("maintenanceRenewal", "");
        for (String k : IMAGES) {
            Media.StoredFile f = s.files.get(num(w, k));
            d.addProperty(k.replace("Id", "Type"), f == null ? "" : f.type);
        }
        return d;
    }

    private JsonElement payment(JsonObject w) {
        if (str(w, "renewalType").isEmpty()) {
            throw new Fail("There is no renewal offer for this warranty.", "此保養沒有續保報價。");
        }
        JsonObject terms = s.data.getAsJsonObject("warrantyTerms");
        JsonObject ren = terms.getAsJsonObject("renewal");
        JsonObject early = terms.getAsJsonObject("earlyBird");
        JsonObject m = s.members.get(num(w, "memberId"));
        JsonObject d = labelled(w);
        copy(m, d, "customerNo", "email");
        copy(terms, d, "paymentMethod");
        return merge(d, obj("customerName", name(m), "currentWarrantyPeriod", period(w),
                "renewalQuotationNo", "RQ" + num(w, "warrantyId"), "renewalWarrantyPeriod", str(ren, "period"),
                "renewalStandardPrice", str(str(w, "renewalType").equals("6") ? early : ren, "standardPrice"), "renewalDiscount", str(ren, "discount"),
                "renewalNetAmount", str(ren, "netAmount"), "earlyBirdQuotationNo", "EQ" + num(w, "warrantyId"),
                "earlyBirdWarrantyExtensionPeriod", str(early, "period"), "earlyBirdDiscount", str(early, "discount"),
                "earlyBirdNetAmount", str(early, "netAmount")));
    }

    private JsonElement eCert(JsonObject w) {
        if (!str(w, "statusType").equals("1")) {
            return obj("eCertUrl", "");
        }
        if (num(w, "eCertFileId") == 0) {
            int id = s.next("file");
            s.files.put(id, new Media.StoredFile("ecert_" + num(w, "warrantyId") + ".pdf", Media.pdf(Arrays.asList(
                    "Warranty e-Certificate", "Contract no: " + str(w, "warrantyContractNo"),
                    "Customer: " + name(s.members.get(num(w, "memberId"))),
                    "Product: " + s.brandName(num(w, "brandId")) + " " + s.modelName(num(w, "modelNoId"), str(w, "modelNoName")),
                    "Serial no: " + str(w, "serialNo"), "Equipment no: " + str(w, "equipmentNo"), "Valid: " + period(w)))));
            w.addProperty("eCertFileId", id);
        }
        return obj("eCertUrl", s.downloadUrl(num(w, "eCertFileId")));
    }

    /** The back office's decision (see BackendServer.setWarrantyStatus). */
    static void decide(BackendServer s, JsonObject w, String statusType, String remark) {
        if (w == null || !STATUS.contains(statusType)) {
            throw new IllegalArgumentException("no such warranty or status type " + statusType);
        }
        int id = num(w, "warrantyId");
        JsonObject terms = s.data.getAsJsonObject("warrantyTerms");
        String model = s.modelName(num(w, "modelNoId"), str(w, "modelNoName"));
        if (statusType.equals("5") || statusType.equals("6")) {
            if (!str(w, "statusType").equals("1")) {
                decide(s, w, "1", "");
            }
            w.addProperty("renewalType", statusType);
            w.addProperty("paymentValidTo", plus(today(), 0, num(terms, "validDays")));
            s.addNotification(num(w, "memberId"), "", statusType.equals("5") ? "N005" : "N006", id,
                    statusType.equals("5") ? "Warranty renewal" : "Early bird warranty extension",
                    "A quotation for your " + model + " is ready.");
            return;
        }
        w.addProperty("statusType", statusType);
        w.addProperty("remark", remark == null ? "" : remark);
        w.addProperty("fullRemark", remark == null ? "" : remark);
        w.addProperty("renewalType", "");
        if (statusType.equals("1")) {
            String start = str(w, "purchaseDate").isEmpty() ? today() : str(w, "purchaseDate");
            merge(w, obj("approvedDate", today(), "equipmentNo", String.format("EQ%06d", id),
                    "warrantyContractNo", String.format("WC%06d", id), "warrantyType", str(terms, "warrantyType"),
                    "warrantyPeriod", str(terms, "period"), "warrantyStartDate", start,
                    "warrantyEndDate", plus(start, num(terms, "years"), -1)));
            int n = 1;
            for (JsonElement e : list(w, "subModelNoList")) {
                e.getAsJsonObject().addProperty("subEquipmentNo", String.format("EQ%06d-%d", id, n++));
            }
            s.addNotification(num(w, "memberId"), "", "N003", id, "Warranty registration approved",
                    "Your warranty registration for " + model + " has been approved.");
        } else if (statusType.equals("2")) {
            s.addNotification(num(w, "memberId"), "", "N004", id, "Warranty registration invalid",
                    "Your warranty registration for " + model + " needs changes: " + remark);
        }
    }

    /** A paid renewal / early-bird quotation (see BackendServer.markPaid). */
    static void paid(BackendServer s, JsonObject w) {
        if (w == null || str(w, "renewalType").isEmpty()) {
            throw new IllegalArgumentException("no renewal offer to pay");
        }
        boolean early = str(w, "renewalType").equals("6");
        JsonObject offer = offer(s, w);
        int id = num(w, "warrantyId");
        merge(w, obj("orderId", String.format("ORD%06d", id), "cardHolderName", name(s.members.get(num(w, "memberId"))),
                "cardNo", "**** **** **** 1111", "transactionDate", today(), "transactionAmount", str(offer, "netAmount"),
                "transactionDescription", early ? "Early bird warranty extension" : "Warranty renewal",
                "settlementStatus", "Settled", "settlementStatusId", "SET",
                "warrantyEndDate", plus(str(w, "warrantyEndDate"), num(offer, "years"), 0),
                "paidRenewalType", str(w, "renewalType"), "renewalType", "", "eCertFileId", 0));
        if (early) {
            merge(w, obj("earlyBridWarrantyContractNo", String.format("EB%06d", id), "earlyBridWarrantyType", "Early Bird Extension",
                    "earlyBirdWarrantyPeriod", str(offer, "period"), "earlyBirdQuotationNo", "EQ" + id));
        }
    }

    private static JsonObject offer(BackendServer s, JsonObject w) {
        String type = str(w, "renewalType");
        JsonObject terms = s.data.getAsJsonObject("warrantyTerms");
        return type.isEmpty() ? new JsonObject() : terms.getAsJsonObject(type.equals("6") ? "earlyBird" : "renewal");
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static String label(Req r, String statusType) {
        int i = STATUS.indexOf(statusType);
        return i < 0 ? "" : t(r, LABELS[i][0], LABELS[i][1]);
    }

    static boolean expired(JsonObject w) {
        return !str(w, "warrantyEndDate").isEmpty() && today().compareTo(str(w, "warrantyEndDate")) > 0;
    }

    private static String period(JsonObject w) {
        return str(w, "warrantyStartDate").isEmpty() ? "" : str(w, "warrantyStartDate") + " - " + str(w, "warrantyEndDate");
    }

    static String name(JsonObject m) {
        return (str(m, "title") + " " + str(m, "lastName") + " " + str(m, "firstName")).trim();
    }

    // ------------------------------------------------------------------ my assets

    private JsonObject ownAsset(Req r, int myAssetId) {
        JsonObject a = s.assets.get(myAssetId);
        boolean mine = a != null && num(a, "memberId") == num(s.requireMember(r), "memberId");
        return must(mine ? a : null, "Asset not found.", "找不到資產。");
    }

    private JsonElement assetList(Req r) {
        JsonObject m = s.requireMember(r);
        JsonObject f = r.body;
        JsonArray out = new JsonArray();
        for (JsonObject a : s.assets.values()) {
            String model = s.modelName(num(a, "modelNoId"), str(a, "modelNoName"));
            if (num(a, "memberId") != num(m, "memberId")
                    || !str(f, "assetTypeId").isEmpty() && !str(f, "assetTypeId").equals(str(a, "assetTypeId"))
                    || num(f, "brandId") != 0 && num(f, "brandId") != num(a, "brandId")
                    || num(f, "productCategoryId") != 0 && num(f, "productCategoryId") != num(a, "productCategoryId")
                    || num(f, "modelNoId") != 0 && num(f, "modelNoId") != num(a, "modelNoId")
                    || num(f, "modelNoId") == 0 && !model.toLowerCase().contains(str(f, "modelNoName").trim().toLowerCase())) {
                continue;
            }
            JsonObject o = labelled(a);
            String end = str(s.warranties.get(num(a, "warrantyId")), "warrantyEndDate");
            merge(o, obj("modelNoName", model, "assetType", s.config("MyAssetType", str(a, "assetTypeId")),
                    "warrantyExpireOn", end, "warrantyPeriodEndDate", end, "price", (int) Math.round(dbl(a, "price"))));
            out.add(o);
        }
        return out;
    }

    private JsonElement submitAsset(Req r) {
        JsonObject m = s.requireMember(r);
        JsonObject b = r.body;
        JsonObject a;
        if (num(b, "myAssetId") != 0) {
            a = ownAsset(r, num(b, "myAssetId"));
        } else {
            a = obj("myAssetId", s.next("asset"), "memberId", num(m, "memberId"), "warrantyId", num(b, "warrantyId"),
                    "assetTypeId", num(b, "warrantyId") == 0 ? NON_WARRANTY : "A1");
            s.assets.put(num(a, "myAssetId"), a);
        }
        copyNum(b, a, IDS);
        for (String k : IMAGES) {
            if (num(b, k) != 0 || !a.has(k)) {
                a.addProperty(k, num(b, k));
            }
        }
        copy(b, a, "modelNoName", "serialNo", "purchaseDate", "dealerId", "guaranteeRegistrationCardNo");
        copy(b, a, ASSET);
        a.addProperty("price", dbl(b, "price"));
        a.add("subModelNoList", subModels(b));
        return success();
    }

    private JsonElement assetDetail(Req r, JsonObject a) {
        JsonObject w = s.warranties.get(num(a, "warrantyId"));
        JsonObject d = labelled(a);
        copy(w, d, LATER);
        if (w != null) {
            copy(w, d, "invoiceNo");
            copyNum(w, d, IMAGES);
            d.add("subModelNoList", list(w, "subModelNoList"));
        }
        String status = w == null ? "" : str(w, "renewalType").isEmpty() ? str(w, "statusType") : str(w, "renewalType");
        JsonObject manual = s.find("eManuals", "modelNoId", num(a, "modelNoId"));
        merge(d, obj("isExpire", w != null && expired(w), "isEManual", manual != null, "eManualId", num(manual, "eManualId"),
                "isRecipe", num(a, "modelNoId") != 0 && s.find("recipes", "modelNoId", num(a, "modelNoId")) != null,
                "price", (int) Math.round(dbl(a, "price")), "assetType", s.config("MyAssetType", str(a, "assetTypeId")),
                "warrantyExpireOn", str(w, "warrantyEndDate"), "warrantyStatusId", status,
                "warrantyStatus", w == null ? "" : label(r, status)));
        JsonArray subs = list(d, "subModelNoList");
        for (int i = 0; i < 5; i++) {
            d.addProperty("subEquipment" + (i + 1) + "No", i < subs.size() ? str(subs.get(i).getAsJsonObject(), "subEquipmentNo") : "");
        }
        return d;
    }
}
