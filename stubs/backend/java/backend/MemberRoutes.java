/*
 * Part of the backend stand-in: the guide's members (lists, search, counts), their delivery
 * addresses and the districts an address is placed in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class MemberRoutes {
    private MemberRoutes() {
    }

    static List<JsonObject> ofGuide(Backend backend, JsonObject guide) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : backend.list("members")) {
            if (Backend.str(e.getAsJsonObject(), "guideId").equals(Backend.str(guide, "guideId"))) {
                members.add(e.getAsJsonObject());
            }
        }
        return members;
    }

    static JsonObject member(Backend backend, String memberId) {
        JsonObject member = Backend.find(backend.list("members"), "memberId", memberId);
        if (member == null) {
            throw new Backend.Fail("会员不存在");
        }
        return member;
    }

    /** A member as the member lists read it: the last paid order's time and the paid total of 30 days. */
    static JsonObject record(Backend backend, JsonObject member) {
        long last = 0;
        BigDecimal thirty = BigDecimal.ZERO;
        for (JsonObject o : new Orders(backend).ofMember(Backend.str(member, "memberId"))) {
            if (Orders.paid(o)) {
                long time = o.get("orderTime").getAsLong();
                last = Math.max(last, time);
                if (time > System.currentTimeMillis() - 30 * 86_400_000L) {
                    thirty = thirty.add(Orders.total(o));
                }
            }
        }
        JsonObject record = member.deepCopy();
        record.addProperty("id", Backend.str(member, "memberId"));
        record.addProperty("lastConsumeTime", last == 0 ? "" : String.valueOf(last));
        record.addProperty("thirtyConsume", thirty.setScale(2).toPlainString());
        return record;
    }

    private static List<JsonElement> matching(Backend backend, JsonObject guide, String condition) {
        List<JsonElement> records = new ArrayList<>();
        for (JsonObject m : ofGuide(backend, guide)) {
            if (Backend.str(m, "nickName").contains(condition) || Backend.str(m, "telephone").contains(condition)) {
                records.add(record(backend, m));
            }
        }
        return records;
    }

    private static long startOf(int field) {
        Calendar c = Calendar.getInstance();
        if (field == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static void register(Backend backend) {
        backend.route("guide/member/getMemberList", r ->
                Backend.page(matching(backend, r.guide(), r.param("searchCondition", "")), r.intParam("current", 1), r.intParam("size", 10)));

        backend.route("guide/member/getMemberByNickName", r -> {
            List<JsonElement> records = matching(backend, r.guide(), r.param("searchCondition", ""));
            return Backend.page(records, 1, Math.max(1, records.size()));
        });

        // type 0: by the last purchase, 1: by the follow (join) time; sort 1 newest first, 0 oldest first
        backend.route("guide/member/recentConsumeList", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject m : ofGuide(backend, r.guide())) {
                records.add(record(backend, m));
            }
            String key = r.intParam("type", 0) == 1 ? "joinTime" : "lastConsumeTime";
            Comparator<JsonObject> order = Comparator.comparingLong(m -> Backend.str(m, key).isEmpty() ? 0 : Long.parseLong(Backend.str(m, key)));
            records.sort(r.intParam("sort", 1) == 1 ? order.reversed() : order);
            return Backend.page(records, r.intParam("current", 1), r.intParam("size", 10));
        });

        backend.route("guide/member/getMemberCount", r -> {
            JsonObject guide = r.guide();
            List<JsonObject> members = ofGuide(backend, guide);
            long today = startOf(Calendar.DAY_OF_MONTH);
            long month = startOf(Calendar.MONTH);
            JsonObject data = new JsonObject();
            data.addProperty("totalMemberCount", String.valueOf(members.size()));
            data.addProperty("todayJoinCount", String.valueOf(members.stream().filter(m -> m.get("joinTime").getAsLong() >= today).count()));
            data.addProperty("monthJoinCount", String.valueOf(members.stream().filter(m -> m.get("joinTime").getAsLong() >= month).count()));
            data.addProperty("todayOrderSubmitCount", String.valueOf(new Orders(backend).ofGuide(Backend.str(guide, "guideId")).stream()
                    .filter(o -> o.get("orderTime").getAsLong() >= today).count()));
            return data;
        });

        backend.route("guide/member/getMemberAddressByMemberId", r -> {
            r.guide();
            JsonArray result = new JsonArray();
            for (JsonElement e : backend.list("addresses")) {
                if (Backend.str(e.getAsJsonObject(), "memberId").equals(r.param("memberId"))) {
                    result.add(e);
                }
            }
            return result;
        });

        backend.route("guide/member/saveMemberAddress", r -> {
            r.guide();
            member(backend, r.param("memberId"));
            if (Backend.find(backend.list("districts"), "id", r.param("districtId")) == null) {
                throw new Backend.Fail("所属区域不存在");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", backend.newId());
            for (String key : new String[] {"memberId", "name", "telephone", "address", "districtId"}) {
                address.addProperty(key, r.param(key));
            }
            backend.list("addresses").add(address);
            return null;
        });

        backend.route("guide/member/getOneLevelDistrictData", r -> {
            r.guide();
            return children(backend, "");
        });

        backend.route("guide/member/getChildDistrictData", r -> {
            r.guide();
            return children(backend, r.param("parentDistrictId"));
        });
    }

    private static JsonArray children(Backend backend, String parentId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : backend.list("districts")) {
            if (Backend.str(e.getAsJsonObject(), "parentId").equals(parentId)) {
                result.add(e);
            }
        }
        return result;
    }
}
