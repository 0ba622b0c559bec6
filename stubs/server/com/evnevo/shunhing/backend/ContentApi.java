/*
 * Part of the replacement for the app's REST backend: catalogue (brands, categories, models, sub-models and
 * their e-manual / recipe variants), config lists, e-manuals and recipes with bookmarks, news, slideshows,
 * about pages, enquiries, centres, notifications and the file upload.
 */
package com.evnevo.shunhing.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.evnevo.shunhing.backend.BackendServer.*;

final class ContentApi {

    private final BackendServer s;

    ContentApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        String p = "mobileProductInfoService/";
        s.route(p + "GetBrandList", r -> brands(null));
        s.route(p + "GetBrandListByCommon", r -> brands(contentModels(r.qi("type"))));
        s.route(p + "GetProductCategoryListByBrandId", r -> categories(r.qi("BrandId"), null));
        s.route(p + "GetProductCategoryListByBrandIdCommon", r -> categories(r.qi("BrandId"), contentModels(r.qi("type"))));
        s.route(p + "GetModelNoListByProductCategoryId", r -> models(r.qi("ProductCategoryId"), r.q("IsWarranty").equalsIgnoreCase("true"), null));
        s.route(p + "GetModelNoListCommon", r -> models(r.qi("ProductCategoryId"), false, contentModels(r.qi("type"))));
        s.route(p + "GetSubModelNoList", r -> s.select("subModels", m -> num(m, "modelId") == r.qi("ModelNoId")
                        && (!r.q("IsWarranty").equalsIgnoreCase("true") || bool(m, "isWarranty")),
                m -> obj("id", num(m, "id"), "itemNo", str(m, "itemNo"))));
        s.route("mobileSysConfigService/GetSysConfigInfo", this::config);
        s.route("mobileSysConfigService/GetSysConfigInfoAll", this::config);

        s.route("mobileEManualService/GetEManualList", r -> items("eManuals", "eManualId", "E", r.body));
        s.route("mobileRecipesService/GetRecipesList", r -> items("recipes", "recipesId", "R", r.body));
        s.route("mobileEManualService/GetEManualDetail", r -> item(must(s.find("eManuals", "eManualId", r.qi("EManualId")),
                "E-manual not found.", "找不到電子說明書。"), "eManualId", "E", r.qi("MemberId")));
        s.route("mobileEManualService/ModifyEManualBookMarked", r -> bookmark(r, "eManuals", "eManualId", "E"));
        s.route("mobileRecipesService/ModifyRecipesBookMarked", r -> bookmark(r, "recipes", "recipesId", "R"));

        s.route("moblieHomePageSlideshowService/GetHomePageSlideshow", r -> s.select("homeBanners", b -> true, this::linked));
        s.route("moblieNewsAndPromotionsService/GetSlideshow", r -> s.select("newsSlides", b -> true, this::linked));
        s.route("moblieNewsAndPromotionsService/GetNewsAndPromotionsList", this::news);
        s.route("moblieNewsAndPromotionsService/GetNewsAndPromotionsDetailById",
                r -> linked(must(s.find("news", "id", r.qi("Id")), "This item is no longer available.", "此項目已不存在。")));
        s.route("mobileAboutThis/GetAboutThisAppList", r -> s.select("about", a -> true, this::linked));
        s.route("mobileAboutThis/GetAboutThisAppDetails", r -> {
            JsonArray hit = s.select("about", a -> str(a, "statementCode").equalsIgnoreCase(r.q("statementCode")), this::linked);
            return must(hit.size() == 0 ? null : hit.get(0), "Statement not found.", "找不到聲明。");
        });
        s.route("mobileEnquiryService/GetEnquiryList", r -> s.select("enquiries", q -> true,
                q -> obj("id", num(q, "id"), "pageName", str(q, "pageName"))));
        s.route("mobileEnquiryService/GetEnquiryDetailById", r -> {
            JsonObject q = must(s.find("enquiries", "id", r.qi("Id")), "Enquiry page not found.", "找不到查詢頁面。");
            JsonArray out = new JsonArray();
            list(q, "content").forEach(e -> out.add(obj("content", e.getAsString())));
            return out;
        });
        s.route("mobileEnquiryService/GetEnquiryFromUrl", r -> obj("id", 0, "url", s.link(str(s.data, "enquiryFormUrl"))));
        s.route("mobileOurCentreService/GetOurCentreList", r -> s.select("centres", c -> matches(r.body, c, "districtId")
                && matches(r.body, c, "regionId") && matches(r.body, c, "typeId"), this::centre));
        s.route("mobileOurCentreService/GetOurCentreById", r -> centre(must(s.find("centres", "id", r.qi("Id")), "Centre not found.", "找不到中心。")));

        String n = "mobileNotificationsService/";
        s.route(n + "AppNotificationsList", this::notifications);
        s.route(n + "GetAppNotificationsDetailById", r -> notification(notificationOf(r.qi("Id"))));
        s.route(n + "UpdateNotificationsIsRead", r -> {
            notificationOf(r.qi("Id")).addProperty("isRead", true);
            return success();
        });
        s.route(n + "DeleteAppNotifications", r -> {
            list(r.body, "ids").forEach(e -> s.notifications.remove(e.getAsInt()));
            return success();
        });
        s.route("mobileFileStoreService/UploadFileList", this::upload);
    }

    // ------------------------------------------------------------------ catalogue and config

    /** The model ids that have e-manuals (type 1) or recipes (type 2). */
    private Set<Integer> contentModels(int type) {
        Set<Integer> ids = new HashSet<>();
        s.rows(type == 2 ? "recipes" : "eManuals").forEach(o -> ids.add(num(o, "modelNoId")));
        return ids;
    }

    private JsonArray models(int categoryId, boolean warrantyOnly, Set<Integer> only) {
        return s.select("models", m -> num(m, "categoryId") == categoryId && (!warrantyOnly || bool(m, "isWarranty"))
                && (only == null || only.contains(num(m, "id"))), m -> obj("id", num(m, "id"), "itemNo", str(m, "itemNo")));
    }

    private JsonArray categories(int brandId, Set<Integer> only) {
        return s.select("categories", c -> num(c, "brandId") == brandId && (only == null || models(num(c, "id"), false, only).size() > 0),
                c -> obj("id", num(c, "id"), "name", str(c, "name")));
    }

    private JsonArray brands(Set<Integer> only) {
        return s.select("brands", b -> only == null || categories(num(b, "id"), only).size() > 0,
                b -> obj("id", num(b, "id"), "name", str(b, "name")));
    }

    /** [{configId, value}] of the type; a parentId other than "", "0" or absent keeps its children only. */
    private JsonElement config(Req r) {
        String parent = str(r.body, "parentId").trim();
        return s.select("config", c -> str(c, "type").equals(str(r.body, "type"))
                        && (parent.isEmpty() || parent.equals("0") || parent.equals(str(c, "parentId"))),
                c -> obj("configId", str(c, "configId"), "value", str(c, "value"), "parentId", str(c, "parentId")));
    }

    // ------------------------------------------------------------------ e-manuals and recipes

    private JsonElement items(String list, String idKey, String kind, JsonObject f) {
        String typed = str(f, "modelNoName").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject row : s.rows(list)) {
            JsonObject it = item(row, idKey, kind, num(f, "memberId"));
            if ((num(f, "brandId") == 0 || num(f, "brandId") == num(it, "brandId"))
                    && (num(f, "productCategoryId") == 0 || num(f, "productCategoryId") == num(it, "productCategoryId"))
                    && (num(f, "modelNoId") == 0 ? str(it, "modelNo").toLowerCase().contains(typed) : num(f, "modelNoId") == num(it, "modelNoId"))
                    && (!bool(f, "searchBookMarked") || bool(it, "isBookMarked"))) {
                out.add(it);
            }
        }
        return out;
    }

    /** One e-manual or recipe joined with its model, category and brand, and the member's bookmark. */
    private JsonObject item(JsonObject d, String idKey, String kind, int member) {
        JsonObject model = s.find("models", "id", num(d, "modelNoId"));
        int category = num(model, "categoryId");
        int brand = num(s.find("categories", "id", category), "brandId");
        JsonObject it = d.deepCopy();
        it.addProperty("brandId", brand);
        it.addProperty("brand", s.brandName(brand));
        it.addProperty("productCategoryId", category);
        it.addProperty("productCategory", s.categoryName(category));
        it.addProperty("modelNo", str(model, "itemNo"));
        it.addProperty("modelNoName", str(model, "itemNo"));
        it.addProperty("isBookMarked", member != 0 && s.bookmarks.contains(kind + ":" + member + ":" + num(d, idKey)));
        if (it.has("recipesUrl")) {
            it.addProperty("recipesUrl", s.link(str(it, "recipesUrl")));
        }
        return it;
    }

    private JsonElement bookmark(Req r, String list, String idKey, String kind) {
        int member = num(r.body, "memberId");
        must(s.members.get(member), "Please log in to use bookmarks.", "請先登入以使用書籤。");
        must(s.find(list, idKey, num(r.body, idKey)), "This item is no longer available.", "此項目已不存在。");
        String key = kind + ":" + member + ":" + num(r.body, idKey);
        if (!s.bookmarks.remove(key)) {
            s.bookmarks.add(key);
        }
        return success();
    }

    // ------------------------------------------------------------------ news, pages, centres

    /** A copy of a content row with its {download} links resolved. */
    private JsonObject linked(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String k : new String[]{"url", "content"}) {
            if (o.has(k)) {
                o.addProperty(k, s.link(str(o, k)));
            }
        }
        return o;
    }

    private JsonElement news(Req r) {
        String type = str(r.body, "typeId");
        String nature = str(r.body, "natureId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : s.rows("news")) {
            if ((type.isEmpty() || type.equals("0") || type.equals(str(n, "typeId")))
                    && (nature.isEmpty() || nature.equals("0") || nature.equals(str(n, "natureId")))) {
                hits.add(n);
            }
        }
        hits.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        if (!str(r.body, "sortBy").equals("2")) {
            Collections.reverse(hits);
        }
        JsonArray out = new JsonArray();
        hits.forEach(h -> out.add(linked(h)));
        return out;
    }

    private static boolean matches(JsonObject filter, JsonObject c, String key) {
        String v = str(filter, key).trim();
        return v.isEmpty() || v.equals("0") || v.equals(str(c, key));
    }

    private JsonObject centre(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("type", s.config("CentreType", str(c, "typeId")));
        return o;
    }

    // ------------------------------------------------------------------ notifications and files

    private JsonElement notifications(Req r) {
        List<JsonObject> all = new ArrayList<>(s.notifications.values());
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        all.stream().filter(n -> owned(n, num(r.body, "memberId"), str(r.body, "deviceId"), "deviceId")).forEach(n -> out.add(notification(n)));
        return out;
    }

    private JsonObject notificationOf(int id) {
        return must(s.notifications.get(id), "Notification not found.", "找不到通知。");
    }

    private static JsonObject notification(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("hideDetail", num(n, "businessId") == 0);
        o.addProperty("isHideDetail", num(n, "businessId") == 0);
        return o;
    }

    /** Stores each file part and answers [{fileId}] in part order. */
    private JsonElement upload(Req r) {
        JsonArray out = new JsonArray();
        for (Media.Part p : Media.parseMultipart(r.raw, r.contentType)) {
            if (p.filename != null) {
                int id = s.next("file");
                s.files.put(id, new Media.StoredFile(p.filename, p.bytes));
                out.add(obj("fileId", id));
            }
        }
        return must(out.size() == 0 ? null : out, "Please choose a file to upload.", "請選擇要上載的檔案。");
    }
}
