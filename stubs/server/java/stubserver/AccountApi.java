// Stand-in for the shop's servers: tokens (client credentials, password, refresh token, social), sign-up, profile,
// device id, push token and the e-mail API.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

import static stubserver.Data.fail;
import static stubserver.Data.invalid;
import static stubserver.Data.l;
import static stubserver.Data.o;
import static stubserver.Data.ok;
import static stubserver.Data.s;
import static stubserver.StubServer.API;
import static stubserver.StubServer.USER;

final class AccountApi {
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    static void register(StubServer s) {
        Data d = s.data;
        s.on("POST", "/oauth2/token", 0, r -> token(d, r.obj()));
        s.on("POST", "/users", 0, r -> signUp(d, r.obj()));
        s.on("GET", "/user/profile", API | USER, r -> profile(r.user));
        s.on("PUT", "/user/profile", API | USER, r -> updateProfile(d, r.user, r.obj()));
        s.on("GET", "/user/device-id", API, r -> {
            String id = UUID.randomUUID().toString();
            d.devices.put(id, o("id", id, "created_at", Data.now(), "user_id", r.user == null ? null : l(r.user, "id")));
            return ok(id);
        });
        s.on("POST", "/user/push-token", API, r -> {
            JsonObject b = r.obj();
            String push = s(b, "push_token"), type = s(b, "type");
            if (push.isEmpty()) throw invalid("Не передан push-токен");
            if (!type.isEmpty() && !type.equals("google") && !type.equals("huawei")) throw invalid("Неизвестный тип push-токена: " + type);
            String device = Data.first(r.header("deviceId"), s(b, "device_id"), push);
            JsonObject rec = d.devices.computeIfAbsent(device, k -> o("id", k, "created_at", Data.now()));
            rec.addProperty("push_token", push);
            rec.addProperty("type", type.isEmpty() ? "google" : type);
            if (r.user != null) rec.addProperty("user_id", l(r.user, "id"));
            return ok(rec.deepCopy());
        });
        s.on("POST", "/notification/send/email", API, r -> {
            if (r.token == null) throw fail(401, "Your request was made with invalid credentials.");
            JsonObject b = r.obj();
            JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : new JsonObject();
            if (!b.has("recipient") || !b.get("recipient").isJsonArray() || b.getAsJsonArray("recipient").size() == 0) {
                throw invalid("Не указан получатель");
            }
            for (JsonElement to : b.getAsJsonArray("recipient")) {
                if (!to.isJsonPrimitive() || !to.getAsString().matches(EMAIL)) throw invalid("Некорректный адрес получателя: " + to);
            }
            if (s(b, "subject").isEmpty()) throw invalid("Не указана тема письма");
            if (!"email.emarsys".equals(s(b, "type")) || !"mobile_feedback".equals(s(b, "template"))) throw invalid("Неизвестный шаблон письма");
            if (s(data, "comment").trim().isEmpty()) throw invalid("Текст сообщения пуст");
            if (!s(data, "email").isEmpty() && !s(data, "email").matches(EMAIL)) throw invalid("Некорректный e-mail отправителя");
            JsonObject mail = b.deepCopy();
            mail.addProperty("id", d.next());
            mail.addProperty("sent_at", Data.now());
            // Unlike a real mail service, this endpoint only keeps a copy of the request, stamped
            // with an id and sent_at, and reports success.
            d.emails.add(mail);
            return o("success", true, "id", mail.get("id"));
        });
    }

    // ------------------------------------------------------------------ tokens

    private static Object token(Data d, JsonObject b) {
        String grant = s(b, "grant_type"), clientId = s(b, "client_id");
        JsonObject client = Data.find(d.people.getAsJsonArray("clients"), "client_id", clientId);
        boolean clientOk = client != null && s(client, "client_secret").equals(s(b, "client_secret"));
        if (!clientId.isEmpty() && !clientOk) return tokenError("invalid_client", "Неизвестное приложение");
        if (!s(b, "service").isEmpty()) {
            return social(d, b, clientId);
        }
        switch (grant) {
            case "client_credentials":
                if (!clientOk) return tokenError("invalid_client", "Неизвестное приложение");
                return tokenJson(d.issue(clientId, null));
            case "password": {
                JsonObject user = byEmail(d, s(b, "username", "email"));
                if (user == null || !s(user, "password").equals(s(b, "password"))) {
                    return tokenError("invalid_grant", "Неверный e-mail или пароль");
                }
                return tokenJson(d.issue(clientId, l(user, "id")));
            }
            case "refresh_token": {
                String refresh = s(b, "refresh_token");
                Data.Token t = d.tokens.get(refresh);
                if (t == null || !refresh.equals(t.refresh) || t.revoked) return tokenError("invalid_grant", "Invalid refresh token");
                if (t.refreshExpires < System.currentTimeMillis()) return tokenError("invalid_grant", "Refresh token has expired");
                t.revoked = true;
                return tokenJson(d.issue(t.client, t.userId));
            }
            default:
                return tokenError("unsupported_grant_type", "Неподдерживаемый тип авторизации: " + grant);
        }
    }

    private static Object social(Data d, JsonObject b, String clientId) {
        String service = s(b, "service"), uid = s(b, "uid"), email = s(b, "email");
        if (!service.equals("facebook") && !service.equals("google") && !service.equals("vkontakte")) {
            return tokenError("invalid_request", "Неизвестная социальная сеть: " + service);
        }
        if (uid.isEmpty()) return tokenError("invalid_request", "Не передан идентификатор пользователя соцсети");
        JsonObject user = null;
        for (JsonObject u : d.users.values()) {
            for (JsonElement link : u.getAsJsonArray("social")) {
                if (s(link, "service").equals(service) && s(link, "uid").equals(uid)) user = u;
            }
        }
        if (user == null && !email.isEmpty()) user = byEmail(d, email);
        if (user == null) {
            if (!email.matches(EMAIL)) return tokenError("email_required", "Не указан e-mail");
            String name = (s(b, "last_name") + " " + s(b, "first_name")).trim();
            user = newUser(d, email, null, name);
        }
        boolean linked = false;
        for (JsonElement link : user.getAsJsonArray("social")) linked |= s(link, "service").equals(service) && s(link, "uid").equals(uid);
        if (!linked) user.getAsJsonArray("social").add(o("service", service, "uid", uid));
        return tokenJson(d.issue(clientId, l(user, "id")));
    }

    private static JsonObject tokenJson(Data.Token t) {
        return o("access_token", t.access, "refresh_token", t.refresh, "token_type", "Bearer",
                "expires_in", Math.max(0, (t.accessExpires - System.currentTimeMillis()) / 1000), "user_id", t.userId);
    }

    private static StubServer.Res tokenError(String code, String message) {
        return StubServer.Res.json(400, o("success", false, "error", code, "error_description", message, "message", message, "status", 400));
    }

    // ------------------------------------------------------------------ users

    private static Object signUp(Data d, JsonObject b) {
        String email = s(b, "email").trim(), password = s(b, "password");
        if (!email.matches(EMAIL)) throw invalid("Введите корректный e-mail");
        if (password.length() < 6) throw invalid("Пароль должен содержать не менее 6 символов");
        if (byEmail(d, email) != null) throw invalid("Пользователь с таким e-mail уже зарегистрирован");
        JsonObject client = Data.find(d.people.getAsJsonArray("clients"), "client_id", s(b, "client_id"));
        if (!s(b, "client_id").isEmpty() && (client == null || !s(client, "client_secret").equals(s(b, "client_secret")))) {
            throw fail(400, "Неизвестное приложение");
        }
        JsonObject user = newUser(d, email, password, (s(b, "last_name") + " " + s(b, "first_name")).trim());
        return StubServer.Res.json(201, o("success", true, "id", l(user, "id"), "email", email));
    }

    private static JsonObject newUser(Data d, String email, String password, String fullName) {
        long id = 1000 + d.users.size() + 1;
        while (d.users.containsKey(id)) id++;
        JsonObject user = o("id", id, "email", email, "password", password, "full_name", fullName, "phone", null,
                "avatar", null, "social", new com.google.gson.JsonArray());
        d.users.put(id, user);
        return user;
    }

    static JsonObject byEmail(Data d, String email) {
        for (JsonObject u : d.users.values()) if (s(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** UserProfile: id (as text), email, full_name ("Last First Middle"), phone, avatar. */
    static JsonObject profile(JsonObject u) {
        return o("id", String.valueOf(l(u, "id")), "email", u.get("email"), "full_name", u.get("full_name"),
                "phone", u.get("phone"), "avatar", u.get("avatar"));
    }

    private static Object updateProfile(Data d, JsonObject user, JsonObject b) {
        String id = s(b, "id");
        if (!id.isEmpty() && !id.equals(String.valueOf(l(user, "id")))) throw fail(403, "Нельзя изменить чужой профиль");
        String email = s(b, "email").trim();
        if (!email.isEmpty()) {
            if (!email.matches(EMAIL)) throw invalid("Введите корректный e-mail");
            JsonObject other = byEmail(d, email);
            if (other != null && other != user) throw invalid("Пользователь с таким e-mail уже зарегистрирован");
            user.addProperty("email", email);
        }
        String name = Data.first(s(b, "full_name", "fullName", "name"), (s(b, "first_name") + " " + s(b, "last_name")).trim());
        if (name != null) user.addProperty("full_name", name.trim());
        if (!s(b, "phone").isEmpty()) user.addProperty("phone", s(b, "phone"));
        String avatar = s(b, "avatar_file", "avatarFile", "avatar");
        if (!avatar.isEmpty() && !avatar.startsWith("http")) {
            byte[] png;
            try {
                png = Base64.getMimeDecoder().decode(avatar.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                throw invalid("Некорректное изображение аватара");
            }
            String path = "/uploads/avatars/" + l(user, "id") + "_" + d.next() + ".png";
            d.uploads.put(path, new Object[]{"image/png", png});
            user.addProperty("avatar", path);
        }
        return profile(user);
    }
}
