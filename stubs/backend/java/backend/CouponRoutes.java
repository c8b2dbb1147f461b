/*
 * Part of the backend stand-in: the merchant's coupons as the guide holds them (valid and
 * expired), the coupons members hold, giving coupons to members, the goods a coupon applies to,
 * and the coupons a bill can use.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CouponRoutes {
    private CouponRoutes() {
    }

    private static JsonObject coupon(Backend backend, String promotionCouponId) {
        JsonObject coupon = Backend.find(backend.list("coupons"), "promotionCouponId", promotionCouponId);
        if (coupon == null) {
            throw new Backend.Fail("优惠券不存在");
        }
        return coupon;
    }

    private static boolean valid(JsonObject coupon) {
        return coupon.get("endTime").getAsLong() > System.currentTimeMillis();
    }

    /** Whether the coupon applies to the item: one with no items listed applies to all. */
    private static boolean appliesTo(JsonObject coupon, String itemId) {
        JsonArray items = coupon.getAsJsonArray("itemIds");
        return items.size() == 0 || items.contains(new com.google.gson.JsonPrimitive(itemId));
    }

    /** The guide's coupons: the merchant's, less those the guide deleted; valid ("1") or expired ("2"). */
    private static List<JsonObject> ofGuide(Backend backend, JsonObject guide, String type) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray hidden = guide.has("deletedCoupons") ? guide.getAsJsonArray("deletedCoupons") : new JsonArray();
        for (JsonElement e : backend.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Backend.str(c, "merchantId").equals(Backend.str(guide, "merchantId")) && !hidden.contains(c.get("promotionCouponId"))
                    && valid(c) == "1".equals(type)) {
                JsonObject bean = c.deepCopy();
                bean.addProperty("promotionCouponMemberId", Backend.str(c, "promotionCouponId"));
                result.add(bean);
            }
        }
        return result;
    }

    private static void give(Backend backend, JsonObject guide, String promotionCouponId, String memberId) {
        JsonObject coupon = coupon(backend, promotionCouponId);
        if (!valid(coupon)) {
            throw new Backend.Fail("优惠券已过期");
        }
        if (MemberRoutes.ofGuide(backend, guide).stream().noneMatch(m -> Backend.str(m, "memberId").equals(memberId))) {
            throw new Backend.Fail("会员不存在");
        }
        int left = Integer.parseInt(Backend.str(coupon, "totalQuantity"));
        if (left <= 0) {
            throw new Backend.Fail("优惠券已发完");
        }
        coupon.addProperty("totalQuantity", String.valueOf(left - 1));
        JsonObject held = new JsonObject();
        held.addProperty("id", backend.newId());
        held.addProperty("memberId", memberId);
        held.addProperty("promotionCouponId", promotionCouponId);
        held.addProperty("used", false);
        backend.list("memberCoupons").add(held);
    }

    private static List<JsonObject> heldBy(Backend backend, String memberId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : backend.list("memberCoupons")) {
            JsonObject held = e.getAsJsonObject();
            if (Backend.str(held, "memberId").equals(memberId) && !held.get("used").getAsBoolean()) {
                result.add(held);
            }
        }
        return result;
    }

    /** Uses the member's coupon on a bill of that amount and gives its discount. */
    static BigDecimal redeem(Backend backend, String memberCouponId, String memberId, BigDecimal amount) {
        JsonObject held = Backend.find(backend.list("memberCoupons"), "id", memberCouponId);
        if (held == null || !Backend.str(held, "memberId").equals(memberId) || held.get("used").getAsBoolean()) {
            throw new Backend.Fail("优惠券不可用");
        }
        JsonObject coupon = coupon(backend, Backend.str(held, "promotionCouponId"));
        if (!valid(coupon) || amount.compareTo(new BigDecimal(Backend.str(coupon, "meetAmount"))) < 0) {
            throw new Backend.Fail("优惠券不可用");
        }
        held.addProperty("used", true);
        return new BigDecimal(Backend.str(coupon, "discountAmount"));
    }

    static void register(Backend backend) {
        backend.route("guide/promotion/getGuideMemberCouponList", r -> ofGuide(backend, r.guide(), r.param("type")));

        // Only an expired coupon ("2") leaves the guide's wallet.
        backend.route("guide/promotion/memberCouponDelete", r -> {
            JsonObject guide = r.guide();
            String id = r.param("promotionCouponMemberId");
            if (!"2".equals(r.param("type")) || valid(coupon(backend, id))) {
                throw new Backend.Fail("只能删除已失效的优惠券");
            }
            if (!guide.has("deletedCoupons")) {
                guide.add("deletedCoupons", new JsonArray());
            }
            guide.getAsJsonArray("deletedCoupons").add(id);
            return null;
        });

        // Each coupon the member holds unused, once, with how many of it they hold.
        backend.route("guide/promotion/getRestGuideMemberCouponList", r -> {
            r.guide();
            Map<String, JsonObject> result = new LinkedHashMap<>();
            for (JsonObject held : heldBy(backend, r.param("memberId"))) {
                JsonObject bean = result.computeIfAbsent(Backend.str(held, "promotionCouponId"), id -> {
                    JsonObject coupon = coupon(backend, id).deepCopy();
                    coupon.addProperty("promotionCouponMemberId", Backend.str(held, "id"));
                    coupon.addProperty("price", Backend.str(coupon, "discountAmount"));
                    coupon.addProperty("totalQuantity", 0);
                    return coupon;
                });
                bean.addProperty("totalQuantity", bean.get("totalQuantity").getAsInt() + 1);
            }
            return result.values();
        });

        backend.route("guide/promotion/addGuideToMemberCoupons", r -> {
            JsonObject guide = r.guide();
            JsonObject body = r.json.getAsJsonObject();
            for (JsonElement id : body.getAsJsonArray("promotionCouponIds")) {
                give(backend, guide, id.getAsString(), Backend.str(body, "memberId"));
            }
            return null;
        });

        backend.route("guide/promotion/addGuidePromotionToMember", r -> {
            JsonObject guide = r.guide();
            JsonObject body = r.json.getAsJsonObject();
            for (JsonElement memberId : body.getAsJsonArray("memberIds")) {
                give(backend, guide, Backend.str(body, "promotionCouponId"), memberId.getAsString());
            }
            return null;
        });

        // The guide's members, each with how many of that coupon they hold unused.
        backend.route("guide/promotion/getGuidePromotionMemberKBList", r -> {
            String couponId = r.param("promotionCouponId");
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject m : MemberRoutes.ofGuide(backend, r.guide())) {
                JsonObject record = MemberRoutes.record(backend, m);
                record.addProperty("count", String.valueOf(heldBy(backend, Backend.str(m, "memberId")).stream()
                        .filter(h -> Backend.str(h, "promotionCouponId").equals(couponId)).count()));
                records.add(record);
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/promotion/getPromotionItemList", r -> {
            JsonObject guide = r.guide();
            JsonObject coupon = coupon(backend, r.param("promotionCouponId"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : backend.list("goods")) {
                if (appliesTo(coupon, Backend.str(e.getAsJsonObject(), "itemId"))) {
                    JsonObject item = Orders.listing(e.getAsJsonObject());
                    item.addProperty("invitationCode", Backend.str(guide, "invitationCode"));
                    item.addProperty("saleVolume", String.valueOf(GoodsRoutes.sold(backend).getOrDefault(Backend.str(item, "itemId"), 0)));
                    items.add(item);
                }
            }
            return Backend.page(items, r.intParam("current", 1), r.intParam("size", 10));
        });

        // The member's unused, valid coupons whose threshold the bill's applicable lines reach.
        backend.route("guide/promotion/getGuideOrderMemberCouponList", r -> {
            r.guide();
            JsonObject body = r.json.getAsJsonObject();
            Orders orders = new Orders(backend);
            JsonArray result = new JsonArray();
            for (JsonObject held : heldBy(backend, Backend.str(body, "memberId"))) {
                JsonObject coupon = coupon(backend, Backend.str(held, "promotionCouponId"));
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonElement e : body.getAsJsonArray("promotionOrderDto")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject sku = orders.sku(Backend.str(line, "skuId"));
                    if (sku != null && appliesTo(coupon, Backend.str(line, "itemId"))) {
                        amount = amount.add(new BigDecimal(Backend.str(sku, "price")).multiply(new BigDecimal(line.get("buyNum").getAsInt())));
                    }
                }
                if (valid(coupon) && amount.compareTo(new BigDecimal(Backend.str(coupon, "meetAmount"))) >= 0) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("couponId", Backend.str(held, "id"));
                    bean.addProperty("name", Backend.str(coupon, "name"));
                    result.add(bean);
                }
            }
            return result;
        });
    }
}
