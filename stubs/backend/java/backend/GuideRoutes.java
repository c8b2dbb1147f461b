/*
 * Part of the backend stand-in: the guide's own things: home shortcuts, messages, notices,
 * invitation links and the avatar.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GuideRoutes {
    /** At most this many shortcuts on the home page. */
    static final int MAX_MODULES = 14;

    private GuideRoutes() {
    }

    private static List<JsonObject> newestFirst(Iterable<JsonElement> items, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        return list;
    }

    static void register(Backend backend) {
        backend.route("guide/guideInfo/updateCommonModule", r -> {
            JsonObject guide = r.guide();
            JsonArray ids = r.json.getAsJsonObject().getAsJsonArray("moduleIds");
            if (ids.size() > MAX_MODULES) {
                throw new Backend.Fail("常用应用不能超过" + MAX_MODULES + "个");
            }
            JsonArray modules = new JsonArray();
            for (JsonElement id : ids) {
                if (Backend.find(backend.list("modules"), "moduleId", id.getAsString()) == null) {
                    throw new Backend.Fail("没有这个应用: " + id.getAsString());
                }
                modules.add(id.getAsString());
            }
            guide.add("commonModules", modules);
            return null;
        });

        // Reading the list reads the messages on that page.
        backend.route("guide/message/getMessageList", r -> {
            String guideId = Backend.str(r.guide(), "guideId");
            List<JsonObject> mine = newestFirst(backend.list("messages"), m -> Backend.str(m, "guideId").equals(guideId));
            JsonObject page = Backend.page(mine, r.intParam("current", 1), r.intParam("size", 10));
            for (JsonElement e : page.getAsJsonArray("records")) {
                Backend.find(backend.list("messages"), "messageId", Backend.str(e.getAsJsonObject(), "messageId")).addProperty("read", true);
            }
            return page;
        });

        backend.route("guide/message/deleteMessage", r -> {
            JsonObject message = Backend.find(backend.list("messages"), "messageId", r.param("messageId"));
            if (message == null || !Backend.str(message, "guideId").equals(Backend.str(r.guide(), "guideId"))) {
                throw new Backend.Fail("消息不存在");
            }
            backend.list("messages").remove(message);
            return null;
        });

        // The platform's notices (no store) and the store's own.
        backend.route("guide/promotion/material/getAllMaterial", r -> {
            r.guide();
            String storeId = r.param("storeId", "");
            List<JsonObject> visible = newestFirst(backend.list("materials"),
                    m -> Backend.str(m, "storeId").isEmpty() || Backend.str(m, "storeId").equals(storeId));
            return Backend.page(visible, r.intParam("current", 1), r.intParam("size", 10));
        });

        // type 0 invites a member, 1 a colleague; the link carries the guide's invitation code.
        backend.route("guide/guideInfo/generateInviteUrl", r -> {
            JsonObject guide = r.guide();
            String type = r.param("type");
            if (!type.equals("0") && !type.equals("1")) {
                throw new Backend.Fail("邀请类型错误");
            }
            return "https://app.guide-shop.example/#/" + (type.equals("0") ? "member" : "colleague")
                    + "/invite?invitationCode=" + Backend.str(guide, "invitationCode") + "&storeId=" + Backend.str(guide, "storeId");
        });

        // The picture is kept; the guide's smallIcon names it from now on.
        backend.route("guide/guideInfo/uploadGuideIcon", r -> {
            JsonObject guide = r.guide();
            byte[] image = r.files.get("image");
            if (image == null || image.length == 0) {
                throw new Backend.Fail("请选择图片");
            }
            String name = "icon/" + Backend.str(guide, "guideId") + "-" + backend.newId() + ".jpg";
            backend.files.put(name, image);
            guide.addProperty("smallIcon", name);
            return name;
        });
    }
}
