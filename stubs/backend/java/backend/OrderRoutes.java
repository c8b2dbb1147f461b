/*
 * Part of the backend stand-in: the guide's trade orders by state, an order's detail and its
 * logistics, cancelling, the store's delivery orders, pickup by code, and the guide's stores.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderRoutes {
    private OrderRoutes() {
    }

    private static JsonObject order(Backend backend, String orderId) {
        JsonObject order = Backend.find(backend.list("orders"), "orderId", orderId);
        if (order == null) {
            throw new Backend.Fail("订单不存在");
        }
        return order;
    }

    /** Moves the order from one state to the next, or refuses with the message. */
    private static Object advance(JsonObject order, int from, int to, String refused) {
        if (order.get("orderState").getAsInt() != from) {
            throw new Backend.Fail(refused);
        }
        order.addProperty("orderState", to);
        return null;
    }

    private static List<JsonObject> filtered(List<JsonObject> orders, Backend.Request r) {
        int state = r.intParam("orderState", -1);
        int type = r.intParam("orderType", -1);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : orders) {
            if ((state == -1 || o.get("orderState").getAsInt() == state) && (type == -1 || o.get("orderType").getAsInt() == type)) {
                result.add(o);
            }
        }
        return result;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static void register(Backend backend) {
        Orders orders = new Orders(backend);

        backend.route("guide/transaction/guideOrders", r -> {
            List<JsonElement> page = new ArrayList<>();
            for (JsonObject o : filtered(orders.ofGuide(Backend.str(r.guide(), "guideId")), r)) {
                page.add(orders.record(o));
            }
            return Backend.page(page, r.intParam("current", 1), r.intParam("size", 10));
        });

        // The delivery orders of the guide's store, with the store's and the receiver's coordinates.
        backend.route("guide/transaction/guideDeliveryOrders", r -> {
            String storeId = Backend.str(r.guide(), "storeId");
            List<JsonObject> ofStore = new ArrayList<>();
            for (JsonElement e : backend.list("orders")) {
                if (Backend.str(e.getAsJsonObject(), "storeId").equals(storeId)) {
                    ofStore.add(e.getAsJsonObject());
                }
            }
            JsonObject store = Backend.find(backend.list("stores"), "storeId", storeId);
            List<JsonElement> page = new ArrayList<>();
            for (JsonObject o : filtered(ofStore, r)) {
                JsonObject record = orders.record(o);
                record.addProperty("storeLng", Backend.str(store, "longitude"));
                record.addProperty("storeLat", Backend.str(store, "latitude"));
                page.add(record);
            }
            return Backend.page(page, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("app/payment/mobile/order/cancelOrder4Guide", r -> {
            r.guide();
            return advance(order(backend, r.param("storeOrderId")), 10, 90, "订单不可取消");
        });

        backend.route("guide/transaction/merchantDeliveryOrder/Delivery/{orderId}", r -> {
            r.guide();
            return advance(order(backend, r.param("orderId")), 20, 30, "订单不是待配送状态");
        });

        backend.route("guide/transaction/guideOrder/{orderId}", r -> {
            r.guide();
            JsonObject order = order(backend, r.param("orderId"));
            JsonObject detail = orders.record(order);
            detail.add("appOrderDetailVoList", detail.remove("orderDetailVos"));
            BigDecimal goods = BigDecimal.ZERO;
            for (JsonElement line : order.getAsJsonArray("lines")) {
                JsonObject l = line.getAsJsonObject();
                goods = goods.add(new BigDecimal(Backend.str(l, "price")).multiply(new BigDecimal(l.get("goodsNum").getAsInt())));
            }
            detail.addProperty("afterGoodsDiscountAmount", goods.toPlainString());
            detail.addProperty("preferentialAmount", Backend.str(order, "discount").isEmpty() ? "0" : Backend.str(order, "discount"));
            long orderTime = order.get("orderTime").getAsLong();
            detail.addProperty("orderTime", time(orderTime));
            detail.addProperty("payTime", Orders.paid(order) ? time(orderTime + 60_000) : "");
            detail.addProperty("systemTime", String.valueOf(System.currentTimeMillis()));
            detail.addProperty("deadLine", String.valueOf(orderTime + 15 * 86_400_000L));
            JsonObject store = Backend.find(backend.list("stores"), "storeId", Backend.str(order, "storeId"));
            detail.addProperty("position", store == null ? "" : Backend.str(store, "navigationAddress"));
            JsonObject member = Backend.find(backend.list("members"), "memberId", Backend.str(order, "memberId"));
            JsonObject address = order.has("address") ? order.getAsJsonObject("address").deepCopy() : new JsonObject();
            if (!address.has("address")) {
                address.addProperty("name", Backend.str(order, "memberName"));
                address.addProperty("telephone", Backend.str(order, "telephone"));
                address.addProperty("districtName", "");
                address.addProperty("address", Backend.str(order, "orderAddressDetail"));
            }
            detail.add("orderAddressDto", address);
            detail.addProperty("memberLevel", member == null ? "" : Backend.str(member, "gradeLevel"));
            return detail;
        });

        // The tracking of the order shipped under that number: state 3 (signed) once received, else 0 (on the way).
        backend.route("guide/transport/getExpressInfo", r -> {
            r.guide();
            JsonArray result = new JsonArray();
            JsonObject order = Backend.find(backend.list("orders"), "logisticsNo", r.param("number"));
            if (order != null) {
                JsonObject info = new JsonObject();
                info.addProperty("state", order.get("orderState").getAsInt() >= 50 ? "3" : "0");
                info.addProperty("number", r.param("number"));
                info.addProperty("company", r.param("company"));
                info.add("dataList", order.getAsJsonArray("tracking"));
                result.add(info);
            }
            return result;
        });

        // A pickup order of the guide's store that waits for pickup under that code.
        backend.route("guide/transaction/pickOrder", r -> {
            String storeId = Backend.str(r.guide(), "storeId");
            JsonObject order = Backend.find(backend.list("orders"), "pickUpCode", r.param("pickUpCode").trim());
            if (order == null || !Backend.str(order, "storeId").equals(storeId)) {
                throw new Backend.Fail("提货码无效");
            }
            JsonObject bean = orders.record(order);
            bean.add("posOrderDetails", bean.remove("orderDetailVos"));
            bean.addProperty("orderState", Backend.str(order, "orderState"));
            bean.addProperty("orderTimeStr", time(order.get("orderTime").getAsLong()));
            return bean;
        });

        backend.route("guide/transaction/pickOrder/pickUp", r -> {
            r.guide();
            return advance(order(backend, r.param("orderId")), 30, 50, "订单不是待自提状态");
        });

        // A bill opened for a member: one order of the guide's store, waiting for payment, with the
        // SKUs' prices, the member coupon's discount and, for mail, the address chosen.
        backend.route("app/payment/mobile/order/orderSubmit4Guide", r -> {
            JsonObject guide = r.guide();
            JsonObject body = r.json.getAsJsonObject();
            JsonObject member = MemberRoutes.member(backend, Backend.str(body, "memberId"));
            boolean pickUp = "1".equals(Backend.str(body, "pickUpFlag"));
            JsonObject address = Backend.find(backend.list("addresses"), "id", Backend.str(body, "orderAddressId"));
            if (!pickUp && address == null) {
                throw new Backend.Fail("请选择收货地址");
            }
            JsonObject storeOrder = body.getAsJsonArray("storeOrderDtos").get(0).getAsJsonObject();
            JsonArray lines = new JsonArray();
            for (JsonElement e : storeOrder.getAsJsonArray("orderGoodParamsDtos")) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject sku = orders.sku(Backend.str(wanted, "skuId"));
                int count = wanted.get("buyNum").getAsInt();
                if (sku == null || sku.get("stockNumber").getAsInt() < count) {
                    throw new Backend.Fail(sku == null ? "商品不存在" : "库存不足");
                }
                sku.addProperty("stockNumber", sku.get("stockNumber").getAsInt() - count);
                JsonObject line = new JsonObject();
                line.addProperty("itemId", Backend.str(wanted, "itemId"));
                line.addProperty("skuId", Backend.str(wanted, "skuId"));
                line.addProperty("goodsNum", count);
                line.addProperty("price", Backend.str(sku, "price"));
                lines.add(line);
            }
            JsonObject order = new JsonObject();
            String orderId = backend.newId();
            order.addProperty("orderId", orderId);
            order.addProperty("orderNo", "SO0000" + orderId);
            order.addProperty("guideId", Backend.str(guide, "guideId"));
            order.addProperty("storeId", Backend.str(guide, "storeId"));
            order.addProperty("memberId", Backend.str(member, "memberId"));
            order.addProperty("memberName", Backend.str(member, "nickName"));
            order.addProperty("telephone", Backend.str(member, "telephone"));
            order.addProperty("orderState", 10);
            order.addProperty("orderType", pickUp ? 3 : 1);
            order.addProperty("orderTime", System.currentTimeMillis());
            order.addProperty("actutalFreight", "0.00");
            order.addProperty("memo", Backend.str(body, "memo"));
            order.add("lines", lines);
            if (pickUp) {
                order.addProperty("pickUpCode", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
            } else {
                JsonObject to = new JsonObject();
                to.addProperty("name", Backend.str(address, "name"));
                to.addProperty("telephone", Backend.str(address, "telephone"));
                to.addProperty("districtName", "");
                to.addProperty("address", Backend.str(address, "address"));
                order.add("address", to);
            }
            String coupon = Backend.str(storeOrder, "storePromotionId");
            if (!coupon.isEmpty()) {
                order.addProperty("discount", CouponRoutes.redeem(backend, coupon, Backend.str(member, "memberId"), Orders.total(order)).toPlainString());
            }
            backend.list("orders").add(order);
            JsonObject submitted = new JsonObject();
            submitted.addProperty("id", orderId);
            submitted.addProperty("orderNo", Backend.str(order, "orderNo"));
            submitted.addProperty("payPrice", Orders.total(order).toPlainString());
            return submitted;
        });

        // "1" once the order is paid, else "0".
        backend.route("app/payment/mobile/order/queryOrderWhetherPaidByTotalOrderId4Guide", r -> {
            r.guide();
            return Orders.paid(order(backend, r.param("totalOrderId"))) ? "1" : "0";
        });

        backend.route("guide/manager/getStoreListByUserId", r -> {
            String merchantId = Backend.str(r.guide(), "merchantId");
            List<JsonElement> stores = new ArrayList<>();
            for (JsonElement e : backend.list("stores")) {
                if (Backend.str(e.getAsJsonObject(), "merchantId").equals(merchantId)) {
                    stores.add(e);
                }
            }
            return Backend.page(stores, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("app/merchantInfo/store/{storeId}", r -> {
            r.guide();
            JsonObject store = Backend.find(backend.list("stores"), "storeId", r.param("storeId"));
            if (store == null) {
                throw new Backend.Fail("门店不存在");
            }
            JsonObject detail = store.deepCopy();
            detail.addProperty("position", Backend.str(store, "navigationAddress"));
            detail.addProperty("logUrl", Backend.str(store, "logoUrl"));
            JsonObject info = new JsonObject();
            info.addProperty("storeTele", Backend.str(store, "telephone"));
            info.addProperty("openTime", Backend.str(store, "openTime"));
            info.add("storeServices", store.has("services") ? store.get("services") : new JsonArray());
            info.add("openWeeks", store.has("openWeeks") ? store.get("openWeeks") : new JsonArray());
            detail.add("storeSomeInfo", info);
            return detail;
        });
    }
}
