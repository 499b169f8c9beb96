/*
 * Part of the stand-in for the app's backend (a server that cannot be had here): money. Taxes and
 * discount codes computed from the data file, the wallet, discount packages, orders, bank cards
 * and the marketer's finances. Payments themselves belong to the gateway page the app opens in
 * the browser, which is not rebuilt: purchases here only create unpaid orders, and the page
 * answers that nothing was paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;
import static backend.Json.*;

final class Money {

    /** The package flag that lets a bought package pay for each payment type of the app. */
    private static final Map<Integer, String> PACKAGE_USE = Map.of(1, "isInformationPhoneEstate", 2, "isLadderEstate",
            3, "isVipEstate", 4, "isAddEstate", 5, "isExEstate");

    private final BackendServer srv;

    Money(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("GET Common/payment-gateway", r -> srv.col("paymentGateways"));
        srv.route("GET Pay/apply-taxes-price", r -> {
            long price = r.param("PriceEnd") == null ? 0 : (long) Double.parseDouble(r.param("PriceEnd"));
            JsonObject settings = srv.settings();
            return obj("isSuccess", true, "msg", "", "data", isTrue(settings, "isTax") ? price * longOf(settings, "percentTax") / 100 : 0);
        });
        srv.route("POST Pay/apply-discountcode-price", r -> {
            JsonObject code = srv.find("discountCodes", "code", r.field("code"));
            if (code == null || !ahead(string(code, "expireDate"))
                    || has(code, "payTypes") && !strings(arrayAt(code, "payTypes")).contains(r.field("payType")))
                throw refuse("کد تخفیف معتبر نیست");
            long price = longOf(r.body, "price");
            long discount = price * longOf(code, "percent") / 100;
            if (has(code, "maxDiscount")) discount = Math.min(discount, longOf(code, "maxDiscount"));
            return obj("isSuccess", true, "msg", "کد تخفیف اعمال شد", "price", price, "priceDiscount", discount,
                    "priceEnd", price - discount, "priceEndShow", String.format("%,d تومان", price - discount));
        });
        srv.route("GET Pay/redirect", r -> new BackendServer.Raw("text/html; charset=utf-8",
                "<html><body dir=\"rtl\"><p>درگاه پرداخت در این محیط در دسترس نیست؛ پرداختی انجام نشد.</p></body></html>"));
        srv.route("GET Wallet/inventory", r -> new BackendServer.Raw("text/plain", String.valueOf(longOf(r.me(), "inventory"))));
        srv.route("POST Wallet/inc-inventory", r -> {
            JsonObject me = r.me();
            long amount = longOf(r.body, "inventory");
            if (amount < longOf(srv.settings(), "minIncInventory")) throw refuse("مبلغ کمتر از حداقل مجاز است");
            JsonObject order = order(me, "wallet", "افزایش موجودی کیف پول", amount);
            order.addProperty("isWallet", true);
            return obj("isSuccess", true, "msg", "برای پرداخت به درگاه منتقل می شوید",
                    "data", "Pay/redirect?Type=7&&OrderId=" + string(order, "id") + "&&PaymentGateway=" + string(r.body, "gate"));
        });

        srv.route("GET DiscountPackage/packages-new", r -> srv.col("packages"));
        srv.route("GET DiscountPackage/user-buy-new", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bought : mine("boughtPackages", r.me()))
                out.add(obj("buyInfo", bought, "packageInfo", srv.byId("packages", string(bought, "packageId"))));
            return out;
        });
        srv.route("GET DiscountPackage/buy/{id}", r -> {
            JsonObject me = r.me();
            JsonObject pack = srv.byId("packages", r.pathVar("id"));
            if (pack == null) throw notFound();
            if (!isTrue(pack, "isFree")) {
                order(me, "package", "خرید بسته " + string(pack, "title"), longOf(pack, "price")).addProperty("packageId", string(pack, "id"));
                return obj("isSuccess", true, "msg", "برای خرید بسته پرداخت را انجام دهید");
            }
            JsonObject bought = pick(pack, "addEstateCount", "estateCount", "exEstateCount", "informationPhoneEstateCount",
                    "ladderEstateCount", "vipEstateCount", "type");
            bought.addProperty("userId", string(me, "id"));
            bought.addProperty("packageId", string(pack, "id"));
            bought.addProperty("isActive", true);
            bought.addProperty("expireDate", inDays(longOf(pack, "days")));
            srv.add("boughtPackages", bought);
            return obj("isSuccess", true, "msg", "بسته رایگان فعال شد");
        });
        srv.route("PATCH DiscountPackage/change-status", r -> {
            JsonObject bought = own("boughtPackages", r.field("id"), r.me());
            bought.addProperty("isActive", "true".equals(r.field("isActive")));
            return obj("isSuccess", true, "msg", isTrue(bought, "isActive") ? "بسته فعال شد" : "بسته غیرفعال شد");
        });
        srv.route("GET DiscountPackage/use-pay/{payType}", r -> {
            String flag = PACKAGE_USE.get(Integer.valueOf(r.pathVar("payType")));
            JsonArray out = new JsonArray();
            for (JsonObject bought : mine("boughtPackages", r.me())) {
                JsonObject pack = srv.byId("packages", string(bought, "packageId"));
                if (flag != null && isTrue(pack, flag) && isTrue(bought, "isActive") && ahead(string(bought, "expireDate")))
                    out.add(obj("id", string(bought, "id"), "title", string(pack, "title")));
            }
            return out;
        });

        srv.route("GET User/orders", r -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject o : mine("orders", r.me())) if (isTrue(o, "isPaid")) paid.add(0, o);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : between(filter(paid, r.query, "isWallet?isWallet", "trackingCode=trackingCode",
                    "discountPackageUserId=boughtPackageId"), r, "paymentDate"))
                rows.add(pick(o, "id", "description", "paymentDate", "price", "priceEnd", "trackingCode"));
            return arr(page(rows, r.query, 10));
        });
        srv.route("GET User/order/detail/{id}", r -> pick(own("orders", r.pathVar("id"), r.me()),
                "description", "paymentDate", "price", "priceEnd", "trackingCode"));

        srv.route("GET BankCard", r -> {
            JsonObject me = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject c : mine("bankCards", me)) {
                JsonObject row = pick(c, "id", "cardNumber", "shaba", "status");
                row.add("firstName", me.get("firstName"));
                row.add("lastName", me.get("lastName"));
                row.add("bankName", el(bankName(string(c, "cardNumber"))));
                out.add(row);
            }
            return out;
        });
        srv.route("POST BankCard", r -> {
            JsonObject card = card(new JsonObject(), r);
            card.addProperty("userId", string(r.me(), "id"));
            srv.add("bankCards", card);
            return ok("کارت بانکی ثبت شد و پس از تایید قابل استفاده است", string(card, "id"));
        });
        srv.route("PUT BankCard", r -> {
            card(own("bankCards", r.field("id"), r.me()), r);
            return ok("کارت بانکی ویرایش شد");
        });
        srv.route("DELETE BankCard/{id}", r -> {
            srv.col("bankCards").remove(own("bankCards", r.pathVar("id"), r.me()));
            return ok("کارت بانکی حذف شد");
        });

        srv.route("GET Marketer/buy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject buy : srv.all("marketerBuys"))
                if (string(r.me(), "id").equals(string(buy, "marketerId")))
                    rows.add(0, pick(buy, "createDate", "description", "priceEnd", "profit", "shopperName", "shopperPhoneNumber"));
            return arr(page(filter(rows, r.query, "Key~shopperName,shopperPhoneNumber,description"), r.query, 10));
        });
        srv.route("GET Marketer/deposit", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : mine("deposits", r.me())) rows.add(0, d);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : between(filter(rows, r.query, "code=trackingCode", "type=type", "status=status",
                    "cardId=bankCardId"), r, "createDate"))
                found.add(pick(d, "id", "createDate", "depositorName", "price", "reasonForRejection", "status",
                        "trackingCode", "type"));
            return arr(page(found, r.query, 10));
        });
        srv.route("GET Marketer/deposit/detail/{id}", r -> {
            JsonObject d = own("deposits", r.pathVar("id"), r.me());
            JsonObject out = pick(d, "createDate", "depositorName", "price", "reasonForRejection", "status", "trackingCode", "type");
            JsonObject card = srv.byId("bankCards", string(d, "bankCardId"));
            out.add("cardNumber", el(string(card, "cardNumber")));
            out.add("bankName", el(card == null ? null : bankName(string(card, "cardNumber"))));
            return out;
        });
        srv.route("GET Marketer/credit-inventory", r -> {
            JsonObject me = r.me();
            long today = 0;
            for (JsonObject d : mine("deposits", me)) if (string(d, "createDate").startsWith(today())) today += longOf(d, "price");
            return obj("credit", longOf(me, "credit"), "depositPayToday", today);
        });
        // The request's type is 1 for the wallet and 2 for a bank card; a deposit's is 0 and 1.
        srv.route("POST Marketer/clear-credit", r -> {
            JsonObject me = r.me();
            JsonObject card = longOf(r.body, "type") == 1 ? null : own("bankCards", r.field("bankCardId"), me);
            long amount = longOf(r.body, "credit");
            if (card != null && longOf(card, "status") != 1) throw refuse("این کارت بانکی هنوز تایید نشده است");
            if (amount < longOf(srv.settings(), "minClearingMarketer")) throw refuse("مبلغ کمتر از حداقل مبلغ تسویه است");
            if (amount > longOf(me, "credit")) throw refuse("مبلغ بیشتر از اعتبار شما است");
            me.addProperty("credit", longOf(me, "credit") - amount);
            srv.add("deposits", obj("userId", string(me, "id"), "bankCardId", card == null ? null : string(card, "id"), "price", amount,
                    "status", 0, "type", longOf(r.body, "type") - 1, "depositorName", string(me, "firstName") + " " + string(me, "lastName")));
            return ok("درخواست تسویه ثبت شد");
        });
        srv.route("GET Marketer/intro", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : srv.introductions(r.me())) {
                JsonObject row = pick(u, "id", "key", "firstName", "lastName", "nationalCode", "phoneNumber", "photoUrl",
                        "companyName");
                int orders = 0;
                for (JsonObject o : mine("orders", u)) if (isTrue(o, "isPaid")) orders++;
                row.addProperty("orderCount", orders);
                out.add(row);
            }
            return out;
        });
        srv.route("DELETE Marketer/delete-intro/{id}", r -> {
            for (JsonObject u : srv.introductions(r.me()))
                if (r.pathVar("id").equals(string(u, "id"))) {
                    u.remove("identifierCode");
                    return ok("معرفی حذف شد");
                }
            throw notFound();
        });
        srv.route("GET Marketer/register-package", r -> srv.col("registerPackages"));
        srv.route("POST Marketer/register-package/active", r -> {
            JsonObject me = r.me();
            JsonObject pack = srv.byId("registerPackages", r.field("registerPackageId"));
            if (pack == null) throw notFound();
            if (!isTrue(pack, "isFree")) throw refuse("این بسته رایگان نیست، لطفا آن را خریداری کنید");
            String from = has(me, "expireMarketerAccountDate") && ahead(string(me, "expireMarketerAccountDate"))
                    ? string(me, "expireMarketerAccountDate") : now();
            me.addProperty("expireMarketerAccountDate", date(from).plusDays(longOf(pack, "expireDays")).format(DATE));
            me.addProperty("registerMarketerPackageId", string(pack, "id"));
            return ok("بسته فعال شد");
        });
    }

    /** An unpaid order; the gateway page would mark it paid, and that page is not rebuilt. */
    private JsonObject order(JsonObject user, String type, String description, long price) {
        JsonObject settings = srv.settings();
        long tax = isTrue(settings, "isTax") ? price * longOf(settings, "percentTax") / 100 : 0;
        return srv.add("orders", obj("userId", string(user, "id"), "type", type, "description", description,
                "price", price, "priceEnd", price + tax, "isPaid", false));
    }

    private List<JsonObject> mine(String col, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : srv.all(col)) if (string(me, "id").equals(string(o, "userId"))) out.add(o);
        return out;
    }

    private JsonObject own(String col, String id, JsonObject me) {
        JsonObject o = srv.byId(col, id);
        if (o == null || !string(me, "id").equals(string(o, "userId"))) throw notFound();
        return o;
    }

    private JsonObject card(JsonObject card, BackendServer.Req r) {
        String number = String.valueOf(r.field("cardNumber")).replaceAll("[\\s-]", "");
        String shaba = r.field("shaba") == null ? null : r.field("shaba").replaceAll("\\s", "").toUpperCase();
        if (!number.matches("\\d{16}")) throw refuse("شماره کارت باید ۱۶ رقم باشد");
        if (shaba != null && !shaba.isEmpty() && !shaba.matches("(IR)?\\d{24}")) throw refuse("شماره شبا معتبر نیست");
        card.addProperty("cardNumber", number);
        card.addProperty("shaba", shaba);
        card.addProperty("status", 0);
        return card;
    }

    private String bankName(String cardNumber) {
        JsonObject banks = objectAt(srv.db, "bankPrefixes");
        return cardNumber == null || cardNumber.length() < 6 ? null : string(banks, cardNumber.substring(0, 6));
    }

    /** The items whose date field falls on or between the days of the query's minDate and maxDate. */
    private static List<JsonObject> between(List<JsonObject> items, BackendServer.Req r, String field) {
        String min = day(r.param("minDate"));
        String max = day(r.param("maxDate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            String d = day(string(o, field));
            if (min == null || d != null && d.compareTo(min) >= 0)
                if (max == null || d != null && d.compareTo(max) <= 0) out.add(o);
        }
        return out;
    }

    /** A date (epoch milliseconds or ISO text) as "yyyy-MM-dd", or null. */
    private static String day(String value) {
        if (value == null) return null;
        if (value.matches("\\d{9,}"))
            return Instant.ofEpochMilli(Long.parseLong(value)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        return value.length() >= 10 ? value.substring(0, 10) : value;
    }
}
