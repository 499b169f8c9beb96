/*
 * Part of the stand-in for the app's backend (a server that cannot be had here): listings (estates
 * for sale and rent, jobs, equipment and building materials, all one collection told apart by
 * type 1-5), the lookups the forms use, the home feed, searches, details, the owner's listings,
 * uploads, favourites, visited listings, agencies and sellers, and banner advertisements.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;
import static backend.Json.*;

final class Listings {

    /** The filters of every public search, by the query names the endpoints use. */
    private static final String[] SEARCH = {
            "Key~title,description,address,street,use,estateType,city,province,jobName", "Province=provinceId",
            "ProvinceId=provinceId", "City=cityId", "CityId=cityId", "Provinces=provinceId", "Cities=cityId",
            "Category=categoryKey", "SubCategory=typeKey", "EstateUseId=estateUseId", "EstateTypeId=estateTypeId",
            "Type=type", "IsLadder?isLadder", "IsVip?isVip", "Code=key", "IsEstate?isEstate", "UserId=userId",
            "MinPrice>price", "MaxPrice<price", "MinMetr>metr", "MaxMetr<metr", "CountRoom=countRoom",
            "IsNewAge?isNewAge", "FeatureIds@featureIds", "ConditionIds@conditionIds", "Age<age",
            "PaymentType=paymentTypeKey", "WorkType=workType", "SellType=sellType", "SendType=sendType"};
    /** The filters of the owner's own lists. */
    private static final String[] MINE = {"Key~title,description,address,street,use,estateType", "Type=type"};
    /** Fields a listing's owner may not set through an add or edit. */
    private static final Set<String> KEPT = Set.of("id", "userId", "key", "status", "isVip", "isLadder", "isSold",
            "isDelete", "createDate", "expireDate", "vipExpireDate", "ladderExpireDate", "visitCount", "visits", "pictures",
            "type");

    private final BackendServer srv;
    /** Pictures deleted through file/picture-estate: gone, so no listing takes them again. */
    private final Set<String> deletedPictures = new HashSet<>();

    Listings(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        lookups();
        searches();
        own();
        personal();
        advertisings();
    }

    // ---------------------------------------------------------------------------------------------
    // Lookups
    // ---------------------------------------------------------------------------------------------

    private void lookups() {
        srv.route("GET Common/setting", r -> srv.settings());
        srv.route("GET Common/app-setting", r -> objectAt(srv.db, "appSetting"));
        srv.route("GET Common/contract-setting", r -> objectAt(srv.db, "contractSetting"));
        srv.route("GET Common/provinces", r -> rows("provinces", null, "id", "name", "latitude", "longitude"));
        srv.route("GET Common/cities/{id}", r -> rows("cities", filter(srv.all("cities"), query("provinceId", r.pathVar("id")),
                "provinceId=provinceId"), "id", "name", "latitude", "longitude"));
        srv.route("GET Common/features", r -> rows("features", null, "id", "title"));
        srv.route("GET Common/conditions", r -> rows("conditions", null, "id", "title"));
        srv.route("GET Common/conditions/{type}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : srv.all("conditions"))
                if (!has(c, "estateType") || r.pathVar("type").equals(string(c, "estateType"))) out.add(c);
            return rows("conditions", out, "id", "title");
        });
        srv.route("GET Common/advertising", r -> srv.col("categoryAdvertisings"));
        srv.route("GET Common/seller-types", r -> rows("sellerTypes", null, "id", "title", "createDate"));
        srv.route("GET Common/payment-types", r -> rows("paymentTypes", null, "id", "key", "title", "createDate"));
        srv.route("GET Common/categories/estate", r -> rows("categories",
                filter(srv.all("categories"), r.query, "categoryGroup=group", "estateType=estateType"),
                "id", "key", "title", "shortRent"));
        srv.route("GET Common/estate/types/{categoryId}", r -> rows("estateTypes", typesOf(r.pathVar("categoryId")),
                "id", "key", "title", "estateUseTypeId"));
        srv.route("GET Common/categories-listing", r -> {
            String[] names = {"estateBuyCategories", "estateRentCategories", "buildingMaterialCategories",
                    "equipmentCategories", "jobCategories"};
            JsonObject out = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                Map<String, List<String>> q = query("group", String.valueOf(i < 2 ? 1 : i));
                if (i < 2) q.put("estatetype", List.of(String.valueOf(i + 1)));
                out.add(names[i], rows("categories", filter(srv.all("categories"), q, "group=group", "estateType=estateType"),
                        "id", "key", "title", "group", "addEstatePrice", "phoneEstatePrice", "isFreeAddEstate",
                        "isFreePhoneEstate", "isShortRent", "shortRent"));
            }
            return out;
        });
        srv.route("GET Estate/estate/add-info", r -> obj("buildingDocs", srv.col("buildingDocs"),
                "buildingPositions", srv.col("buildingPositions"), "buildingStructureTypes", srv.col("buildingStructureTypes"),
                "buildingViewTypes", srv.col("buildingViewTypes"),
                "sendedEstateAdvisorsAreaPrice", srv.settings().get("sendedEstateAdvisorsAreaPrice"),
                "sendedEstateAdvisorsCountryPrice", srv.settings().get("sendedEstateAdvisorsCountryPrice")));
        srv.route("GET Job/add-info", r -> obj("paymentTypes", srv.col("paymentTypes"),
                "subCategories", rows("estateTypes", typesOf(r.param("CategoryId")), "id", "key", "title", "estateUseTypeId")));
        srv.route("GET Seller/add-info-equipment", r -> obj("units", srv.col("units")));
        srv.route("GET Seller/estate-type", r -> obj("estateType", r.me().get("sellerEstateType")));
        // With an estate, the fee still to pay for it: none (null) once it was published free.
        // The discount price is null when no discount applies.
        srv.route("GET Estate/price-add/{categoryId}", r -> {
            JsonObject cat = category(r.pathVar("categoryId"));
            long price = isTrue(cat, "isFreeAddEstate") ? 0 : longOf(cat, "addEstatePrice");
            long discounted = discounted(price, r.user);
            boolean nothingDue = r.param("estateId") != null && isTrue(mine(r.param("estateId"), r.me()), "isFreeAdd");
            return obj("categoryId", string(cat, "id"), "addEstatePrice", nothingDue ? null : price, "isFreeAddEstate", price == 0,
                    "discountPrice", nothingDue || discounted == price ? null : discounted);
        });
        srv.route("GET Estate/price-extension/{categoryId}", r -> {
            long price = extensionPrice(category(r.pathVar("categoryId")));
            return obj("extensionPrice", price, "discountPrice", discounted(price, r.user));
        });
        srv.route("GET Common/price-vip", r -> price("priceVip", r.user));
        srv.route("GET Common/price-ladder", r -> price("priceLadder", r.user));
    }

    private List<JsonObject> typesOf(String categoryId) {
        return filter(srv.all("estateTypes"), query("c", categoryId), "c=estateUseTypeId");
    }

    private JsonObject category(String id) {
        JsonObject cat = srv.byId("categories", id);
        if (cat == null) throw refuse("دسته بندی آگهی مشخص نیست");
        return cat;
    }

    private long extensionPrice(JsonObject cat) {
        return isTrue(cat, "isFreeExtensionEstate") ? 0 : longOf(cat, "extensionEstatePrice");
    }

    private JsonObject price(String setting, JsonObject user) {
        long price = longOf(srv.settings(), setting);
        return obj("priceEnd", price, "priceDiscount", discounted(price, user));
    }

    /**
     * A price after the discount of the user's active discount package: the package's price for
     * the user's role, below its full price, gives the percentage taken off.
     */
    long discounted(long price, JsonObject user) {
        if (user == null) return price;
        String field = Map.of("EstateAdvisor", "discountAdvisorPrice", "Seller", "discountSellerPrice",
                "Job", "discountJobPrice").getOrDefault(string(user, "role"), "discountCustomerPrice");
        long percent = 0;
        for (JsonObject bought : srv.all("boughtPackages")) {
            JsonObject pack = srv.byId("packages", string(bought, "packageId"));
            if (string(user, "id").equals(string(bought, "userId")) && isTrue(bought, "isActive") && ahead(string(bought, "expireDate"))
                    && longOf(pack, "price") > 0)
                percent = Math.max(percent, 100 - longOf(pack, field) * 100 / longOf(pack, "price"));
        }
        return price - price * Math.min(100, percent) / 100;
    }

    // ---------------------------------------------------------------------------------------------
    // Searches and details
    // ---------------------------------------------------------------------------------------------

    private void searches() {
        srv.route("GET Listings", this::listings);
        srv.route("GET Estate", r -> arr(search(r.query, r.user, 1, 2)));
        srv.route("GET Job", r -> obj("jobs", arr(search(r.query, r.user, 5))));
        srv.route("GET Equipment", r -> obj("equipments", arr(search(r.query, r.user, 3, 4))));
        srv.route("GET Home", this::home);
        srv.route("GET Home/area-best-seller", r -> arr(page(areas(r.intParam("provinceId")), r.query, 10)));
        srv.route("GET Home/real-estate-agencies", r -> people(r, "EstateAdvisor"));
        srv.route("GET Home/top-sellers", r -> people(r, "Seller"));
        srv.route("GET Home/top-jobs", r -> people(r, "Job"));
        srv.route("GET Home/profile-seller/{userId}", r -> {
            JsonObject u = srv.byId("users", r.pathVar("userId"));
            if (u == null) throw notFound();
            List<JsonObject> estates = filter(publicViews(r.user, 1, 2, 3, 4, 5), query("u", string(u, "id")), "u=userId");
            List<JsonObject> advisors = new ArrayList<>();
            if (longOf(u, "estateAdvisorType") == 1)
                for (JsonObject a : srv.all("users"))
                    if (a != u && has(u, "agencyCode") && string(u, "agencyCode").equals(string(a, "agencyCode"))) advisors.add(seller(a));
            JsonObject out = pick(u, "firstName", "lastName", "description", "estateAdvisorType",
                    "lastUseApplicationAndroidDate", "phoneNumber", "role", "bannerImageUrl");
            out.add("brandName", u.get("companyName"));
            out.add("titlePage", u.get("companyName"));
            out.add("brandAddress", u.get("address"));
            out.add("brandLogo", u.get("photoUrl"));
            out.add("brandPhone", u.get("phoneCenter"));
            out.add("userId", u.get("id"));
            out.add("userKey", u.get("key"));
            out.addProperty("isEmtaApproved", isTrue(u, "emtaApproved"));
            out.add("jobType", el(title("categories", string(u, "jobTypeId"))));
            out.addProperty("estateCount", estates.size());
            out.add("estates", arr(page(sort(estates, null), r.query, 10)));
            out.add("estateAdvisors", arr(advisors));
            return out;
        });
        srv.route("GET Home/estate/detail/{id}", r -> {
            JsonObject e = visible(r.pathVar("id"), r.user);
            e.addProperty("visitCount", longOf(e, "visitCount") + 1);
            JsonObject visits = objectAt(e, "visits");
            visits.addProperty(today(), longOf(visits, today()) + 1);
            e.add("visits", visits);
            if (r.user != null) {
                JsonArray seen = arrayAt(r.user, "visited");
                seen.remove(el(string(e, "id")));
                seen.add(string(e, "id"));
                while (seen.size() > 50) seen.remove(0);
            }
            return detail(e, r.user);
        });
        srv.route("GET Home/near-place/{id}", r -> {
            JsonObject e = visible(r.pathVar("id"), r.user);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : srv.all("places"))
                if (has(e, "latitude") && distanceKm(e, p) <= 3)
                    groups.computeIfAbsent(string(p, "group"), g -> new JsonArray()).add(pick(p, "title", "address"));
            JsonArray out = new JsonArray();
            groups.forEach((g, items) -> out.add(obj("group", g, "items", items)));
            return out;
        });
        srv.route("GET Estate/phone/{id}", r -> {
            JsonObject me = r.me();
            JsonObject e = visible(r.pathVar("id"), me);
            if (!isTrue(summary(e, me), "isPay")) throw refuse("برای دیدن شماره تماس ابتدا هزینه آن را پرداخت کنید");
            JsonObject owner = srv.byId("users", string(e, "userId"));
            return obj("phoneNumber", has(e, "phoneNumber") ? string(e, "phoneNumber") : string(owner, "phoneNumber"),
                    "watsupPhoneNumber", string(e, "watsupPhoneNumber"));
        });
        srv.route("GET Estate/visitor-statistic-chart", r -> {
            JsonObject e = mine(r.param("Id"), r.me());
            List<String> dates = new ArrayList<>();
            List<Long> counts = new ArrayList<>();
            for (int d = 6; d >= 0; d--) {
                String day = LocalDate.now().minusDays(d).toString();
                dates.add(day);
                counts.add(longOf(objectAt(e, "visits"), day));
            }
            return obj("dates", dates, "visitCounts", counts, "visitCount", longOf(e, "visitCount"));
        });
        srv.route("POST Estate/report", r -> {
            visible(r.field("estateId"), r.user);
            JsonObject report = pick(r.body, "estateId", "description");
            report.add("userId", el(r.user == null ? null : string(r.user, "id")));
            srv.add("reports", report);
            return obj("isSuccess", true, "msg", "گزارش شما ثبت شد");
        });
        srv.route("POST Listings/Add-Listen-Bell", r -> {
            JsonObject bell = r.body.deepCopy();
            bell.add("userId", el(r.user == null ? null : string(r.user, "id")));
            return obj("isSuccess", true, "msg", "اطلاع رسانی آگهی های جدید فعال شد", "data", string(srv.add("bells", bell), "id"));
        });
    }

    /**
     * GET Listings takes the listing type as its Category (the app's typeListing: 1 buy, 2 rent,
     * 3 to 5 the other groups; 0 is all estates, which IsEstate tells).
     */
    private static Map<String, List<String>> listingQuery(Map<String, List<String>> query) {
        Map<String, List<String>> q = new HashMap<>(query);
        List<String> category = q.remove("category");
        if (category != null && !category.contains("0") && !q.containsKey("type")) q.put("type", category);
        return q;
    }

    /**
     * GET Listings: a page of the search, with the page's number and the number of pages in the
     * X-Pagination header, as the app's Pagination reads them.
     */
    private Object listings(BackendServer.Req r) {
        Map<String, List<String>> q = listingQuery(r.query);
        Map<String, List<String>> all = new HashMap<>(q);
        all.remove("page");
        all.remove("pagesize");
        List<JsonObject> found = search(all, r.user, 1, 2, 3, 4, 5);
        int size = intOf(q, "pagesize") == null || intOf(q, "pagesize") < 1 ? 10 : intOf(q, "pagesize");
        int page = intOf(q, "page") == null || intOf(q, "page") < 1 ? 1 : intOf(q, "page");
        r.headers.set("X-Pagination", obj("currentPage", page, "totalPage", (found.size() + size - 1) / size).toString());
        return arr(page(found, q, 10));
    }

    /** Public listings of the types, filtered, sorted and paged by the query. */
    private List<JsonObject> search(Map<String, List<String>> query, JsonObject viewer, int... types) {
        List<JsonObject> found = filter(publicViews(viewer, types), query, SEARCH);
        if (!"true".equalsIgnoreCase(first(query, "isall"))) found = filter(found, query("s", "false"), "s=isSold");
        return page(sort(found, intOf(query, "orderBy")), query, 10);
    }

    /** Approved, unexpired, undeleted listings of the types, as their list rows. */
    private List<JsonObject> publicViews(JsonObject viewer, int... types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : srv.all("estates"))
            if (isPublic(e) && Arrays.stream(types).anyMatch(t -> t == longOf(e, "type"))) out.add(summary(e, viewer));
        return out;
    }

    private static boolean isPublic(JsonObject e) {
        return longOf(e, "status") == 2 && !isTrue(e, "isDelete") && ahead(string(e, "expireDate"));
    }

    /** A listing the viewer may open: public, or their own. */
    private JsonObject visible(String id, JsonObject viewer) {
        JsonObject e = srv.byId("estates", id);
        if (e == null || isTrue(e, "isDelete") || !(isPublic(e) || viewer != null && string(viewer, "id").equals(string(e, "userId"))))
            throw notFound();
        return e;
    }

    private Object home(BackendServer.Req r) {
        JsonArray boxes = new JsonArray();
        for (JsonObject def : srv.all("boxes")) {
            JsonObject box = pick(def, "key", "title");
            switch (String.valueOf(string(def, "kind"))) {
                case "sliders":
                    box.add("sliders", srv.col("sliders"));
                    break;
                case "advertisings":
                    box.add("advertisings", arr(publicAds()));
                    break;
                case "areas":
                    box.add("areaBestSeller", arr(limit(areas(r.intParam("provinceId")), 6)));
                    break;
                case "sellers": {
                    List<JsonObject> top = new ArrayList<>();
                    for (JsonObject u : people(string(def, "role")))
                        if (isTrue(u, "isTop")) top.add(seller(u));
                    box.add("sellerTops", arr(limit(top, 10)));
                    break;
                }
                default: {
                    Map<String, List<String>> q = new HashMap<>();
                    for (Map.Entry<String, JsonElement> en : objectAt(def, "filter").entrySet())
                        q.put(en.getKey().toLowerCase(), en.getValue().isJsonArray()
                                ? strings(en.getValue().getAsJsonArray()) : List.of(en.getValue().getAsString()));
                    for (String k : new String[]{"type", "isestate"})
                        if (!q.containsKey(k) && r.param(k) != null) q.put(k, List.of(r.param(k)));
                    if (r.param("provinceId") != null) q.put("province", List.of(r.param("provinceId")));
                    List<JsonObject> found = filter(filter(publicViews(r.user, 1, 2, 3, 4, 5), q, SEARCH),
                            query("s", "false"), "s=isSold");
                    box.add("estates", arr(limit(sort(found, intOf(q, "orderBy")), 10)));
                }
            }
            boxes.add(box);
        }
        return obj("boxs", boxes, "area", new JsonArray(), "estates", new JsonArray());
    }

    /** Cities by their number of public listings, most first. */
    private List<JsonObject> areas(Integer provinceId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject e : srv.all("estates"))
            if (isPublic(e) && (provinceId == null || provinceId == longOf(e, "provinceId")))
                counts.merge(string(e, "cityId"), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        counts.forEach((cityId, count) -> {
            JsonObject city = srv.byId("cities", cityId);
            if (city != null)
                out.add(obj("cityId", city.get("id"), "provinceId", city.get("provinceId"), "title", string(city, "name"),
                        "picUrl", string(city, "picUrl"), "estateCount", count));
        });
        out.sort((x, y) -> Long.compare(longOf(y, "estateCount"), longOf(x, "estateCount")));
        return out;
    }

    private List<JsonObject> people(String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : srv.all("users"))
            if (role.equals(string(u, "role")) && isTrue(u, "accountApproved")) out.add(u);
        return out;
    }

    /** Agencies, sellers or job owners, filtered and paged, with the lookups their filter shows. */
    private JsonObject people(BackendServer.Req r, String role) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : people(role)) {
            JsonObject row = seller(u);
            row.add("provinceId", u.get("provinceId"));
            row.add("cityId", u.get("cityId"));
            row.add("jobTypeId", u.get("jobTypeId"));
            row.add("sellerGroup", u.get("sellerEstateType"));
            row.addProperty("isTop", isTrue(u, "isTop"));
            row.add("firstName", u.get("firstName"));
            row.add("lastName", u.get("lastName"));
            rows.add(row);
        }
        rows = filter(rows, r.query, "Key~companyName,firstName,lastName,cityTitle", "ProvinceId=provinceId",
                "CityId=cityId", "JobType=jobTypeId", "SellerGroup=sellerGroup", "IsTop?isTop");
        List<JsonObject> jobTypes = new ArrayList<>();
        for (JsonObject c : filter(srv.all("categories"), query("g", "4"), "g=group")) {
            JsonObject t = pick(c, "id", "key", "title", "group");
            t.add("name", c.get("title"));
            jobTypes.add(t);
        }
        String title = Map.of("EstateAdvisor", "آژانس های املاک", "Seller", "فروشندگان", "Job", "مشاغل").get(role);
        return obj("users", arr(page(rows, r.query, 10)), "titlePage", title, "metaDescription", title,
                "breadCrumps", new JsonArray(), "jobTypes", arr(jobTypes),
                "provinces", rows("provinces", null, "id", "name", "latitude", "longitude"),
                "cities", rows("cities", filter(srv.all("cities"), r.query, "ProvinceId=provinceId"), "id", "name"));
    }

    /** A user as the agency/seller rows show them. */
    private JsonObject seller(JsonObject u) {
        int count = 0;
        for (JsonObject e : srv.all("estates")) if (isPublic(e) && string(u, "id").equals(string(e, "userId"))) count++;
        return obj("userId", string(u, "id"), "userKey", u.get("key"), "companyName", string(u, "companyName"),
                "address", string(u, "address"), "area", null, "cityTitle", title("cities", string(u, "cityId")),
                "provinceTitle", title("provinces", string(u, "provinceId")), "estateAdvisorType", u.get("estateAdvisorType"),
                "isEmtaApproved", isTrue(u, "emtaApproved"), "jobTypeTitle", title("categories", string(u, "jobTypeId")),
                "lastUseApplicationAndroidDate", string(u, "lastUseApplicationAndroidDate"), "listingCount", count,
                "logoUrl", string(u, "photoUrl"), "roleName", string(u, "role"), "sellerType", u.get("sellerEstateType"));
    }

    // ---------------------------------------------------------------------------------------------
    // Views of a listing
    // ---------------------------------------------------------------------------------------------

    /** The listing's yes/no fields: a real server always sends them, false when not set. */
    private static final String[] FLAGS = {"isSold", "isVip", "isLadder", "isMortgage", "isAgreementPriceBuy",
            "isAgreementPriceRent", "isAgreementPriceMortgage", "isNewAge", "isFreeAdd", "isConvertablePrice"};

    /** A listing as every list row model reads it (their field names are shared). */
    JsonObject summary(JsonObject e, JsonObject viewer) {
        JsonObject cat = srv.byId("categories", string(e, "estateUseId"));
        JsonObject type = srv.byId("estateTypes", string(e, "estateTypeId"));
        JsonObject owner = srv.byId("users", string(e, "userId"));
        long kind = longOf(e, "type");
        JsonObject v = pick(e, "id", "key", "title", "type", "estateUseId", "estateTypeId", "provinceId", "cityId",
                "street", "address", "metr", "countRoom", "priceBuy", "priceRent", "priceMortgage", "isMortgage",
                "isAgreementPriceBuy", "isAgreementPriceRent", "isAgreementPriceMortgage", "isVip", "isLadder",
                "isSold", "status", "isFreeAdd", "expireDate", "vipExpireDate", "ladderExpireDate", "createDate",
                "modifiedDate", "visitCount", "videoId", "videoUrl", "virtualTourVideoUrl", "userId", "age", "isNewAge",
                "featureIds", "conditionIds", "latitude", "longitude");
        v.add("estateId", e.get("id"));
        for (String flag : FLAGS) v.addProperty(flag, isTrue(e, flag));
        v.add("dateUpdated", e.get("modifiedDate"));
        JsonArray pictures = pictures(e);
        v.add("pictures", pictures);
        v.add("img", pictures.size() == 0 ? null : pictures.get(0).getAsJsonObject().get("picUrl"));
        v.add("use", el(string(cat, "title")));
        v.add("categoryKey", el(cat == null ? null : cat.get("key")));
        v.add("estateType", el(string(type, "title")));
        v.add("typeKey", el(type == null ? null : type.get("key")));
        v.addProperty("shortRent", isTrue(cat, "shortRent"));
        v.addProperty("isShortRent", isTrue(cat, "shortRent"));
        v.add("shortRentPrice", el(num(objectAt(e, "shortRentInfo"), "normalDaysPrice")));
        v.add("province", el(title("provinces", string(e, "provinceId"))));
        v.add("city", el(title("cities", string(e, "cityId"))));
        v.addProperty("isEstate", kind <= 2);
        if (owner != null) {
            String name = string(owner, "firstName") + " " + string(owner, "lastName");
            v.addProperty("user", name);
            v.addProperty("ownerName", name);
            v.add("ownerFirstName", owner.get("firstName"));
            v.add("ownerLastName", owner.get("lastName"));
            v.add("componyName", owner.get("companyName"));
            v.add("phoneCenter", owner.get("phoneCenter"));
            v.add("photoUrl", owner.get("photoUrl"));
            v.add("estateAdvisorType", owner.get("estateAdvisorType"));
            v.addProperty("isAdvisor", "EstateAdvisor".equals(string(owner, "role")));
            v.addProperty("isSeller", "Seller".equals(string(owner, "role")));
            v.addProperty("isJob", "Job".equals(string(owner, "role")));
            v.addProperty("isEmtaApproved", isTrue(owner, "emtaApproved"));
            v.addProperty("emtaApproved", isTrue(owner, "emtaApproved"));
        }
        boolean favo = viewer != null && strings(arrayAt(viewer, "favourites")).contains(string(e, "id"));
        v.addProperty("isFavo", favo);
        v.addProperty("favo", favo);
        v.addProperty("isFreePhoneEstate", isTrue(cat, "isFreePhoneEstate"));
        v.addProperty("isPay", isTrue(cat, "isFreePhoneEstate") || viewer != null && (string(viewer, "id").equals(string(e, "userId"))
                || strings(arrayAt(viewer, "paidPhones")).contains(string(e, "id"))));
        JsonObject job = objectAt(e, "buildingJob");
        JsonObject goods = objectAt(e, "equipmentAndBuildingMaterial");
        if (kind == 5) {
            JsonObject pay = srv.byId("paymentTypes", string(job, "paymentTypeId"));
            v.add("jobName", job.get("jobName"));
            v.add("workType", job.get("workType"));
            v.add("paymentTypeTitle", el(string(pay, "title")));
            v.add("paymentTypeKey", el(pay == null ? null : pay.get("key")));
            for (String[] f : new String[][]{{"jobPrice", "price"}, {"price", "price"}, {"minJobPrice", "minPrice"},
                    {"minPrice", "minPrice"}, {"maxJobPrice", "maxPrice"}, {"maxPrice", "maxPrice"},
                    {"isAgreementJobPrice", "isAgreementPrice"}, {"isAgreementPrice", "isAgreementPrice"},
                    {"isRangeJobPrice", "rangePrice"}, {"isRangePrice", "rangePrice"}})
                v.add(f[0], el(job.get(f[1])));
        } else if (kind >= 3) {
            String unit = title("units", string(goods, "unitId"));
            v.add("equipmentPrice", goods.get("price"));
            v.add("price", goods.get("price"));
            v.add("isAgreementEquipmentPrice", goods.get("isAgreementPrice"));
            v.add("isAgreementPrice", goods.get("isAgreementPrice"));
            v.add("equipmentUnitTitle", el(unit));
            v.add("unitName", el(unit));
            v.add("sellType", goods.get("sellType"));
            v.add("sendType", goods.get("sendType"));
        } else {
            v.addProperty("price", kind == 1 ? longOf(e, "priceBuy") : longOf(e, "priceMortgage") > 0 ? longOf(e, "priceMortgage")
                    : longOf(e, "priceRent") > 0 ? longOf(e, "priceRent") : longOf(objectAt(e, "shortRentInfo"), "normalDaysPrice"));
        }
        return v;
    }

    private JsonArray pictures(JsonObject e) {
        JsonArray out = new JsonArray();
        for (JsonObject p : objects(arrayAt(e, "pictures"))) {
            JsonObject pic = pick(p, "id", "picUrl", "createDate");
            pic.add("estateId", e.get("id"));
            out.add(pic);
        }
        return out;
    }

    /** The details screen's model: the listing, its prices, the owner's other listings and similar ones. */
    private JsonObject detail(JsonObject e, JsonObject viewer) {
        JsonObject v = summary(e, viewer);
        JsonObject cat = srv.byId("categories", string(e, "estateUseId"));
        JsonObject owner = srv.byId("users", string(e, "userId"));
        JsonObject info = pick(e, "id", "key", "title", "description", "type", "metr", "underMetr", "age", "isNewAge",
                "priceBuy", "priceRent", "priceMortgage", "isMortgage", "isAgreementPriceBuy", "isAgreementPriceRent",
                "isAgreementPriceMortgage", "latitude", "longitude", "countRoom", "address", "street", "videoId",
                "videoUrl", "virtualTourVideoUrl", "isLadder", "isSold", "isVip", "visitCount", "expireDate",
                "vipExpireDate", "ladderExpireDate", "suitableFor", "estateUseId", "estateTypeId", "modifiedDate",
                "createDate", "isConvertablePrice", "convertablePriceMortgage", "convertablePriceRent", "status",
                "isFreeAdd", "userId", "watsupPhoneNumber", "provinceId", "cityId");
        for (String flag : FLAGS) info.addProperty(flag, isTrue(e, flag));
        if (isTrue(v, "isPay")) info.addProperty("phoneNumber", has(e, "phoneNumber") ? string(e, "phoneNumber") : string(owner, "phoneNumber"));
        info.add("pictures", v.get("pictures"));
        info.add("provinceTitle", v.get("province"));
        info.add("cityTitle", v.get("city"));
        info.add("estateUseTitle", v.get("use"));
        info.add("estateTypeTitle", v.get("estateType"));
        info.add("isShortRent", v.get("isShortRent"));
        info.add("shortRentEstateInfo", e.get("shortRentInfo"));
        info.add("owner", v.get("ownerName"));
        info.add("ownerPhoto", v.get("photoUrl"));
        info.add("companyName", v.get("componyName"));
        info.add("phoneCenter", v.get("phoneCenter"));
        info.add("featureTitles", titles("features", e, "featureIds"));
        info.add("condisionTitles", titles("conditions", e, "conditionIds"));
        info.add("buildingPositionTitles", titles("buildingPositions", e, "buildingPositionIds"));
        info.add("viewTypeBuildingTitles", titles("buildingViewTypes", e, "viewTypeBuildingIds"));
        info.add("buildingDocumentTitle", el(title("buildingDocs", string(e, "buildingDocumentId"))));
        info.add("buildingStructureTypeTitle", el(title("buildingStructureTypes", string(e, "buildingStructureTypeId"))));
        long rate = Math.max(1, longOf(srv.settings(), "baseConversionRateRent"));
        long minMortgage = longOf(e, "convertablePriceMortgage");
        long minRent = longOf(e, "convertablePriceRent");
        long maxMortgage = longOf(e, "priceMortgage") + longOf(e, "priceRent") / rate * 1_000_000;
        long maxRent = longOf(e, "priceRent") + (longOf(e, "priceMortgage") - minMortgage) / 1_000_000 * rate;
        info.addProperty("baseConversionRateRent", rate);
        for (String suffix : new String[]{"", "1"}) {
            info.addProperty("minPriceConvertableMortgage" + suffix, minMortgage);
            info.addProperty("maxPriceConvertableMortgage" + suffix, maxMortgage);
        }
        info.addProperty("minPriceConvertableRent", minRent);
        info.addProperty("maxPriceConvertableRent", maxRent);
        if (longOf(e, "type") == 5)
            info.add("jobInfo", obj("jobName", v.get("jobName"), "price", v.get("price"), "minPrice", v.get("minPrice"),
                    "maxPrice", v.get("maxPrice"), "isAgreementPrice", v.get("isAgreementPrice"),
                    "isRangePrice", v.get("isRangePrice"), "paymentTypeTitle", v.get("paymentTypeTitle"),
                    "workType", v.get("workType")));
        if (longOf(e, "type") == 3 || longOf(e, "type") == 4)
            info.add("equipmentInfo", obj("price", v.get("price"), "isAgreementPrice", v.get("isAgreementPrice")));

        List<JsonObject> others = new ArrayList<>();
        List<JsonObject> similar = new ArrayList<>();
        long sum = 0, min = Long.MAX_VALUE, max = 0;
        int priced = 0;
        for (JsonObject x : srv.all("estates")) {
            if (!isPublic(x) || x == e) continue;
            JsonObject xv = summary(x, viewer);
            if (string(e, "userId").equals(string(x, "userId"))) others.add(xv);
            if (string(e, "estateUseId").equals(string(x, "estateUseId"))) {
                similar.add(xv);
                if (string(e, "cityId").equals(string(x, "cityId")) && longOf(xv, "price") > 0) {
                    sum += longOf(xv, "price");
                    min = Math.min(min, longOf(xv, "price"));
                    max = Math.max(max, longOf(xv, "price"));
                    priced++;
                }
            }
        }
        long phone = isTrue(cat, "isFreePhoneEstate") ? 0 : longOf(cat, "phoneEstatePrice");
        return obj("info", info, "isPay", v.get("isPay"), "isFavo", v.get("isFavo"),
                "pricePhone", phone, "pricePhoneDiscount", discounted(phone, viewer),
                "averagePrice", obj("averagePrice", priced == 0 ? 0 : sum / priced, "minPrice", priced == 0 ? 0 : min, "maxPrice", max),
                "estateOther", obj("key", 1, "title", "سایر آگهی های " + string(v, "ownerName"), "isContent", true,
                        "isLink", false, "sort", 1, "estates", arr(limit(sort(others, null), 10))),
                "estateSimilar", arr(limit(sort(similar, null), 10)),
                "isEmtaApproved", isTrue(owner, "emtaApproved"), "role", string(owner, "role"),
                "estateAdvisorType", owner == null ? null : owner.get("estateAdvisorType"));
    }

    /** The whole record, as the estate edit forms load it (GET Estate/{id}). */
    private JsonObject full(JsonObject e) {
        JsonObject out = e.deepCopy();
        out.remove("visits");
        out.add("pictures", pictures(e));
        JsonObject province = srv.byId("provinces", string(e, "provinceId"));
        JsonObject city = srv.byId("cities", string(e, "cityId"));
        out.add("province", province == null ? null : pick(province, "id", "name", "latitude", "longitude"));
        out.add("city", city == null ? null : pick(city, "id", "name"));
        JsonObject owner = srv.byId("users", string(e, "userId"));
        out.add("user", pick(owner, "firstName", "lastName", "phoneNumber", "companyName", "phoneCenter", "photoUrl", "nationalCode"));
        JsonObject cat = srv.byId("categories", string(e, "estateUseId"));
        out.add("useTypeEstate", pick(cat, "id", "title", "addEstatePrice", "phoneEstatePrice", "isFreeAddEstate",
                "isFreePhoneEstate"));
        out.add("estateType", pick(srv.byId("estateTypes", string(e, "estateTypeId")), "id", "key", "title"));
        out.add("buildingStructureType", pick(srv.byId("buildingStructureTypes", string(e, "buildingStructureTypeId")), "id", "title"));
        out.add("buildingDocument", pick(srv.byId("buildingDocs", string(e, "buildingDocumentId")), "id", "title"));
        out.add("features", links(e, "featureIds", "featureId"));
        out.add("conditions", links(e, "conditionIds", "conditionId"));
        out.add("buildingPositionEstate", links(e, "buildingPositionIds", "buildingPositionId"));
        out.add("viewTypeBuildingEstate", links(e, "viewTypeBuildingIds", "viewTypeBuildingId"));
        return out;
    }

    private JsonArray links(JsonObject e, String ids, String field) {
        JsonArray out = new JsonArray();
        for (String id : strings(arrayAt(e.deepCopy(), ids)))
            out.add(obj("id", id, field, id, "estateId", string(e, "id")));
        return out;
    }

    private JsonArray titles(String col, JsonObject e, String ids) {
        JsonArray out = new JsonArray();
        for (String id : strings(arrayAt(e.deepCopy(), ids))) {
            String t = title(col, id);
            if (t != null) out.add(t);
        }
        return out;
    }

    /** The title (or name) of an item of a collection, or null. */
    String title(String col, String id) {
        JsonObject o = srv.byId(col, id);
        return o == null ? null : has(o, "title") ? string(o, "title") : string(o, "name");
    }

    // ---------------------------------------------------------------------------------------------
    // The owner's listings
    // ---------------------------------------------------------------------------------------------

    private void own() {
        srv.route("GET User/estates-new", r -> arr(mineList(r, 1, 2)));
        srv.route("GET Job/my", r -> arr(mineList(r, 5)));
        srv.route("GET Seller/equipment-listing", r -> arr(mineList(r, 3, 4)));
        srv.route("GET Job/edit-info/{id}", r -> {
            JsonObject e = mine(r.pathVar("id"), r.me());
            return obj("job", editable(e), "pictures", pictures(e), "info", editInfo(e, "paymentTypes"));
        });
        srv.route("GET Seller/edit-info-equipment/{id}", r -> {
            JsonObject e = mine(r.pathVar("id"), r.me());
            return obj("equipment", editable(e), "pictures", pictures(e), "info", editInfo(e, "units"));
        });
        srv.route("POST Estate", r -> insert(r, longOf(category(r.field("estateUseId")), "estateType"), 1, 2));
        srv.route("POST Job", r -> insert(r, 5));
        srv.route("POST Seller/add-equipment-listing", r -> insert(r, longOf(category(r.field("estateUseId")), "group") + 1, 3, 4));
        srv.route("PUT Estate", this::update);
        srv.route("PUT Job", this::update);
        srv.route("PUT Seller/edit-equipment-listing", this::update);
        srv.route("PATCH Estate/sold", r -> {
            JsonObject e = mine(r.field("id"), r.me());
            e.addProperty("isSold", "true".equals(r.field("isSold")));
            e.addProperty("modifiedDate", now());
            return obj("isSuccess", true, "msg", isTrue(e, "isSold") ? "آگهی فروخته شده ثبت شد" : "آگهی دوباره فعال شد");
        });
        srv.route("PATCH Estate/Extension", r -> {
            JsonObject me = r.me();
            JsonObject e = mine(r.field("id"), me);
            if (discounted(extensionPrice(category(string(e, "estateUseId"))), me) > 0)
                throw refuse("تمدید این آگهی نیاز به پرداخت دارد");
            String from = ahead(string(e, "expireDate")) && has(e, "expireDate") ? string(e, "expireDate") : now();
            e.addProperty("expireDate", date(from).plusDays(longOf(srv.settings(), "estateExpire")).format(DATE));
            return obj("isSuccess", true, "msg", "آگهی تمدید شد");
        });
        srv.route("DELETE Estate", r -> {
            JsonObject e = mine(r.field("id"), r.me());
            e.addProperty("isDelete", true);
            e.addProperty("reasonForDeleted", r.field("reasonForDeleted"));
            return obj("isSuccess", true, "msg", "آگهی حذف شد");
        });
        srv.route("GET Estate/{id}", r -> full(mine(r.pathVar("id"), r.me())));

        srv.route("POST file/upload-img", r -> {
            JsonObject me = r.me();
            String path = upload(r);
            if (r.field("estateId") != null)
                arrayAt(mine(r.field("estateId"), me), "pictures").add(obj("id", path, "picUrl", path, "createDate", now()));
            return obj("isSuccess", true, "msg", "تصویر بارگذاری شد", "data", path);
        });
        srv.route("POST file/upload-video", r -> {
            JsonObject me = r.me();
            String path = upload(r);
            if (r.field("estateId") != null) {
                JsonObject e = mine(r.field("estateId"), me);
                e.addProperty("videoId", path);
                e.addProperty("videoUrl", path);
            }
            return obj("msg", "ویدیو با موفقیت بارگذاری شد", "data", obj("id", path, "videoUrl", path));
        });
        srv.route("POST file/upload", r -> {
            r.me();
            return obj("isSuccess", true, "failedCompress", false, "url", upload(r));
        });
        srv.route("DELETE file/picture-estate/{id}", r -> {
            JsonObject me = r.me();
            deletedPictures.add(r.pathVar("id"));
            for (JsonObject e : srv.all("estates"))
                if (string(me, "id").equals(string(e, "userId")))
                    for (JsonObject p : objects(arrayAt(e, "pictures")))
                        if (r.pathVar("id").equals(string(p, "id"))) arrayAt(e, "pictures").remove(p);
            return ok("تصویر حذف شد");
        });
        srv.route("DELETE file/video-estate/{id}", r -> {
            JsonObject me = r.me();
            for (JsonObject e : srv.all("estates"))
                if (string(me, "id").equals(string(e, "userId")) && r.pathVar("id").equals(string(e, "videoId"))) {
                    e.remove("videoId");
                    e.remove("videoUrl");
                }
            return ok("ویدیو حذف شد");
        });
    }

    private String upload(BackendServer.Req r) throws Exception {
        BackendServer.Part file = r.file("file") != null ? r.file("file") : r.file(null);
        if (file == null) throw refuse("فایلی ارسال نشده است");
        return srv.store(file);
    }

    /** The owner's undeleted listings of the types, filtered by text and type, newest first. */
    private List<JsonObject> mineList(BackendServer.Req r, int... types) {
        JsonObject me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : srv.all("estates"))
            if (string(me, "id").equals(string(e, "userId")) && !isTrue(e, "isDelete") && Arrays.stream(types).anyMatch(t -> t == longOf(e, "type")))
                out.add(summary(e, me));
        Map<String, List<String>> q = new HashMap<>(r.query);
        if (r.param("type") != null && Arrays.stream(types).noneMatch(t -> String.valueOf(t).equals(r.param("type")))) q.remove("type");
        return page(sort(filter(out, q, MINE), 1), q, 10);
    }

    /** One of the user's own undeleted listings. */
    private JsonObject mine(String id, JsonObject me) {
        JsonObject e = srv.byId("estates", id);
        if (e == null || isTrue(e, "isDelete") || !string(me, "id").equals(string(e, "userId"))) throw notFound();
        return e;
    }

    /** A copy of the listing for its edit form; one stored without a phone shows its owner's. */
    private JsonObject editable(JsonObject e) {
        JsonObject out = e.deepCopy();
        if (!has(out, "phoneNumber")) out.addProperty("phoneNumber", string(srv.byId("users", string(e, "userId")), "phoneNumber"));
        return out;
    }

    private JsonObject editInfo(JsonObject e, String lookup) {
        JsonObject s = srv.settings();
        return obj("provinces", srv.col("provinces"), lookup, srv.col(lookup),
                "cities", rows("cities", filter(srv.all("cities"), query("p", string(e, "provinceId")), "p=provinceId"), "id", "name"),
                "isExisitVipEstate", isTrue(e, "isVip"), "isExisitLaddderEstate", isTrue(e, "isLadder"),
                "isAllowVideoEstate", isTrue(s, "isAllowUploadVideoEstate"), "isAllowVideoVipEstate", isTrue(s, "isAllowUploadVideoVipEstate"),
                "isAllowVideoLaddderEstate", isTrue(s, "isAllowUploadVideoLadderEstate"));
    }

    /**
     * Adds a listing from the form's body. A listing whose fee (after the user's discount) is zero
     * is published at once; any other waits for its payment, which happens on the gateway. The
     * type is the body's when it is one of the endpoint's types, else the category's.
     */
    private Object insert(BackendServer.Req r, long type, int... types) {
        JsonObject me = r.me();
        JsonObject cat = category(r.field("estateUseId"));
        if (r.field("title") == null || r.field("title").trim().isEmpty()) throw refuse("عنوان آگهی را وارد کنید");
        JsonObject e = new JsonObject();
        apply(e, r.body);
        // Like the app's server, a listing sent without a map point stands at its city's position.
        JsonObject city = srv.byId("cities", string(e, "cityId"));
        if (city != null && (!has(e, "latitude") || !has(e, "longitude")
                || e.get("latitude").getAsDouble() == 0 && e.get("longitude").getAsDouble() == 0)) {
            e.add("latitude", city.get("latitude"));
            e.add("longitude", city.get("longitude"));
        }
        long key = 1000;
        for (JsonObject x : srv.all("estates")) key = Math.max(key, longOf(x, "key"));
        e.addProperty("key", key + 1);
        e.addProperty("userId", string(me, "id"));
        boolean typed = Arrays.stream(types).anyMatch(t -> String.valueOf(t).equals(r.field("type")));
        e.addProperty("type", typed ? Long.parseLong(r.field("type")) : type);
        boolean free = discounted(isTrue(cat, "isFreeAddEstate") ? 0 : longOf(cat, "addEstatePrice"), me) == 0;
        e.addProperty("isFreeAdd", free);
        e.addProperty("status", free ? 2 : 4);
        e.addProperty("expireDate", inDays(longOf(srv.settings(), "estateExpire")));
        e.addProperty("visitCount", 0);
        e.addProperty("modifiedDate", now());
        srv.add("estates", e);
        return obj("isSuccess", true, "msg", free ? "آگهی شما ثبت و منتشر شد" : "آگهی ثبت شد و پس از پرداخت منتشر می شود",
                "data", string(e, "id"));
    }

    private Object update(BackendServer.Req r) {
        JsonObject e = mine(r.field("id"), r.me());
        if (r.field("estateUseId") != null) category(r.field("estateUseId"));
        apply(e, r.body);
        e.addProperty("modifiedDate", now());
        return obj("isSuccess", true, "msg", "تغییرات آگهی ذخیره شد");
    }

    /**
     * Copies the form's fields into the record; "pics" (picture ids, which are their paths) become
     * its pictures, less those deleted.
     */
    private void apply(JsonObject e, JsonObject body) {
        for (Map.Entry<String, JsonElement> en : body.entrySet()) {
            if (KEPT.contains(en.getKey())) continue;
            if (en.getKey().equals("pics")) {
                JsonArray pics = new JsonArray();
                for (String p : strings(en.getValue().getAsJsonArray()))
                    if (!deletedPictures.contains(p)) pics.add(obj("id", p, "picUrl", p, "createDate", now()));
                e.add("pictures", pics);
            } else {
                e.add(en.getKey(), en.getValue());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Favourites and visited listings
    // ---------------------------------------------------------------------------------------------

    private void personal() {
        srv.route("GET FavoList", r -> arr(page(listed(r.me(), "favourites"), r.query, 10)));
        srv.route("POST FavoList", r -> {
            JsonObject me = r.me();
            String id = string(visible(r.field("estateId"), me), "id");
            JsonArray favs = arrayAt(me, "favourites");
            boolean added = !favs.remove(el(id));
            if (added) favs.add(id);
            return ok(added ? "به علاقه مندی ها اضافه شد" : "از علاقه مندی ها حذف شد", added);
        });
        srv.route("DELETE FavoList/delete-all", r -> {
            r.me().add("favourites", new JsonArray());
            return ok("علاقه مندی ها پاک شد");
        });
        srv.route("GET User/estate/visited", r -> arr(page(listed(r.me(), "visited"), r.query, 10)));
        srv.route("DELETE User/estate/visited/deleteall", r -> {
            r.me().add("visited", new JsonArray());
            return ok("بازدیدهای اخیر پاک شد");
        });
    }

    /** The listings named in one of the user's lists, latest first. */
    private List<JsonObject> listed(JsonObject me, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(arrayAt(me, list))) {
            JsonObject e = srv.byId("estates", id);
            if (e != null && !isTrue(e, "isDelete")) out.add(0, summary(e, me));
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Banner advertisements (status 0 to review, 1 approved, 2 rejected, 3 in review, 4 awaiting payment)
    // ---------------------------------------------------------------------------------------------

    private void advertisings() {
        srv.route("GET Advertising", r -> arr(publicAds()));
        srv.route("GET Advertising/my-advertisings", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : srv.all("advertisings"))
                if (string(r.me(), "id").equals(string(ad, "userId")))
                    out.add(0, pick(ad, "id", "title", "type", "status", "isActive", "ammount", "ammountCharged", "clickCount"));
            return arr(out);
        });
        srv.route("GET Advertising/add-info", r -> obj("banners", srv.col("banners"),
                "adverstingAmmountMinPrice", srv.settings().get("adverstingAmmountMinPrice"),
                "adverstingClickPrice", srv.settings().get("adverstingClickPrice"),
                "adverstingVisitPrice", srv.settings().get("adverstingVisitPrice"),
                "advertisingAddInfo", srv.settings().get("advertisingAddInfo")));
        srv.route("GET Advertising/edit-info/{id}", r -> {
            JsonObject ad = myAd(r.pathVar("id"), r.me());
            return obj("bannerPicUrl", adView(ad).get("bannerPicUrl"), "banners", srv.col("banners"),
                    "oldInfo", pick(ad, "id", "bannerId", "title", "description", "isGift", "linkUrl", "phoneNumber", "picUrl", "type"));
        });
        srv.route("GET Advertising/banner-preview", r -> adView(myAd(r.param("id"), r.me())));
        srv.route("GET Advertising/computing-advertisings", r -> {
            long total = 0;
            int count = 0;
            for (JsonObject ad : srv.all("advertisings")) {
                if (!isTrue(ad, "isActive") || longOf(ad, "status") != 1) continue;
                long price = longOf(srv.settings(), longOf(ad, "type") == 1 ? "adverstingVisitPrice" : "adverstingClickPrice");
                ad.addProperty("ammountCharged", Math.min(longOf(ad, "ammount"), longOf(ad, "clickCount") * price));
                total += longOf(ad, "ammountCharged");
                count++;
            }
            return obj("count", count, "ammountCharged", total);
        });
        srv.route("POST Advertising", r -> {
            JsonObject me = r.me();
            long amount = r.field("ammountCharged") == null ? 0 : (long) Double.parseDouble(r.field("ammountCharged"));
            if (r.field("title") == null || r.field("title").trim().isEmpty()) throw refuse("عنوان تبلیغ را وارد کنید");
            if (amount < longOf(srv.settings(), "adverstingAmmountMinPrice")) throw refuse("مبلغ شارژ کمتر از حداقل مجاز است");
            JsonObject ad = pick(r.body, "bannerId", "title", "description", "isGift", "linkUrl", "phoneNumber", "picUrl", "type");
            ad.addProperty("userId", string(me, "id"));
            ad.addProperty("ammount", amount);
            // the charge asked for, which the owner pays next (once approved, computing-advertisings keeps it as the spend)
            ad.addProperty("ammountCharged", amount);
            ad.addProperty("clickCount", 0);
            ad.addProperty("status", 4);
            ad.addProperty("isActive", false);
            srv.add("advertisings", ad);
            return obj("result", pick(ad, "id", "title", "type", "status", "isActive", "ammount", "ammountCharged", "clickCount"));
        });
        srv.route("PUT Advertising", r -> {
            JsonObject ad = myAd(r.field("id"), r.me());
            for (String k : new String[]{"bannerId", "title", "description", "isGift", "linkUrl", "phoneNumber", "picUrl", "type"})
                if (r.body.has(k)) ad.add(k, r.body.get(k));
            return obj("result", pick(ad, "id", "title", "type", "status", "isActive", "ammount", "ammountCharged", "clickCount"));
        });
        srv.route("PATCH Advertising/change-status", r -> {
            JsonObject ad = myAd(r.field("id"), r.me());
            boolean active = "true".equals(r.field("isActive"));
            if (active && longOf(ad, "status") != 1) throw refuse("این تبلیغ هنوز تایید نشده است");
            ad.addProperty("isActive", active);
            return obj("isSuccess", true, "msg", active ? "تبلیغ فعال شد" : "تبلیغ غیرفعال شد");
        });
    }

    private JsonObject myAd(String id, JsonObject me) {
        JsonObject ad = srv.byId("advertisings", id);
        if (ad == null || !string(me, "id").equals(string(ad, "userId"))) throw notFound();
        return ad;
    }

    private List<JsonObject> publicAds() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : srv.all("advertisings"))
            if (isTrue(ad, "isActive") && longOf(ad, "status") == 1) out.add(adView(ad));
        return out;
    }

    private JsonObject adView(JsonObject ad) {
        JsonObject v = pick(ad, "title", "description", "isGift", "linkUrl", "phoneNumber", "type");
        JsonObject banner = srv.byId("banners", string(ad, "bannerId"));
        v.add("bannerPicUrl", el(has(ad, "picUrl") ? string(ad, "picUrl") : string(banner, "picUrl")));
        v.add("logoUrl", el(string(srv.byId("users", string(ad, "userId")), "photoUrl")));
        return v;
    }

    // ---------------------------------------------------------------------------------------------

    /** The rows of a collection (or of the given items) with only the named fields. */
    private JsonArray rows(String col, List<JsonObject> items, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items == null ? srv.all(col) : items) out.add(pick(o, fields));
        return out;
    }

    private static Map<String, List<String>> query(String name, String value) {
        Map<String, List<String>> q = new HashMap<>();
        q.put(name.toLowerCase(), value == null ? List.of() : List.of(value));
        return q;
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static List<JsonObject> limit(List<JsonObject> items, int n) {
        return items.subList(0, Math.min(n, items.size()));
    }

    private static double distanceKm(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(Double.parseDouble(string(a, "latitude"))), la2 = Math.toRadians(Double.parseDouble(string(b, "latitude")));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(string(b, "longitude")) - Double.parseDouble(string(a, "longitude")));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
