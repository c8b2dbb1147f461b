/*
 * Part of the backend stand-in: the orders of the data, their amounts and the shape the app's
 * order beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class Orders {
    private final Backend backend;

    Orders(Backend backend) {
        this.backend = backend;
    }

    JsonObject goods(String itemId) {
        return Backend.find(backend.list("goods"), "itemId", itemId);
    }

    JsonObject sku(String skuId) {
        for (JsonElement goods : backend.list("goods")) {
            JsonObject sku = Backend.find(goods.getAsJsonObject().getAsJsonArray("skus"), "skuId", skuId);
            if (sku != null) {
                return sku;
            }
        }
        return null;
    }

    /** An item as the goods lists read it: its price range and stock from its SKUs. */
    static JsonObject listing(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.remove("skus");
        BigDecimal min = null;
        BigDecimal max = null;
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            BigDecimal price = new BigDecimal(e.getAsJsonObject().get("price").getAsString());
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            stock += e.getAsJsonObject().get("stockNumber").getAsInt();
        }
        item.addProperty("optionPrice", min == null ? "0.00" : min.toPlainString());
        item.addProperty("minOptionPrice", min == null ? "0.00" : min.toPlainString());
        item.addProperty("maxOptionPrice", max == null ? "0.00" : max.toPlainString());
        item.addProperty("totalStockNumber", stock);
        return item;
    }

    /** Not waiting for payment, nor cancelled (90) or closed (99). */
    static boolean paid(JsonObject order) {
        int state = order.get("orderState").getAsInt();
        return state != 10 && state != 90 && state != 99;
    }

    /** The lines' prices times their counts, plus freight, less the coupon's discount. */
    static BigDecimal total(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            total = total.add(new BigDecimal(l.get("price").getAsString()).multiply(new BigDecimal(l.get("goodsNum").getAsInt())));
        }
        total = total.add(new BigDecimal(Backend.str(order, "actutalFreight").isEmpty() ? "0" : Backend.str(order, "actutalFreight")));
        if (!Backend.str(order, "discount").isEmpty()) {
            total = total.subtract(new BigDecimal(Backend.str(order, "discount")));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    List<JsonObject> ofGuide(String guideId) {
        return of("guideId", guideId);
    }

    List<JsonObject> ofMember(String memberId) {
        return of("memberId", memberId);
    }

    /** The orders whose field holds that value, newest first. */
    private List<JsonObject> of(String field, String value) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : backend.list("orders")) {
            if (Backend.str(e.getAsJsonObject(), field).equals(value)) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("orderTime").getAsLong(), a.get("orderTime").getAsLong()));
        return orders;
    }

    /** An order as the list beans read it: its figures and goods lines. */
    JsonObject record(JsonObject order) {
        JsonObject record = order.deepCopy();
        record.remove("lines");
        JsonArray details = new JsonArray();
        int count = 0;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            JsonObject goods = goods(Backend.str(l, "itemId"));
            JsonObject sku = sku(Backend.str(l, "skuId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("itemId", Backend.str(l, "itemId"));
            detail.addProperty("skuId", Backend.str(l, "skuId"));
            detail.addProperty("itemName", goods == null ? "" : Backend.str(goods, "itemName"));
            detail.addProperty("itemImage", goods == null ? "" : Backend.str(goods, "itemImage"));
            detail.addProperty("specification", sku == null ? "" : Backend.str(sku, "saleValues"));
            detail.addProperty("goodsNum", l.get("goodsNum").getAsInt());
            detail.addProperty("optionPrice", Backend.str(l, "price"));
            detail.addProperty("defaultPrice", Backend.str(l, "price"));
            detail.addProperty("goodPreferentialPrice", Backend.str(l, "price"));
            details.add(detail);
            count += l.get("goodsNum").getAsInt();
        }
        record.add("orderDetailVos", details);
        record.addProperty("totalGoodsNum", String.valueOf(count));
        record.addProperty("orderPayTotal", total(order).toPlainString());
        return record;
    }
}
