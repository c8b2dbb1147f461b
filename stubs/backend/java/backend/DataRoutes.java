/*
 * Part of the backend stand-in: the guide's data center (settlement figures and the day, week or
 * month figures), the guide's team (members and the counselors the guide invited), and the clerks
 * and cashiers of the merchant's stores.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DataRoutes {
    private DataRoutes() {
    }

    private static final long WEEK = 7 * 86_400_000L;

    /** The paid total of the guide's orders placed in [from, to). */
    private static BigDecimal sales(Orders orders, String guideId, long from, long to) {
        return sales(orders.ofGuide(guideId), from, to);
    }

    /** The paid total of the orders placed in [from, to). */
    private static BigDecimal sales(List<JsonObject> orderList, long from, long to) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orderList) {
            long t = o.get("orderTime").getAsLong();
            if (Orders.paid(o) && t >= from && t < to) {
                total = total.add(Orders.total(o));
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The members or orders of the list in the guide's scope, as the data center's notes say: type 0
     * the guide's own, type 1 the store's, type 2 (an area manager) those of the merchant's stores.
     */
    private static List<JsonObject> scoped(Backend backend, JsonObject guide, String list) {
        String type = Backend.str(guide, "type");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : backend.list(list)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject store = type.equals("2") ? Backend.find(backend.list("stores"), "storeId", Backend.str(item, "storeId")) : null;
            boolean in = type.equals("1") ? Backend.str(item, "storeId").equals(Backend.str(guide, "storeId"))
                    : type.equals("2") ? store != null && Backend.str(store, "merchantId").equals(Backend.str(guide, "merchantId"))
                    : Backend.str(item, "guideId").equals(Backend.str(guide, "guideId"));
            if (in) {
                result.add(item);
            }
        }
        return result;
    }

    private static List<JsonObject> counselors(Backend backend, JsonObject guide) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : backend.list("guides")) {
            if (Backend.str(e.getAsJsonObject(), "inviterGuideId").equals(Backend.str(guide, "guideId"))) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    private static String ratio(long part, long whole) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part).divide(BigDecimal.valueOf(whole), 4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** type 1: by the time joined, otherwise by the amount spent; sort 1 highest first. */
    private static JsonObject team(Backend backend, Backend.Request r, List<JsonObject> records) {
        Comparator<JsonObject> order = r.intParam("type", 0) == 1
                ? Comparator.comparingLong(m -> Long.parseLong(Backend.str(m, "createdTime")))
                : Comparator.comparing(m -> new BigDecimal(Backend.str(m, "totalConsume")));
        records.sort(r.intParam("sort", 1) == 1 ? order.reversed() : order);
        JsonObject guide = r.guide();
        JsonObject data = new JsonObject();
        data.addProperty("totalMemberCount", String.valueOf(MemberRoutes.ofGuide(backend, guide).size()));
        data.addProperty("totalConsultant", String.valueOf(counselors(backend, guide).size()));
        data.add("memberDtoList", Backend.page(records, r.intParam("current", 1), r.intParam("size", 10)));
        return data;
    }

    static void register(Backend backend) {
        Orders orders = new Orders(backend);

        backend.route("guide/guideInfo/getSettlementData", r -> {
            JsonObject guide = r.guide();
            long today = HomeRoutes.periodStart(0);
            long month = HomeRoutes.periodStart(2);
            long now = System.currentTimeMillis();
            BigDecimal commission = BigDecimal.ZERO;
            for (JsonElement e : guide.has("flows") ? guide.getAsJsonArray("flows") : new JsonArray()) {
                JsonObject flow = e.getAsJsonObject();
                if (flow.get("flowType").getAsInt() == 1 && flow.get("createdMillis").getAsLong() >= month) {
                    commission = commission.add(new BigDecimal(Backend.str(flow, "amount")));
                }
            }
            List<JsonObject> members = scoped(backend, guide, "members");
            List<JsonObject> sold = scoped(backend, guide, "orders");
            List<JsonObject> counselors = counselors(backend, guide);
            JsonObject consume = new JsonObject();
            consume.addProperty("todayMoney", sales(sold, today, Long.MAX_VALUE).toPlainString());
            consume.addProperty("yesterdayMoney", sales(sold, today - 86_400_000L, today).toPlainString());
            JsonObject data = new JsonObject();
            data.addProperty("monthCommission", commission.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.addProperty("monthSale", sales(sold, month, Long.MAX_VALUE).toPlainString());
            data.add("consumeDataVo", consume);
            data.addProperty("newMemberWeek", String.valueOf(members.stream().filter(m -> m.get("joinTime").getAsLong() > now - WEEK).count()));
            data.addProperty("memberTotalCount", String.valueOf(members.size()));
            data.addProperty("newConsultantWeek", String.valueOf(counselors.stream()
                    .filter(g -> g.has("joinTime") && g.get("joinTime").getAsLong() > now - WEEK).count()));
            data.addProperty("consultantTotalCount", String.valueOf(counselors.size()));
            return data;
        });

        // Visitors are the members seen in the period; buyers those with a paid order in it.
        backend.route("guide/member/getDailyData", r -> {
            JsonObject guide = r.guide();
            long from = HomeRoutes.periodStart(r.intParam("type", 0));
            long visitors = scoped(backend, guide, "members").stream().filter(m -> m.get("lastViewTime").getAsLong() >= from).count();
            List<String> buyers = new ArrayList<>();
            List<String> earlierBuyers = new ArrayList<>();
            long paidOrders = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject o : scoped(backend, guide, "orders")) {
                if (!Orders.paid(o)) {
                    continue;
                }
                String member = Backend.str(o, "memberId");
                if (o.get("orderTime").getAsLong() >= from) {
                    paidOrders++;
                    amount = amount.add(Orders.total(o));
                    if (!buyers.contains(member)) {
                        buyers.add(member);
                    }
                } else {
                    earlierBuyers.add(member);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("visitorNum", String.valueOf(visitors));
            data.addProperty("dealNum", String.valueOf(buyers.size()));
            data.addProperty("backRatio", ratio(buyers.stream().filter(earlierBuyers::contains).count(), buyers.size()));
            data.addProperty("paymentOrder", String.valueOf(paidOrders));
            data.addProperty("paymentAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.addProperty("transformRatio", ratio(buyers.size(), visitors));
            return data;
        });

        backend.route("guide/member/team/getMemberListIsGuideDirectly", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject m : MemberRoutes.ofGuide(backend, r.guide())) {
                JsonObject record = MemberRoutes.record(backend, m);
                record.addProperty("createdTime", Backend.str(m, "joinTime"));
                record.addProperty("totalConsume", LabelRoutes.consumed(backend, m).toPlainString());
                records.add(record);
            }
            return team(backend, r, records);
        });

        backend.route("guide/member/team/getCounselorListIsGuideDirectly", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject g : counselors(backend, r.guide())) {
                JsonObject record = new JsonObject();
                record.addProperty("id", Backend.str(g, "guideId"));
                record.addProperty("nickName", Backend.str(g, "realName"));
                record.addProperty("smallIcon", Backend.str(g, "smallIcon"));
                record.addProperty("telephone", Backend.str(g, "telephone"));
                record.addProperty("createdTime", Backend.str(g, "joinTime"));
                record.addProperty("totalConsume", sales(orders, Backend.str(g, "guideId"), 0, Long.MAX_VALUE).toPlainString());
                records.add(record);
            }
            return team(backend, r, records);
        });

        backend.route("guide/accountInfo/getStoreQueryList", r -> {
            JsonObject guide = r.guide();
            JsonArray stores = new JsonArray();
            for (JsonElement e : backend.list("stores")) {
                if (Backend.str(e.getAsJsonObject(), "merchantId").equals(Backend.str(guide, "merchantId"))) {
                    stores.add(e);
                }
            }
            return stores;
        });

        // type 1: the guides of the store, with their sales of the last 30 days; 2: its cashiers with what they took in.
        // No store named: a type-1 guide's own store (she has no store picker), else all the merchant's stores.
        backend.route("guide/accountInfo/clerkPageList", r -> {
            JsonObject guide = r.guide();
            String storeId = r.param("storeId", Backend.str(guide, "type").equals("1") ? Backend.str(guide, "storeId") : "");
            boolean cashiers = r.intParam("type", 1) == 2;
            List<JsonElement> records = new ArrayList<>();
            for (JsonElement e : backend.list(cashiers ? "cashiers" : "guides")) {
                JsonObject clerk = e.getAsJsonObject();
                JsonObject store = Backend.find(backend.list("stores"), "storeId", Backend.str(clerk, "storeId"));
                if (store == null || !Backend.str(store, "merchantId").equals(Backend.str(guide, "merchantId"))
                        || !storeId.isEmpty() && !storeId.equals(Backend.str(store, "storeId"))) {
                    continue;
                }
                JsonObject record = new JsonObject();
                record.addProperty("id", cashiers ? Backend.str(clerk, "id") : Backend.str(clerk, "guideId"));
                record.addProperty("realName", Backend.str(clerk, "realName"));
                record.addProperty("clerkLogo", Backend.str(clerk, "smallIcon"));
                record.addProperty("storeName", Backend.str(store, "storeName"));
                record.addProperty("payAmount", cashiers ? Backend.str(clerk, "payAmount")
                        : sales(orders, Backend.str(clerk, "guideId"), System.currentTimeMillis() - 30 * 86_400_000L, Long.MAX_VALUE).toPlainString());
                records.add(record);
            }
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });
    }
}
