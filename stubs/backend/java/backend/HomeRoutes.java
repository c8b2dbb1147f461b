/*
 * Part of the backend stand-in: the home dashboard. Every figure is computed from the data's
 * members, orders, goods, notices and messages at the time of the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private HomeRoutes() {
    }

    static long startOfDay(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The start of this day (type 0), week (1) or month (2). */
    static long periodStart(int type) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate start = type == 0 ? today : type == 1 ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : today.withDayOfMonth(1);
        return startOfDay(start);
    }

    private static long time(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsLong() : 0;
    }

    static void register(Backend backend) {
        Orders orders = new Orders(backend);

        backend.route("guide/guideInfo/basicSettings", r -> {
            JsonObject info = r.guide().deepCopy();
            info.remove("password");
            info.remove("payPassword");
            return info;
        });

        backend.route("guide/guideInfo/getGuideIndexMemberData", r -> {
            JsonObject guide = r.guide();
            String guideId = Backend.str(guide, "guideId");
            long today = periodStart(0);
            long month = periodStart(2);
            int viewed = 0;
            int joined = 0;
            for (JsonElement e : backend.list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (Backend.str(m, "guideId").equals(guideId)) {
                    viewed += time(m, "lastViewTime") >= today ? 1 : 0;
                    joined += time(m, "joinTime") >= today ? 1 : 0;
                }
            }
            int todayOrders = 0;
            int monthOrders = 0;
            BigDecimal monthSales = BigDecimal.ZERO;
            for (JsonObject o : orders.ofGuide(guideId)) {
                long t = time(o, "orderTime");
                todayOrders += t >= today ? 1 : 0;
                if (t >= month) {
                    monthOrders++;
                    monthSales = Orders.paid(o) ? monthSales.add(Orders.total(o)) : monthSales;
                }
            }
            int merchantStores = 0;
            for (JsonElement e : backend.list("stores")) {
                merchantStores += Backend.str(e.getAsJsonObject(), "merchantId").equals(Backend.str(guide, "merchantId")) ? 1 : 0;
            }
            int merchantGuides = 0;
            for (JsonElement e : backend.list("guides")) {
                merchantGuides += Backend.str(e.getAsJsonObject(), "merchantId").equals(Backend.str(guide, "merchantId")) ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("todayViewCount", String.valueOf(viewed));
            count.addProperty("todayJoinCount", String.valueOf(joined));
            count.addProperty("todayOrderCount", String.valueOf(todayOrders));
            count.addProperty("monthOrderCount", String.valueOf(monthOrders));
            count.addProperty("monthSaleMoney", monthSales.movePointRight(2).toBigInteger().toString());
            count.addProperty("monthSaleMoneyShow", monthSales.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            count.addProperty("storeNum", String.valueOf(merchantStores));
            count.addProperty("employeesNum", String.valueOf(merchantGuides));
            return count;
        });

        backend.route("guide/guideInfo/getCommonModule", r -> {
            JsonObject guide = r.guide();
            JsonArray common = guide.has("commonModules") ? guide.getAsJsonArray("commonModules") : new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement e : backend.list("modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                // 0 marks a module the guide has on the home page: the edit screen starts it selected
                module.addProperty("distinguishWhatIsInUseModule", common.contains(module.get("moduleId")) ? 0 : 1);
                all.add(module);
            }
            JsonArray mine = new JsonArray();
            for (JsonElement id : common) {
                JsonObject module = Backend.find(backend.list("modules"), "moduleId", id.getAsString()).deepCopy();
                module.addProperty("guideId", Backend.str(guide, "guideId"));
                mine.add(module);
            }
            JsonObject modules = new JsonObject();
            modules.add("roleHaveModules", all);
            modules.add("commonModuleMappingDtos", mine);
            return modules;
        });

        // dateRange "1", "2", "3": the goods most sold by the guide's store in the last 7, 30 or 90 days
        backend.route("guide/guideInfo/getGuideRecommendGoods", r -> {
            JsonObject guide = r.guide();
            int days = r.param("dateRange", "1").equals("3") ? 90 : r.param("dateRange", "1").equals("2") ? 30 : 7;
            long since = System.currentTimeMillis() - days * 86_400_000L;
            Map<String, Integer> sold = new HashMap<>();
            for (JsonElement e : backend.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Orders.paid(o) && time(o, "orderTime") >= since && Backend.str(o, "storeId").equals(Backend.str(guide, "storeId"))) {
                    for (JsonElement line : o.getAsJsonArray("lines")) {
                        sold.merge(Backend.str(line.getAsJsonObject(), "itemId"), line.getAsJsonObject().get("goodsNum").getAsInt(), Integer::sum);
                    }
                }
            }
            List<JsonObject> ranked = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sold.entrySet()) {
                JsonObject goods = orders.goods(e.getKey());
                if (goods != null) {
                    JsonObject item = Orders.listing(goods);
                    item.addProperty("saleVolume", String.valueOf(e.getValue()));
                    item.addProperty("estimatedProfit", Backend.str(goods, "estimatedReward"));
                    item.addProperty("invitationCode", Backend.str(guide, "invitationCode"));
                    ranked.add(item);
                }
            }
            ranked.sort(Comparator.comparingInt((JsonObject g) -> -g.get("saleVolume").getAsInt()).thenComparing(g -> Backend.str(g, "itemId")));
            return Backend.page(ranked, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/promotion/material/getHomeMaterial", r -> {
            r.guide();
            String storeId = r.param("storeId", "");
            JsonObject newest = null;
            for (JsonElement e : backend.list("materials")) {
                JsonObject m = e.getAsJsonObject();
                boolean visible = Backend.str(m, "storeId").isEmpty() || Backend.str(m, "storeId").equals(storeId);
                if (visible && (newest == null || time(m, "createdTime") > time(newest, "createdTime"))) {
                    newest = m;
                }
            }
            return newest;
        });

        // type 0, 1, 2: this day, week or month
        backend.route("guide/guideInfo/getGuideMemberSalesData", r -> {
            JsonObject guide = r.guide();
            long since = periodStart(r.intParam("type", 0));
            Map<String, BigDecimal> sales = new HashMap<>();
            int tradeOrders = 0;
            for (JsonElement e : backend.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Orders.paid(o) && time(o, "orderTime") >= since) {
                    sales.merge(Backend.str(o, "guideId"), Orders.total(o), BigDecimal::add);
                    tradeOrders += Backend.str(o, "guideId").equals(Backend.str(guide, "guideId")) ? 1 : 0;
                }
            }
            BigDecimal mine = sales.getOrDefault(Backend.str(guide, "guideId"), BigDecimal.ZERO);
            int rank = 1;
            for (JsonElement e : backend.list("guides")) {
                JsonObject g = e.getAsJsonObject();
                boolean sameStore = Backend.str(g, "storeId").equals(Backend.str(guide, "storeId"));
                rank += sameStore && sales.getOrDefault(Backend.str(g, "guideId"), BigDecimal.ZERO).compareTo(mine) > 0 ? 1 : 0;
            }
            int newMembers = 0;
            for (JsonElement e : backend.list("members")) {
                JsonObject m = e.getAsJsonObject();
                newMembers += Backend.str(m, "guideId").equals(Backend.str(guide, "guideId")) && time(m, "joinTime") >= since ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("salesAmount", mine.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            data.addProperty("newMembers", String.valueOf(newMembers));
            data.addProperty("tradeOrder", String.valueOf(tradeOrders));
            data.addProperty("performanceRanking", String.valueOf(rank));
            return data;
        });

        // type 0: the last 7 days; 1: the last 7 weeks; 2: the last 6 months
        backend.route("guide/guideInfo/selectDistributorSaleStatistic4HomePage", r -> {
            JsonObject guide = r.guide();
            int type = r.intParam("type", 0);
            LocalDate today = LocalDate.now(ZONE);
            List<LocalDate> starts = new ArrayList<>();
            for (int i = type == 2 ? 5 : 6; i >= 0; i--) {
                starts.add(type == 0 ? today.minusDays(i)
                        : type == 1 ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(i)
                        : today.withDayOfMonth(1).minusMonths(i));
            }
            BigDecimal[] amounts = new BigDecimal[starts.size()];
            java.util.Arrays.fill(amounts, BigDecimal.ZERO);
            for (JsonObject o : orders.ofGuide(Backend.str(guide, "guideId"))) {
                if (!Orders.paid(o)) {
                    continue;
                }
                LocalDate day = Instant.ofEpochMilli(time(o, "orderTime")).atZone(ZONE).toLocalDate();
                for (int i = starts.size() - 1; i >= 0; i--) {
                    if (!day.isBefore(starts.get(i))) {
                        amounts[i] = amounts[i].add(Orders.total(o));
                        break;
                    }
                }
            }
            DateTimeFormatter label = DateTimeFormatter.ofPattern(type == 2 ? "yyyy-MM" : "MM-dd");
            JsonArray points = new JsonArray();
            BigDecimal max = BigDecimal.ZERO;
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < starts.size(); i++) {
                JsonObject point = new JsonObject();
                point.addProperty("statisticTime", starts.get(i).format(label));
                point.addProperty("saleAmount", amounts[i].floatValue());
                points.add(point);
                max = max.max(amounts[i]);
                sum = sum.add(amounts[i]);
            }
            JsonObject data = new JsonObject();
            data.addProperty("saleAmountMax", max.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            data.addProperty("saleAmountTotal", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            data.add("distributorSaleStatisticBos", points);
            return data;
        });

        backend.route("guide/transaction/getGuideOrderListForHomePage", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject o : orders.ofGuide(Backend.str(r.guide(), "guideId"))) {
                records.add(orders.record(o));
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/message/getUnreadNumber", r -> {
            int unread = 0;
            for (JsonElement e : backend.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                unread += Backend.str(m, "guideId").equals(Backend.str(r.guide(), "guideId")) && !m.get("read").getAsBoolean() ? 1 : 0;
            }
            return unread;
        });
    }
}
