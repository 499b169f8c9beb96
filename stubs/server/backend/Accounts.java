/*
 * Part of the stand-in for the app's backend (a server that cannot be had here): accounts. Login
 * and sign-up by one-time SMS code, JWT access and refresh tokens, roles, identity documents, the
 * contract, the Emta identity check, profile edits and the account summaries.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;
import static backend.Json.*;

final class Accounts {

    private static final Set<String> NUMERIC = Set.of("provinceId", "cityId", "employeeCount", "agencyCode", "estateAdvisorType");

    private final BackendServer srv;

    Accounts(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("POST Auth/login", r -> {
            String phone = r.field("phoneNumber");
            if (srv.find("users", "phoneNumber", phone) == null)
                throw refuse("این شماره موبایل ثبت نام نشده است، لطفا ابتدا ثبت نام کنید");
            srv.sendCode("login", phone, 6);
            return ok("کد تایید به شماره " + phone + " ارسال شد");
        });
        srv.route("POST Auth/register", r -> {
            JsonObject user = newUser(r.body);
            srv.add("users", user);
            srv.sendCode("login", string(user, "phoneNumber"), 6);
            return ok("ثبت نام انجام شد، کد تایید ارسال شد", string(user, "id"));
        });
        srv.route("POST Auth/send-verification", r -> {
            String phone = r.field("phoneNumber");
            if (srv.find("users", "phoneNumber", phone) == null && r.user == null)
                throw refuse("این شماره موبایل ثبت نام نشده است");
            srv.sendCode("login", phone, 6);
            return ok("کد تایید دوباره ارسال شد");
        });
        srv.route("POST Auth/verify", r -> {
            JsonObject user = srv.find("users", "phoneNumber", r.field("phoneNumber"));
            if (user == null || !srv.checkCode("login", r.field("phoneNumber"), r.field("code")))
                throw refuse("کد وارد شده صحیح نمی باشد");
            user.addProperty("phoneNumberConfirmed", true);
            return obj("isSuccess", true, "msg", "خوش آمدید", "data", login(user));
        });
        srv.route("POST User/Change-PhoneNumber", r -> {
            JsonObject me = r.me();
            String phone = r.field("phoneNumber");
            if (!srv.checkCode("login", phone, r.field("code"))) throw refuse("کد وارد شده صحیح نمی باشد");
            if (srv.find("users", "phoneNumber", phone) != null) throw refuse("این شماره موبایل قبلا ثبت شده است");
            me.addProperty("phoneNumber", phone);
            return obj("isSuccess", true, "msg", "شماره موبایل تغییر کرد", "data", login(me));
        });
        srv.route("POST Auth/refresh-token", r -> {
            JsonObject user = srv.byId("users", srv.takeRefreshToken(r.field("refreshToken")));
            if (user == null) throw new BackendServer.HttpError(401, "توکن نامعتبر است");
            return obj("isSuccess", true, "code", 200, "msg", "", "accessToken", srv.accessToken(user),
                    "refreshToken", srv.refreshToken(user));
        });
        srv.route("POST Auth/updateFcmToken", r -> {
            JsonObject me = r.me();
            me.add("fcm", pick(r.body, "deviceTokenId", "mobileModel", "appVersion", "type"));
            return ok("ثبت شد");
        });
        srv.route("POST Auth/check-phonenumber-maketercode-pay", r -> {
            String phone = r.field("phoneNumber");
            if (srv.find("users", "phoneNumber", phone) != null) throw refuse("این شماره موبایل قبلا ثبت شده است");
            return ok("", string(marketerPayOrder(phone), "id"));
        });
        srv.route("GET Pay/order-marketer-pay/{phone}", r -> {
            JsonObject order = null;
            for (JsonObject o : srv.all("orders"))
                if ("marketerPay".equals(string(o, "type")) && r.pathVar("phone").equals(string(o, "phoneNumber"))) order = o;
            if (order == null) throw notFound();
            return obj("id", string(order, "id"), "status", isTrue(order, "isPaid") ? 1 : 0);
        });
        srv.route("POST Auth/marketer-register-non-free", r -> {
            JsonObject order = srv.byId("orders", r.field("orderId"));
            if (order == null || !isTrue(order, "isPaid")) throw refuse("پرداخت این سفارش انجام نشده است");
            r.body.addProperty("role", 2);
            JsonObject user = srv.add("users", newUser(r.body));
            srv.sendCode("login", string(user, "phoneNumber"), 6);
            return ok("ثبت نام انجام شد، کد تایید ارسال شد");
        });
        srv.route("GET Auth/marketercode-package", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : srv.all("marketerCodePackages")) out.add(pick(p, "id", "title", "price", "description"));
            return out;
        });
        srv.route("GET Auth/marketercode-package/codes/{id}", r -> {
            JsonObject p = srv.byId("marketerCodePackages", r.pathVar("id"));
            if (p == null) throw notFound();
            return arrayAt(p, "codes");
        });
        srv.route("GET Auth/search-markercode-popular", r -> {
            JsonObject best = null;
            long bestCount = -1;
            for (JsonObject m : srv.all("users"))
                if ("Marketer".equals(string(m, "role")) && srv.introductions(m).size() > bestCount) {
                    best = m;
                    bestCount = srv.introductions(m).size();
                }
            if (best == null) throw notFound();
            return pick(best, "firstName", "lastName", "marketerKey");
        });

        srv.route("GET User/role", r -> obj("role", string(r.me(), "role")));
        srv.route("GET User/info", r -> {
            JsonObject me = r.me();
            return obj("expireMarketerAccountDate", string(me, "expireMarketerAccountDate"),
                    "expireMarketerAccountAfterDate", graceEnd(me), "identifierCode", string(me, "identifierCode"));
        });
        srv.route("GET Home/report", r -> {
            JsonObject me = r.me();
            JsonObject out = pick(me, "agencyCode", "companyName", "employeeCount", "estateAdvisorType",
                    "expireMarketerAccountDate", "firstName", "lastName", "identifierCode", "key", "marketerKey",
                    "phoneNumber", "photoUrl", "registerMarketerPackageId", "email", "provinceId", "cityId", "address",
                    "description", "phoneCenter");
            long today = 0;
            for (JsonObject buy : srv.all("marketerBuys"))
                if (string(me, "id").equals(string(buy, "marketerId")) && String.valueOf(string(buy, "createDate")).startsWith(today()))
                    today += longOf(buy, "profit");
            JsonObject pack = srv.byId("registerPackages", string(me, "registerMarketerPackageId"));
            out.add("packageName", el(pack == null ? null : string(pack, "title")));
            out.addProperty("credit", longOf(me, "credit"));
            out.addProperty("creditToday", today);
            out.addProperty("inventory", longOf(me, "inventory"));
            out.addProperty("isEmtaApproved", isTrue(me, "emtaApproved"));
            out.add("expireMarketerAccountAfterDate", el(graceEnd(me)));
            return out;
        });

        srv.route("GET User/document/status", r -> documentStatus(r.me()));
        srv.route("POST User/document/send", r -> {
            JsonObject me = r.me();
            String docId = r.field("documentId");
            BackendServer.Part doc = r.file("doc");
            if (srv.byId("documents", docId) == null || doc == null) throw refuse("مدرک یا فایل آن مشخص نیست");
            JsonObject docs = objectAt(me, "documents");
            docs.add(docId, obj("status", "pending", "url", srv.store(doc), "date", now()));
            me.add("documents", docs);
            return ok("مدرک ارسال شد و در انتظار بررسی است");
        });

        srv.route("GET User/contract-info", r -> {
            JsonObject me = r.me();
            JsonObject city = srv.byId("cities", string(me, "cityId"));
            JsonObject province = srv.byId("provinces", string(me, "provinceId"));
            String text = String.valueOf(string(srv.settings(), "contractText"))
                    .replace("{name}", string(me, "firstName") + " " + string(me, "lastName"))
                    .replace("{nationalCode}", String.valueOf(string(me, "nationalCode")));
            return obj("firstName", string(me, "firstName"), "lastName", string(me, "lastName"),
                    "nationalCode", string(me, "nationalCode"), "phoneNumber", string(me, "phoneNumber"),
                    "cityName", city == null ? null : string(city, "name"), "provinceName", province == null ? null : string(province, "name"),
                    "isEmtaApproved", isTrue(me, "emtaApproved"), "isContractApproved", isTrue(me, "contractApproved"),
                    "contractApprovedDate", string(me, "contractApprovedDate"), "signtureContractApprove", string(me, "signature"),
                    "contractText", text);
        });
        srv.route("POST User/approve-contract", r -> {
            JsonObject me = r.me();
            boolean approve = "true".equals(r.field("isApproveContract"));
            if (approve && (r.field("signtureContractApprove") == null || r.field("signtureContractApprove").isEmpty()))
                throw refuse("لطفا ابتدا قرارداد را امضا کنید");
            me.addProperty("contractApproved", approve);
            me.addProperty("signature", r.field("signtureContractApprove"));
            me.addProperty("contractApprovedDate", approve ? now() : null);
            return obj("isSuccess", true, "msg", approve ? "قرارداد با موفقیت تایید شد" : "قرارداد تایید نشد");
        });

        srv.route("GET User/auth-emta", r -> {
            JsonObject me = r.me();
            List<JsonObject> faqs = new ArrayList<>();
            for (JsonObject f : srv.all("faqs")) if ("emta".equals(string(f, "group"))) faqs.add(f);
            return obj("isEmtaApproved", isTrue(me, "emtaApproved"), "isExisitUserEmta", isTrue(me, "emtaUser"),
                    "info", obj("emtaDescription", string(srv.settings(), "emtaDescription"), "faqs", arr(faqs)));
        });
        srv.route("GET User/generate-link", r -> obj("isSuccess", true, "msg", "",
                "data", srv.baseUrl() + "emta/register?user=" + string(r.me(), "id")));
        srv.route("GET emta/register", r -> {
            JsonObject user = srv.byId("users", r.param("user"));
            if (user == null) throw notFound();
            user.addProperty("emtaUser", true);
            return new BackendServer.Raw("text/html; charset=utf-8",
                    "<html><body dir=\"rtl\"><p>ثبت نام در سامانه احراز هویت انجام شد. به برنامه برگردید.</p></body></html>");
        });
        srv.route("GET User/send-otp-emta", r -> {
            JsonObject me = r.me();
            if (!isTrue(me, "emtaUser")) throw refuse("ابتدا در سامانه احراز هویت ثبت نام کنید");
            srv.sendCode("emta", string(me, "phoneNumber"), 4);
            return obj("isSuccess", true, "msg", "کد احراز هویت ارسال شد");
        });
        srv.route("POST User/verify-emta", r -> {
            JsonObject me = r.me();
            if (!srv.checkCode("emta", string(me, "phoneNumber"), r.field("code"))) throw refuse("کد وارد شده صحیح نمی باشد");
            me.addProperty("emtaApproved", true);
            return obj("isSuccess", true, "msg", "احراز هویت با موفقیت انجام شد");
        });

        srv.route("PUT User/edit-profile", this::editProfile);
        srv.route("PUT Advisor/edit-profile", this::editProfile);
        srv.route("DELETE user/delete-avatar", r -> {
            r.me().add("photoUrl", null);
            return ok("تصویر حذف شد");
        });
        srv.route("GET Advisor/agency-realestate", r -> {
            JsonObject me = r.me();
            boolean agency = longOf(me, "estateAdvisorType") == 1;
            JsonArray out = new JsonArray();
            for (JsonObject u : srv.all("users"))
                if ("EstateAdvisor".equals(string(u, "role")) && u != me && has(me, "agencyCode")
                        && string(me, "agencyCode").equals(string(u, "agencyCode")) && (longOf(u, "estateAdvisorType") == 1) != agency) {
                    JsonObject row = pick(u, "id", "key", "firstName", "lastName", "phoneNumber", "photoUrl");
                    row.addProperty("listingCount", listingCount(u));
                    out.add(row);
                }
            return out;
        });
        srv.route("POST Report/log-added", r -> {
            JsonObject log = pick(r.body, "appVersion", "applicationType", "description", "mobileModel", "type");
            log.add("userId", el(r.user == null ? null : string(r.user, "id")));
            srv.add("logs", log);
            return new BackendServer.Raw("text/plain; charset=utf-8", "ثبت شد");
        });
        srv.route("POST error", r -> {
            srv.add("errors", pick(r.body, "phoneNumber", "text", "userId"));
            return obj("isSuccess", true, "msg", "گزارش خطا ثبت شد");
        });
    }

    /** What the app stores as "dataVerify": the user and a fresh token pair. */
    private JsonObject login(JsonObject user) {
        JsonObject data = pick(user, "id", "firstName", "lastName", "phoneNumber", "photoUrl");
        data.addProperty("accessToken", srv.accessToken(user));
        data.addProperty("refreshToken", srv.refreshToken(user));
        return data;
    }

    /** A user record from a sign-up body; the role comes as its number in the roles list. */
    private JsonObject newUser(JsonObject body) {
        String phone = string(body, "phoneNumber");
        if (phone == null || !phone.matches("09\\d{9}")) throw refuse("شماره موبایل معتبر نیست");
        if (srv.find("users", "phoneNumber", phone) != null) throw refuse("این شماره موبایل قبلا ثبت نام کرده است");
        if (!isTrue(body, "approveRules")) throw refuse("لطفا قوانین را بپذیرید");
        JsonArray roles = srv.col("roles");
        int role = (int) longOf(body, "role");
        if (role < 0 || role >= roles.size()) throw refuse("نقش کاربری معتبر نیست");
        String roleName = roles.get(role).getAsString();
        JsonObject settings = srv.settings();
        if (isTrue(settings, "isDisableRegister" + ("EstateAdvisor".equals(roleName) ? "Advisor" : roleName)))
            throw refuse("ثبت نام در این نقش فعلا امکان پذیر نیست");
        String introducer = string(body, "identifierCode");
        if (introducer != null && !introducer.isEmpty() && srv.find("users", "marketerKey", introducer) == null)
            throw refuse("کد معرف معتبر نیست");
        JsonObject user = pick(body, "firstName", "lastName", "nationalCode", "phoneNumber", "companyName",
                "phoneCenter", "sellerTypeId", "jobTypeId", "identifierCode", "latitude", "longitude");
        for (String k : NUMERIC) if (has(body, k)) user.add(k, el(number(string(body, k))));
        user.addProperty("role", roleName);
        user.addProperty("key", 1000 + srv.col("users").size() + 1);
        user.addProperty("accountApproved", "User".equals(roleName));
        user.add("documents", new JsonObject());
        if ("Marketer".equals(roleName)) {
            user.addProperty("marketerKey", String.valueOf(50000 + srv.random.nextInt(49999)));
            JsonObject free = srv.byId("registerPackages", string(settings, "registerMarketerPackageFreeId"));
            if (isTrue(settings, "isDisableFreeMarketerRegistration") && !has(body, "orderId"))
                throw refuse("ثبت نام رایگان بازاریاب غیرفعال است، لطفا بسته ثبت نام را خریداری کنید");
            if (free != null) {
                user.addProperty("registerMarketerPackageId", string(free, "id"));
                user.addProperty("expireMarketerAccountDate", inDays(longOf(free, "expireDays")));
            }
        }
        if ("Seller".equals(roleName)) {
            JsonObject type = srv.byId("sellerTypes", string(body, "sellerTypeId"));
            user.add("sellerEstateType", type == null ? null : type.get("estateType"));
        }
        return user;
    }

    /** The unpaid order a paid marketer sign-up goes through (reused for the same phone). */
    private JsonObject marketerPayOrder(String phone) {
        for (JsonObject o : srv.all("orders"))
            if ("marketerPay".equals(string(o, "type")) && phone.equals(string(o, "phoneNumber")) && !isTrue(o, "isPaid")) return o;
        return srv.add("orders", obj("type", "marketerPay", "phoneNumber", phone, "isPaid", false,
                "description", "خرید بسته ثبت نام بازاریاب"));
    }

    /** The day a marketer's account closes: the expiry plus the package's days after expiry. */
    private String graceEnd(JsonObject user) {
        String expire = string(user, "expireMarketerAccountDate");
        JsonObject pack = srv.byId("registerPackages", string(user, "registerMarketerPackageId"));
        if (expire == null) return null;
        return date(expire).plusDays(pack == null ? 0 : longOf(pack, "daysAfterExpire")).format(DATE);
    }

    private int listingCount(JsonObject user) {
        int count = 0;
        for (JsonObject e : srv.all("estates"))
            if (string(user, "id").equals(string(e, "userId")) && !isTrue(e, "isDelete")) count++;
        return count;
    }

    /**
     * The documents the user's role needs and their state: approved when all are approved, pending
     * while any sent one waits for review.
     */
    private JsonObject documentStatus(JsonObject me) {
        JsonObject sent = objectAt(me, "documents");
        JsonArray unapproved = new JsonArray();
        List<String> pending = new ArrayList<>();
        for (JsonObject doc : srv.all("documents")) {
            if (!strings(arrayAt(doc, "roles")).contains(string(me, "role"))) continue;
            String state = string(objectAt(sent, string(doc, "id")), "status");
            if ("approved".equals(state)) continue;
            unapproved.add(pick(doc, "id", "title"));
            if ("pending".equals(state)) pending.add(string(doc, "id"));
        }
        boolean cards = false;
        for (JsonObject c : srv.all("bankCards")) cards |= string(me, "id").equals(string(c, "userId"));
        return obj("isApprove", unapproved.size() == 0, "isPending", !pending.isEmpty(),
                "isAccountApprove", isTrue(me, "accountApproved"), "documentUnApproved", unapproved,
                "documentPending", pending.isEmpty() ? null : arr(pending),
                "infoStatus", obj("isCompleteTheProfile", has(me, "provinceId") && has(me, "cityId"),
                        "isContract", isTrue(me, "isContract"), "isContractApproved", isTrue(me, "contractApproved"),
                        "isEmtaApproved", isTrue(me, "emtaApproved"), "estateAdvisorType", me.get("estateAdvisorType"),
                        "isAddedBankCard", cards, "agencyCode", me.get("agencyCode")));
    }

    /** Both profile forms: text parts set the fields of the same name, a file part the photo or attachment. */
    private Object editProfile(BackendServer.Req r) throws Exception {
        JsonObject me = r.me();
        for (String k : r.body.keySet()) {
            if (k.equals("id") || k.equals("role") || k.equals("phoneNumber")) continue;
            String v = r.field(k);
            me.add(k, el(NUMERIC.contains(k) ? number(v) : v));
        }
        for (BackendServer.Part p : r.files)
            me.addProperty(p.name.toLowerCase().contains("photo") || p.name.toLowerCase().contains("avatar")
                    ? "photoUrl" : "attachmentUrl", srv.store(p));
        return ok("اطلاعات پروفایل ذخیره شد");
    }

    private static Long number(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
