/*
 * Part of the backend stand-in: the goods of the guide's shop: the list (search, sort, price range,
 * goods type, paging), its filter conditions, an item's SKUs and the SKU a barcode names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    /** Units of each item in paid orders. */
    static Map<String, Integer> sold(Backend backend) {
        Map<String, Integer> sold = new HashMap<>();
        for (JsonElement e : backend.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Orders.paid(o)) {
                for (JsonElement line : o.getAsJsonArray("lines")) {
                    sold.merge(Backend.str(line.getAsJsonObject(), "itemId"), line.getAsJsonObject().get("goodsNum").getAsInt(), Integer::sum);
                }
            }
        }
        return sold;
    }

    static void register(Backend backend) {
        // filterType 2: price high to low, 3: low to high, 4: best selling; otherwise the shop's order
        backend.route("guide/goods/guideGoodList", r -> {
            JsonObject guide = r.guide();
            String name = r.param("itemName", "");
            String low = r.param("priceLowerLimit", "");
            String cap = r.param("priceCap", "");
            String type = r.param("goodsType", "");
            Map<String, Integer> sold = sold(backend);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : backend.list("goods")) {
                JsonObject item = Orders.listing(e.getAsJsonObject());
                BigDecimal price = new BigDecimal(Backend.str(item, "optionPrice"));
                if (!Backend.str(item, "itemName").contains(name)
                        || !low.isEmpty() && price.compareTo(new BigDecimal(low)) < 0
                        || !cap.isEmpty() && price.compareTo(new BigDecimal(cap)) > 0
                        || !type.isEmpty() && !Backend.str(item, "goodsType").equals(type)) {
                    continue;
                }
                item.addProperty("saleVolume", String.valueOf(sold.getOrDefault(Backend.str(item, "itemId"), 0)));
                item.addProperty("invitationCode", Backend.str(guide, "invitationCode"));
                items.add(item);
            }
            Comparator<JsonObject> byPrice = Comparator.comparing(i -> new BigDecimal(Backend.str(i, "optionPrice")));
            switch (r.param("filterType", "")) {
                case "2":
                    items.sort(byPrice.reversed());
                    break;
                case "3":
                    items.sort(byPrice);
                    break;
                case "4":
                    items.sort(Comparator.comparingInt((JsonObject i) -> -Integer.parseInt(Backend.str(i, "saleVolume"))));
                    break;
                default:
                    break;
            }
            return Backend.page(items, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/goods/getGuideFilterCondition", r -> {
            r.guide();
            Map<String, String> categories = new LinkedHashMap<>();
            Map<String, String> brands = new LinkedHashMap<>();
            for (JsonElement e : backend.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                categories.put(Backend.str(g, "categoryId"), Backend.str(g, "categoryName"));
                brands.put(Backend.str(g, "brandId"), Backend.str(g, "brandName"));
            }
            JsonArray categoryList = new JsonArray();
            categories.forEach((id, n) -> {
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", id);
                c.addProperty("categoryName", n);
                categoryList.add(c);
            });
            JsonArray brandList = new JsonArray();
            brands.forEach((id, n) -> {
                JsonObject b = new JsonObject();
                b.addProperty("brandId", id);
                b.addProperty("brandName", n);
                brandList.add(b);
            });
            JsonObject data = new JsonObject();
            data.add("hostCategoryList", categoryList);
            data.add("hostBrandList", brandList);
            data.add("rewardIntervalList", new JsonArray());
            return data;
        });

        // The SKUs, and per attribute ("规格:900g") the values offered.
        backend.route("guide/goods/guideGoodSkuList", r -> {
            r.guide();
            JsonObject goods = Backend.find(backend.list("goods"), "itemId", r.param("itemId"));
            if (goods == null) {
                throw new Backend.Fail("商品不存在");
            }
            JsonArray skus = new JsonArray();
            Map<String, JsonArray> values = new LinkedHashMap<>();
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject().deepCopy();
                sku.addProperty("itemId", Backend.str(goods, "itemId"));
                skus.add(sku);
                for (String pair : Backend.str(sku, "saleValues").split(";")) {
                    String[] kv = pair.split(":", 2);
                    JsonArray list = values.computeIfAbsent(kv[0], k -> new JsonArray());
                    if (kv.length == 2 && !list.contains(new com.google.gson.JsonPrimitive(kv[1]))) {
                        list.add(kv[1]);
                    }
                }
            }
            JsonArray groups = new JsonArray();
            values.forEach((n, v) -> {
                JsonObject group = new JsonObject();
                group.addProperty("name", n);
                group.add("values", v);
                groups.add(group);
            });
            JsonObject data = new JsonObject();
            data.add("guideGoodsSkuVos", skus);
            data.add("guideGoodsSkuArrListVos", groups);
            return data;
        });

        // The mini-program code of a page for a goods item: a QR image of the page with the item and
        // the guide's invitation code, kept under the name the reply gives.
        backend.route("wechat/system/generateWechatQRCode", r -> {
            r.guide();
            String content = r.param("page") + "?goodsId=" + r.param("goodsId") + "&merchantId=" + r.param("merchantId", "")
                    + "&invitationCode=" + r.param("inviteeInvitationCode", "");
            try {
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                        .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 280, 280);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(280, 280, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
                for (int x = 0; x < 280; x++) {
                    for (int y = 0; y < 280; y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                    }
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                String name = "qrcode/" + r.param("goodsId") + "-" + backend.newId() + ".png";
                backend.files.put(name, png.toByteArray());
                return name;
            } catch (com.google.zxing.WriterException | java.io.IOException e) {
                throw new Backend.Fail(e.toString());
            }
        });

        backend.route("guide/goods/getItemByBarCode", r -> {
            r.guide();
            String barCode = r.param("barCode").trim();
            for (JsonElement e : backend.list("goods")) {
                JsonObject goods = e.getAsJsonObject();
                JsonObject sku = Backend.find(goods.getAsJsonArray("skus"), "barCode", barCode);
                if (sku != null) {
                    JsonObject item = sku.deepCopy();
                    item.addProperty("itemId", Backend.str(goods, "itemId"));
                    item.addProperty("itemName", Backend.str(goods, "itemName"));
                    return item;
                }
            }
            throw new Backend.Fail("未找到该条形码对应的商品");
        });
    }
}
