/*
 * Part of the stand-in for the app's backend (a server that cannot be had here): conversations.
 * Chats between users, support tickets with their replies and attachments, the system messages
 * inbox and the unread counts the app polls.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;
import static backend.Json.*;

final class Talk {

    private final BackendServer srv;

    Talk(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.route("GET User/notification", r -> {
            JsonObject me = r.me();
            int chats = 0, messages = 0, tickets = 0;
            for (JsonObject chat : chats(me)) chats += unread(chat, me);
            for (JsonObject m : inbox(me)) if (!read(m, me)) messages++;
            for (JsonObject t : tickets(me)) if (!b(t, "read")) tickets++;
            return obj("chatUnReadCount", chats, "messageUnReadCount", messages, "ticketUnReadCount", tickets);
        });

        srv.route("GET Chat", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : chats(me)) {
                JsonObject sender = srv.byId("users", s(chat, "senderId"));
                JsonObject receiver = srv.byId("users", s(chat, "receiverId"));
                List<JsonObject> said = messages(chat);
                rows.add(obj("id", s(chat, "id"), "senderId", s(chat, "senderId"), "receiverId", s(chat, "receiverId"),
                        "senderName", name(sender), "reciverName", name(receiver), "senderPhoto", s(sender, "photoUrl"),
                        "reciverPhoto", s(receiver, "photoUrl"), "modifiedDate", s(chat, "modifiedDate"),
                        "firstMessage", said.isEmpty() ? "" : s(said.get(said.size() - 1), "text"),
                        "chatUnReadCount", unread(chat, me)));
            }
            rows.sort((x, y) -> String.valueOf(s(y, "modifiedDate")).compareTo(String.valueOf(s(x, "modifiedDate"))));
            return arr(page(rows, r.query, 20));
        });
        srv.route("GET Chat/message", r -> {
            JsonObject chat = chat(r.q("ChatOrReceiverId"), r.me());
            List<JsonObject> rows = new ArrayList<>();
            if (chat != null)
                for (JsonObject m : messages(chat)) {
                    JsonObject row = pick(m, "id", "createDate", "senderId", "text");
                    row.add("senderName", el(name(srv.byId("users", s(m, "senderId")))));
                    rows.add(row);
                }
            return arr(page(rows, r.query, 50));
        });
        srv.route("GET Chat/read/{chatId}", r -> {
            JsonObject me = r.me();
            JsonObject chat = chat(r.v("chatId"), me);
            if (chat == null) throw notFound();
            for (JsonObject m : messages(chat))
                if (!s(me, "id").equals(s(m, "senderId"))) m.addProperty("isRead", true);
            return ok("");
        });
        srv.route("POST Chat", r -> {
            JsonObject me = r.me();
            String to = r.b("reciverOrChatId");
            if (r.b("text") == null || r.b("text").trim().isEmpty()) throw refuse("متن پیام خالی است");
            JsonObject chat = chat(to, me);
            if (chat == null) {
                if (srv.byId("users", to) == null || to.equals(s(me, "id"))) throw notFound();
                chat = srv.add("chats", obj("senderId", s(me, "id"), "receiverId", to));
            }
            srv.add("chatMessages", obj("chatId", s(chat, "id"), "senderId", s(me, "id"), "text", r.b("text"), "isRead", false));
            chat.addProperty("modifiedDate", now());
            return ok("پیام ارسال شد", s(chat, "id"));
        });
        srv.route("DELETE Chat/delete-history", r -> {
            JsonObject chat = chat(r.q("ChatId"), r.me());
            if (chat == null) throw notFound();
            for (JsonObject m : messages(chat)) srv.col("chatMessages").remove(m);
            if ("true".equals(r.q("isDelChat"))) srv.col("chats").remove(chat);
            return ok("گفتگو حذف شد");
        });

        srv.route("GET Ticket", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tickets(r.me()))
                rows.add(0, pick(t, "createDate", "department", "level", "status", "ticketNumber", "title"));
            return arr(filter(rows, r.query, "status=status"));
        });
        srv.route("GET Ticket/detail/{number}", r -> {
            JsonObject t = ticket(srv.find("tickets", "ticketNumber", r.v("number")), r.me());
            t.addProperty("read", true);
            JsonObject out = pick(t, "ticketNumber", "title", "department", "level", "status", "createDate", "modifiedDate",
                    "read", "messages");
            out.add("ticketId", t.get("id"));
            return out;
        });
        srv.route("POST Ticket", r -> {
            JsonObject me = r.me();
            if (r.b("title") == null || r.b("title").trim().isEmpty()) throw refuse("عنوان تیکت را وارد کنید");
            long number = 1000;
            for (JsonObject t : srv.all("tickets")) number = Math.max(number, n(t, "ticketNumber"));
            JsonObject t = obj("userId", s(me, "id"), "ticketNumber", number + 1, "title", r.b("title"),
                    "department", n(r.body, "department"), "level", n(r.body, "level"), "status", 0, "read", true,
                    "modifiedDate", now(), "messages", new JsonArray());
            a(t, "messages").add(message(r, me));
            srv.add("tickets", t);
            return ok("تیکت شما ثبت شد", number + 1);
        });
        srv.route("POST Ticket/reply", r -> {
            JsonObject me = r.me();
            JsonObject t = ticket(srv.byId("tickets", r.b("ticketId")), me);
            if (n(t, "status") == 4) throw refuse("این تیکت بسته شده است");
            a(t, "messages").add(message(r, me));
            t.addProperty("status", 0);
            t.addProperty("modifiedDate", now());
            return ok("پاسخ شما ثبت شد");
        });
        srv.route("PATCH Ticket/close", r -> {
            JsonObject t = ticket(srv.byId("tickets", r.b("ticketId")), r.me());
            t.addProperty("status", 4);
            return obj("isSuccess", true, "msg", "تیکت بسته شد");
        });

        srv.route("GET Message/messages", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : inbox(me)) {
                JsonObject row = pick(m, "id", "title", "createDate");
                row.addProperty("isRead", read(m, me));
                rows.add(0, row);
            }
            return obj("messages", arr(page(rows, r.query, 10)));
        });
        srv.route("GET Message/{id}", r -> {
            JsonObject me = r.me();
            JsonObject m = null;
            for (JsonObject x : inbox(me)) if (r.v("id").equals(s(x, "id"))) m = x;
            if (m == null) throw notFound();
            if (!read(m, me)) a(m, "readBy").add(s(me, "id"));
            JsonObject out = pick(m, "id", "title", "text", "createDate", "type", "isSystem", "senderAdminId");
            out.addProperty("isRead", true);
            out.addProperty("modifiedDate", now());
            out.addProperty("isUserRecive", true);
            return out;
        });
    }

    private List<JsonObject> chats(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : srv.all("chats"))
            if (s(me, "id").equals(s(c, "senderId")) || s(me, "id").equals(s(c, "receiverId"))) out.add(c);
        return out;
    }

    /** The user's chat with this id, or their chat with the user of this id, or null. */
    private JsonObject chat(String chatOrUser, JsonObject me) {
        for (JsonObject c : chats(me)) {
            String other = s(me, "id").equals(s(c, "senderId")) ? s(c, "receiverId") : s(c, "senderId");
            if (s(c, "id").equals(chatOrUser) || other.equals(chatOrUser)) return c;
        }
        return null;
    }

    private List<JsonObject> messages(JsonObject chat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : srv.all("chatMessages")) if (s(chat, "id").equals(s(m, "chatId"))) out.add(m);
        out.sort((x, y) -> String.valueOf(s(x, "createDate")).compareTo(String.valueOf(s(y, "createDate"))));
        return out;
    }

    private int unread(JsonObject chat, JsonObject me) {
        int count = 0;
        for (JsonObject m : messages(chat)) if (!s(me, "id").equals(s(m, "senderId")) && !b(m, "isRead")) count++;
        return count;
    }

    private List<JsonObject> tickets(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : srv.all("tickets")) if (s(me, "id").equals(s(t, "userId"))) out.add(t);
        return out;
    }

    private JsonObject ticket(JsonObject t, JsonObject me) {
        if (t == null || !s(me, "id").equals(s(t, "userId"))) throw notFound();
        return t;
    }

    /** A ticket message from the form's description and attached files (adminName is "" on a user's message). */
    private JsonObject message(BackendServer.Req r, JsonObject me) throws Exception {
        List<String> attach = new ArrayList<>();
        for (BackendServer.Part p : r.files) attach.add(srv.store(p));
        return obj("author", name(me), "authorPhoto", s(me, "photoUrl"), "adminName", "", "message", r.b("description"),
                "attach", attach, "createDate", now());
    }

    /** The system messages for everyone and those sent to this user. */
    private List<JsonObject> inbox(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : srv.all("messages"))
            if (!has(m, "userId") || s(me, "id").equals(s(m, "userId"))) out.add(m);
        return out;
    }

    private static boolean read(JsonObject message, JsonObject me) {
        return strings(a(message.deepCopy(), "readBy")).contains(s(me, "id"));
    }

    private static String name(JsonObject user) {
        return user == null ? null : s(user, "firstName") + " " + s(user, "lastName");
    }
}
