/*
 * Part of the backend stand-in: a member's profile, labels and purchases; the labels a guide
 * targets members by (the guide's selection, plus the fixed gender, purchase and account labels),
 * the members they match, pushing a product to them, and the store's promotions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class LabelRoutes {
    private LabelRoutes() {
    }

    private static final long DAY = 86_400_000L;

    /** Paid orders of the member since that many days ago. */
    private static boolean boughtWithin(Backend backend, JsonObject member, long days) {
        for (JsonObject o : new Orders(backend).ofMember(Backend.str(member, "memberId"))) {
            if (Orders.paid(o) && o.get("orderTime").getAsLong() > System.currentTimeMillis() - days * DAY) {
                return true;
            }
        }
        return false;
    }

    /** Whether the member carries the label: a fixed one (gender, purchases, accounts) or one of the data's. */
    static boolean has(Backend backend, JsonObject member, String labelId) {
        switch (labelId) {
            case "193": return "1".equals(Backend.str(member, "gender"));
            case "194": return "2".equals(Backend.str(member, "gender"));
            case "0": return boughtWithin(backend, member, 7);
            case "1": return boughtWithin(backend, member, 30);
            case "2": return boughtWithin(backend, member, 90);
            case "3": return !boughtWithin(backend, member, 7);
            case "4": return !boughtWithin(backend, member, 30);
            case "5": return !boughtWithin(backend, member, 90);
            case "6": return !Backend.str(member, "openId").isEmpty();
            case "7": return !Backend.str(member, "telephone").isEmpty();
            case "8": return "true".equals(Backend.str(member, "realName"));
            default:
                return Backend.find(labels(member), "labelId", labelId) != null;
        }
    }

    private static JsonArray labels(JsonObject member) {
        if (!member.has("labels")) {
            member.add("labels", new JsonArray());
        }
        return member.getAsJsonArray("labels");
    }

    private static JsonArray selection(JsonObject guide) {
        if (!guide.has("labelSelection")) {
            guide.add("labelSelection", new JsonArray());
        }
        return guide.getAsJsonArray("labelSelection");
    }

    private static long count(Backend backend, JsonObject guide, String labelId) {
        return MemberRoutes.ofGuide(backend, guide).stream().filter(m -> has(backend, m, labelId)).count();
    }

    /** The paid total of the member's orders. */
    static BigDecimal consumed(Backend backend, JsonObject member) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : new Orders(backend).ofMember(Backend.str(member, "memberId"))) {
            if (Orders.paid(o)) {
                total = total.add(Orders.total(o));
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static void register(Backend backend) {
        backend.route("guide/member/getMemberInfo", r -> {
            r.guide();
            JsonObject member = MemberRoutes.member(backend, r.param("memberId"));
            JsonObject info = MemberRoutes.record(backend, member);
            JsonArray memberLabels = new JsonArray();
            JsonArray babyLabels = new JsonArray();
            for (JsonElement e : labels(member)) {
                JsonObject label = Backend.find(backend.list("labels"), "labelId", Backend.str(e.getAsJsonObject(), "labelId"));
                JsonObject vo = e.getAsJsonObject().deepCopy();
                vo.addProperty("name", Backend.str(label, "labelName"));
                ("2".equals(Backend.str(label, "category")) ? babyLabels : memberLabels).add(vo);
            }
            info.add("labelVoList", memberLabels);
            info.add("babyLabelVoList", babyLabels);
            long paidOrders = new Orders(backend).ofMember(Backend.str(member, "memberId")).stream().filter(Orders::paid).count();
            BigDecimal total = consumed(backend, member);
            info.addProperty("totalConsume", total.setScale(2).toPlainString());
            info.addProperty("unitPrice", paidOrders == 0 ? "0.00" : total.divide(new BigDecimal(paidOrders), 2, BigDecimal.ROUND_HALF_UP).toPlainString());
            info.addProperty("registerTime", Backend.str(member, "joinTime"));
            info.addProperty("couponCount", String.valueOf(backend.list("memberCoupons").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(h -> Backend.str(h, "memberId").equals(Backend.str(member, "memberId")) && !h.get("used").getAsBoolean()).count()));
            info.addProperty("isBindWechatFlag", !Backend.str(member, "openId").isEmpty());
            return info;
        });

        backend.route("guide/member/label/deleteMemberLabel", r -> {
            r.guide();
            for (JsonElement e : backend.list("members")) {
                JsonObject mapping = Backend.find(labels(e.getAsJsonObject()), "mappingId", r.param("mappingId"));
                if (mapping != null) {
                    labels(e.getAsJsonObject()).remove(mapping);
                    return null;
                }
            }
            throw new Backend.Fail("标签不存在");
        });

        // The labels of the category by type, flag 0 where the member carries them, else -1.
        backend.route("guide/member/label/getLabelList", r -> {
            r.guide();
            JsonObject member = MemberRoutes.member(backend, r.param("memberId"));
            JsonArray result = new JsonArray();
            for (JsonElement t : backend.list("labelTypes")) {
                JsonObject type = t.getAsJsonObject();
                if (!Backend.str(type, "category").equals(r.param("category"))) {
                    continue;
                }
                JsonArray vos = new JsonArray();
                for (JsonElement l : backend.list("labels")) {
                    if (Backend.str(l.getAsJsonObject(), "typeId").equals(Backend.str(type, "typeId"))) {
                        JsonObject vo = new JsonObject();
                        vo.addProperty("id", Backend.str(l.getAsJsonObject(), "labelId"));
                        vo.addProperty("name", Backend.str(l.getAsJsonObject(), "labelName"));
                        vo.addProperty("flag", has(backend, member, Backend.str(l.getAsJsonObject(), "labelId")) ? 0 : -1);
                        vos.add(vo);
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("typeName", Backend.str(type, "labelTypeName"));
                group.add("memberLabelVos", vos);
                result.add(group);
            }
            return result;
        });

        // The member's labels of the category become those sent.
        backend.route("guide/member/label/addMemberLabel", r -> {
            r.guide();
            JsonArray memberLabels = labels(MemberRoutes.member(backend, r.param("memberId")));
            List<JsonElement> kept = new ArrayList<>();
            for (JsonElement e : memberLabels) {
                JsonObject label = Backend.find(backend.list("labels"), "labelId", Backend.str(e.getAsJsonObject(), "labelId"));
                if (label != null && !Backend.str(label, "category").equals(r.param("category"))) {
                    kept.add(e);
                }
            }
            while (memberLabels.size() > 0) {
                memberLabels.remove(0);
            }
            kept.forEach(memberLabels::add);
            for (String labelId : r.values("labelList")) {
                JsonObject label = Backend.find(backend.list("labels"), "labelId", labelId);
                if (label == null || !Backend.str(label, "category").equals(r.param("category"))) {
                    throw new Backend.Fail("标签不存在");
                }
                JsonObject mapping = new JsonObject();
                mapping.addProperty("mappingId", backend.newId());
                mapping.addProperty("labelId", labelId);
                memberLabels.add(mapping);
            }
            return null;
        });

        // type "1": the member's paid upgrades (orders marked "upgrade"), else their paid purchases; newest first
        backend.route("guide/guideInfo/getPurchasedRecordsList", r -> {
            r.guide();
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject o : new Orders(backend).ofMember(r.param("memberId"))) {
                if (Orders.paid(o) && "true".equals(Backend.str(o, "upgrade")) == "1".equals(r.param("type", ""))) {
                    JsonObject record = new JsonObject();
                    record.addProperty("orderId", Backend.str(o, "orderId"));
                    record.addProperty("orderTime", OrderRoutes.time(o.get("orderTime").getAsLong()));
                    record.addProperty("buyNum", String.valueOf(o.getAsJsonArray("lines").asList().stream()
                            .mapToInt(l -> l.getAsJsonObject().get("goodsNum").getAsInt()).sum()));
                    record.addProperty("totalPrice", Orders.total(o).toPlainString());
                    records.add(record);
                }
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });

        // Every label type with the labels the guide selected, and the fixed labels' counts.
        backend.route("guide/label/getGuideLabelSelection", r -> {
            JsonObject guide = r.guide();
            JsonArray groups = new JsonArray();
            for (JsonElement t : backend.list("labelTypes")) {
                JsonObject group = t.getAsJsonObject().deepCopy();
                group.addProperty("fixed", false);
                JsonArray list = new JsonArray();
                for (JsonElement id : selection(guide)) {
                    JsonObject label = Backend.find(backend.list("labels"), "labelId", id.getAsString());
                    if (label != null && Backend.str(label, "typeId").equals(Backend.str(group, "typeId"))) {
                        JsonObject item = label.deepCopy();
                        item.addProperty("count", count(backend, guide, id.getAsString()));
                        list.add(item);
                    }
                }
                group.add("labelList", list);
                groups.add(group);
            }
            JsonObject fixed = new JsonObject();
            String[] names = {"male", "female", "weekConsume", "monthConsume", "quarterConsume", "weekNotConsume", "monthNotConsume",
                    "quarterNotConsume", "bindWeChat", "bindTelephone", "realNameAuthentication"};
            String[] ids = {"193", "194", "0", "1", "2", "3", "4", "5", "6", "7", "8"};
            for (int i = 0; i < ids.length; i++) {
                fixed.addProperty(names[i], count(backend, guide, ids[i]));
            }
            JsonObject data = new JsonObject();
            data.add("guideLabelSelectionView", groups);
            data.add("consumeAndOtherDataVo", fixed);
            return data;
        });

        // The labels of the type the guide has not selected yet.
        backend.route("guide/label/getUnselectedLabel", r -> {
            JsonObject guide = r.guide();
            JsonArray result = new JsonArray();
            for (JsonElement e : backend.list("labels")) {
                JsonObject label = e.getAsJsonObject();
                if (Backend.str(label, "typeId").equals(r.param("typeId")) && !selection(guide).contains(label.get("labelId"))) {
                    JsonObject bean = label.deepCopy();
                    bean.addProperty("labelType", Integer.parseInt(Backend.str(label, "category")));
                    bean.addProperty("memberCount", String.valueOf(count(backend, guide, Backend.str(label, "labelId"))));
                    result.add(bean);
                }
            }
            return result;
        });

        backend.route("guide/label/addLabelSelection", r -> {
            JsonObject guide = r.guide();
            for (JsonElement id : r.json.getAsJsonObject().getAsJsonArray("labelList")) {
                if (Backend.find(backend.list("labels"), "labelId", id.getAsString()) == null) {
                    throw new Backend.Fail("标签不存在");
                }
                if (!selection(guide).contains(id)) {
                    selection(guide).add(id);
                }
            }
            return null;
        });

        backend.route("guide/label/deleteLabelSelection", r -> {
            JsonObject guide = r.guide();
            for (String id : r.values("labelIds")) {
                selection(guide).remove(new com.google.gson.JsonPrimitive(id));
            }
            return null;
        });

        // The guide's members carrying every label of the list.
        backend.route("guide/label/getMemberByLabel", r -> {
            JsonObject guide = r.guide();
            JsonObject body = r.json.getAsJsonObject();
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject m : MemberRoutes.ofGuide(backend, guide)) {
                boolean all = true;
                for (JsonElement id : body.getAsJsonArray("labelIdList")) {
                    all &= has(backend, m, id.getAsString());
                }
                if (all) {
                    JsonObject record = MemberRoutes.record(backend, m);
                    record.addProperty("totalConsume", consumed(backend, m).setScale(2).toPlainString());
                    record.addProperty("platformAccount", Backend.str(m, "openId"));
                    records.add(record);
                }
            }
            JsonObject page = Backend.page(records, body.has("current") ? body.get("current").getAsInt() : 1,
                    body.has("size") ? body.get("size").getAsInt() : 10);
            return page;
        });

        // A template message to each WeChat account; kept as the pushes sent.
        backend.route("guide/wechat/guideSendPromotionTemplateMessage", r -> {
            JsonObject guide = r.guide();
            if (r.values("openIds").isEmpty()) {
                throw new Backend.Fail("请选择会员");
            }
            for (String openId : r.values("openIds")) {
                JsonObject push = new JsonObject();
                push.addProperty("guideId", Backend.str(guide, "guideId"));
                push.addProperty("openId", openId);
                push.addProperty("itemId", r.param("itemId", ""));
                push.addProperty("promotionId", r.param("promotionId", ""));
                push.addProperty("messageType", r.param("messageType", ""));
                backend.list("pushes").add(push);
            }
            return null;
        });

        // The store's promotions of that type (3: flash sales) with their goods.
        backend.route("guide/promotion/getGuidePromotionGoodsList", r -> {
            JsonObject guide = r.guide();
            Orders orders = new Orders(backend);
            List<JsonElement> records = new ArrayList<>();
            for (JsonElement e : backend.list("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (Backend.str(p, "typeId").equals(r.param("typeId")) && Backend.str(p, "merchantId").equals(Backend.str(guide, "merchantId"))) {
                    JsonObject record = p.deepCopy();
                    JsonObject goods = orders.goods(Backend.str(p, "itemId"));
                    JsonObject sku = orders.sku(Backend.str(p, "skuId"));
                    record.addProperty("itemName", Backend.str(goods, "itemName"));
                    record.addProperty("itemImage", Backend.str(goods, "itemImage"));
                    record.addProperty("itemUrl", Backend.str(goods, "itemUrl"));
                    record.addProperty("defaultPrice", Backend.str(sku, "price"));
                    record.addProperty("stockNumber", Backend.str(sku, "stockNumber"));
                    records.add(record);
                }
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/promotion/getGuideOpenRedPacketPromotionList", r -> {
            JsonObject guide = r.guide();
            List<JsonElement> records = new ArrayList<>();
            for (JsonElement e : backend.list("redPackets")) {
                if (Backend.str(e.getAsJsonObject(), "merchantId").equals(Backend.str(guide, "merchantId"))) {
                    records.add(e);
                }
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });
    }
}
