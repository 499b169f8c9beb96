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
            for (JsonObject t : tickets(me)) if (!isTrue(t, "read")) tickets++;
            return obj("chatUnReadCount", chats, "messageUnReadCount", messages, "ticketUnReadCount", tickets);
        });

        srv.route("GET Chat", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : chats(me)) {
                JsonObject sender = srv.byId("users", string(chat, "senderId"));
                JsonObject receiver = srv.byId("users", string(chat, "receiverId"));
                List<JsonObject> said = messages(chat);
                rows.add(obj("id", string(chat, "id"), "senderId", string(chat, "senderId"), "receiverId", string(chat, "receiverId"),
                        "senderName", name(sender), "reciverName", name(receiver), "senderPhoto", string(sender, "photoUrl"),
                        "reciverPhoto", string(receiver, "photoUrl"), "modifiedDate", string(chat, "modifiedDate"),
                        "firstMessage", said.isEmpty() ? "" : string(said.get(said.size() - 1), "text"),
                        "chatUnReadCount", unread(chat, me)));
            }
            rows.sort((x, y) -> String.valueOf(string(y, "modifiedDate")).compareTo(String.valueOf(string(x, "modifiedDate"))));
            return arr(page(rows, r.query, 20));
        });
        srv.route("GET Chat/message", r -> {
            JsonObject chat = chat(r.param("ChatOrReceiverId"), r.me());
            List<JsonObject> rows = new ArrayList<>();
            if (chat != null)
                for (JsonObject m : messages(chat)) {
                    JsonObject row = pick(m, "id", "createDate", "senderId", "text");
                    row.add("senderName", el(name(srv.byId("users", string(m, "senderId")))));
                    rows.add(row);
                }
            return arr(page(rows, r.query, 50));
        });
        srv.route("GET Chat/read/{chatId}", r -> {
            JsonObject me = r.me();
            JsonObject chat = chat(r.pathVar("chatId"), me);
            if (chat == null) throw notFound();
            for (JsonObject m : messages(chat))
                if (!string(me, "id").equals(string(m, "senderId"))) m.addProperty("isRead", true);
            return ok("");
        });
        srv.route("POST Chat", r -> {
            JsonObject me = r.me();
            String to = r.field("reciverOrChatId");
            if (r.field("text") == null || r.field("text").trim().isEmpty()) throw refuse("متن پیام خالی است");
            JsonObject chat = chat(to, me);
            if (chat == null) {
                if (srv.byId("users", to) == null || to.equals(string(me, "id"))) throw notFound();
                chat = srv.add("chats", obj("senderId", string(me, "id"), "receiverId", to));
            }
            srv.add("chatMessages", obj("chatId", string(chat, "id"), "senderId", string(me, "id"), "text", r.field("text"), "isRead", false));
            chat.addProperty("modifiedDate", now());
            return ok("پیام ارسال شد", string(chat, "id"));
        });
        srv.route("DELETE Chat/delete-history", r -> {
            JsonObject chat = chat(r.param("ChatId"), r.me());
            if (chat == null) throw notFound();
            for (JsonObject m : messages(chat)) srv.col("chatMessages").remove(m);
            if ("true".equals(r.param("isDelChat"))) srv.col("chats").remove(chat);
            return ok("گفتگو حذف شد");
        });

        srv.route("GET Ticket", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tickets(r.me()))
                rows.add(0, pick(t, "createDate", "department", "level", "status", "ticketNumber", "title"));
            return arr(filter(rows, r.query, "status=status"));
        });
        srv.route("GET Ticket/detail/{number}", r -> {
            JsonObject t = ticket(srv.find("tickets", "ticketNumber", r.pathVar("number")), r.me());
            t.addProperty("read", true);
            JsonObject out = pick(t, "ticketNumber", "title", "department", "level", "status", "createDate", "modifiedDate",
                    "read", "messages");
            out.add("ticketId", t.get("id"));
            return out;
        });
        srv.route("POST Ticket", r -> {
            JsonObject me = r.me();
            if (r.field("title") == null || r.field("title").trim().isEmpty()) throw refuse("عنوان تیکت را وارد کنید");
            long number = 1000;
            for (JsonObject t : srv.all("tickets")) number = Math.max(number, longOf(t, "ticketNumber"));
            JsonObject t = obj("userId", string(me, "id"), "ticketNumber", number + 1, "title", r.field("title"),
                    "department", longOf(r.body, "department"), "level", longOf(r.body, "level"), "status", 0, "read", true,
                    "modifiedDate", now(), "messages", new JsonArray());
            arrayAt(t, "messages").add(message(r, me));
            srv.add("tickets", t);
            return ok("تیکت شما ثبت شد", number + 1);
        });
        srv.route("POST Ticket/reply", r -> {
            JsonObject me = r.me();
            JsonObject t = ticket(srv.byId("tickets", r.field("ticketId")), me);
            if (longOf(t, "status") == 4) throw refuse("این تیکت بسته شده است");
            arrayAt(t, "messages").add(message(r, me));
            t.addProperty("status", 0);
            t.addProperty("modifiedDate", now());
            return ok("پاسخ شما ثبت شد");
        });
        srv.route("PATCH Ticket/close", r -> {
            JsonObject t = ticket(srv.byId("tickets", r.field("ticketId")), r.me());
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
            for (JsonObject x : inbox(me)) if (r.pathVar("id").equals(string(x, "id"))) m = x;
            if (m == null) throw notFound();
            if (!read(m, me)) arrayAt(m, "readBy").add(string(me, "id"));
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
            if (string(me, "id").equals(string(c, "senderId")) || string(me, "id").equals(string(c, "receiverId"))) out.add(c);
        return out;
    }

    /** The user's chat with this id, or their chat with the user of this id, or null. */
    private JsonObject chat(String chatOrUser, JsonObject me) {
        for (JsonObject c : chats(me)) {
            String other = string(me, "id").equals(string(c, "senderId")) ? string(c, "receiverId") : string(c, "senderId");
            if (string(c, "id").equals(chatOrUser) || other.equals(chatOrUser)) return c;
        }
        return null;
    }

    private List<JsonObject> messages(JsonObject chat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : srv.all("chatMessages")) if (string(chat, "id").equals(string(m, "chatId"))) out.add(m);
        out.sort((x, y) -> String.valueOf(string(x, "createDate")).compareTo(String.valueOf(string(y, "createDate"))));
        return out;
    }

    private int unread(JsonObject chat, JsonObject me) {
        int count = 0;
        for (JsonObject m : messages(chat)) if (!string(me, "id").equals(string(m, "senderId")) && !isTrue(m, "isRead")) count++;
        return count;
    }

    private List<JsonObject> tickets(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : srv.all("tickets")) if (string(me, "id").equals(string(t, "userId"))) out.add(t);
        return out;
    }

    private JsonObject ticket(JsonObject t, JsonObject me) {
        if (t == null || !string(me, "id").equals(string(t, "userId"))) throw notFound();
        return t;
    }

    /** A ticket message from the form's description and attached files (adminName is "" on a user's message). */
    private JsonObject message(BackendServer.Req r, JsonObject me) throws Exception {
        List<String> attach = new ArrayList<>();
        for (BackendServer.Part p : r.files) attach.add(srv.store(p));
        return obj("author", name(me), "authorPhoto", string(me, "photoUrl"), "adminName", "", "message", r.field("description"),
                "attach", attach, "createDate", now());
    }

    /** The system messages for everyone and those sent to this user. */
    private List<JsonObject> inbox(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : srv.all("messages"))
            if (!has(m, "userId") || string(me, "id").equals(string(m, "userId"))) out.add(m);
        return out;
    }

    private static boolean read(JsonObject message, JsonObject me) {
        return strings(arrayAt(message.deepCopy(), "readBy")).contains(string(me, "id"));
    }

    private static String name(JsonObject user) {
        return user == null ? null : string(user, "firstName") + " " + string(user, "lastName");
    }
}
