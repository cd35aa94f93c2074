/*
 * Builds an in-memory set of notices from a JSON seed object and answers the notice, filter and
 * region routes over it. The constructor indexes provinces by id, maps each city to its province
 * and keys the filter groups by parameter name. It then turns each seed notice into a Notice whose
 * publish time is its day offset counted back from the current time, and sorts the list newest
 * first. Each Notice holds a detail JSON object (response fields, generated HTML content,
 * attachment links) and a tag-stripped plain text that keyword matching and highlighting read.
 * register binds the handlers into the server's route map. The search routes walk the sorted list,
 * filtering by type, keywords, areas, time range and filter-group codes; each hit is cut down to
 * the item keys with red-font highlights, and page then slices out one page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

/**
 * The stand-in's notices, areas and filters: seeded from data.json (publish dates are day offsets
 * from now, so the data stays recent) and searched, filtered and paged for real.
 */
class Notices {
    private static final long DAY = StubServer.DAY;
    private static final String[] ITEM_KEYS = {"contentId", "title", "proj_name", "bid_name", "publish_date",
            "startTime", "areaId", "openTenderTime", "area", "provinceId", "auther", "province", "contractCode",
            "price", "supplierName", "buyer_name", "creat_date", "contractName", "totalMoney"};

    static class Notice {
        String id;
        int type;
        String province;
        String city;
        long publish;
        String plain;
        JsonObject detail;
    }

    private final JsonObject data;
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, JsonObject> provinces = new LinkedHashMap<>();
    private final Map<String, String> cityProvince = new HashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();

    Notices(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            provinces.put(p.get("id").getAsString(), p);
            for (String city : p.getAsJsonObject("cities").keySet()) cityProvince.put(city, p.get("id").getAsString());
        }
        for (JsonElement e : data.getAsJsonObject("filterGroups").getAsJsonArray("groups")) {
            groups.put(e.getAsJsonObject().get("parameterName").getAsString(), e.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        int i = 0;
        for (JsonElement e : data.getAsJsonArray("notices")) notices.add(build(e.getAsJsonObject(), now, i++));
        notices.sort((a, b) -> Long.compare(b.publish, a.publish));
    }

    private Notice build(JsonObject n, long now, int index) {
        Notice x = new Notice();
        x.id = n.get("id").getAsString();
        x.type = n.get("type").getAsInt();
        x.city = n.get("city").getAsString();
        x.province = cityProvince.get(x.city);
        x.publish = now - n.get("days").getAsLong() * DAY - (index % 8) * 3600_000L - 600_000L;
        JsonObject p = provinces.get(x.province);
        String cityName = p.getAsJsonObject("cities").get(x.city).getAsString();
        String title = n.get("title").getAsString();
        String buyer = n.get("buyer").getAsString();
        String agency = n.has("agency") ? n.get("agency").getAsString() : buyer;
        String supplier = n.has("supplier") ? n.get("supplier").getAsString() : null;
        long price = n.get("price").getAsLong();
        long amount = n.has("amount") ? n.get("amount").getAsLong() : price;
        int bidType = n.has("bidType") ? n.get("bidType").getAsInt() : 0;
        String industry = n.get("industry").getAsString();
        long start = n.has("startIn") ? now + n.get("startIn").getAsLong() * DAY : 0;
        String project = title.replaceAll("(中标结果|中标|邀请招标|招标|竞争性谈判|询价采购|单一来源采购|合同)?公告$|采购意向$", "");

        JsonObject d = new JsonObject();
        d.addProperty("contentId", x.id);
        d.addProperty("content_code", x.id);
        d.addProperty("title", title);
        d.addProperty("proj_name", project);
        d.addProperty("proj_num", "JY" + x.id);
        d.addProperty("bid_type", bidType);
        d.addProperty("bid_name", x.type == 4 ? "采购意向" : itemName("bid_type", String.valueOf(bidType)));
        d.addProperty("industry_code", industry);
        d.addProperty("industry_name", itemName("industry_code", industry));
        d.addProperty("province", p.get("name").getAsString());
        d.addProperty("provinceId", x.province);
        d.addProperty("area", cityName);
        d.addProperty("areaId", x.city);
        d.addProperty("auther", agency);
        d.addProperty("buyer_name", buyer);
        d.addProperty("buyer_addr", p.get("name").getAsString() + cityName);
        d.addProperty("price", (double) price);
        d.addProperty("totalMoney", String.valueOf(amount));
        if (supplier != null) d.addProperty("supplierName", supplier);
        d.addProperty("publish_date", x.publish);
        d.addProperty("creat_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(x.publish));
        d.addProperty("creat_timeInterval", x.publish);
        d.addProperty("openTenderTime", x.type == 5 ? x.publish + 20 * DAY : 0);
        d.addProperty("startTime", start);
        if (x.type == 1) {
            d.addProperty("contractCode", "HT-" + x.id);
            d.addProperty("contractName", project + "合同");
        }
        if (x.type == 4) {
            d.addProperty("purchase_item_code", "PI" + industry);
            d.addProperty("purchase_item_name", n.get("item").getAsString());
        }
        d.addProperty("detail_url", data.get("webBase").getAsString() + "/notice/" + x.id + ".html");
        StringBuilder html = new StringBuilder("<p>").append(n.get("text").getAsString()).append("</p>");
        html.append("<p>采购人：").append(buyer).append("</p>");
        if (!agency.equals(buyer)) html.append("<p>代理机构：").append(agency).append("</p>");
        html.append("<p>预算金额：").append(price).append("元</p>");
        if (supplier != null) {
            html.append(x.type == 1 ? "<p>供应商：" : "<p>中标供应商：").append(supplier)
                    .append(x.type == 1 ? "，合同金额：" : "，中标金额：").append(amount).append("元</p>");
        }
        if (start > 0) html.append("<p>预计采购时间：").append(new SimpleDateFormat("yyyy年MM月").format(start)).append("</p>");
        d.addProperty("content", html.toString());
        JsonArray attach = new JsonArray();
        if (n.has("attach")) {
            int k = 0;
            for (JsonElement a : n.getAsJsonArray("attach")) {
                String name = a.getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("attach_name", name);
                o.addProperty("attach_url", data.get("webBase").getAsString() + "/files/" + x.id + "-" + (++k)
                        + name.substring(name.lastIndexOf('.')));
                attach.add(o);
            }
        }
        d.add("attach_infolist", attach);
        x.detail = d;
        x.plain = html.toString().replace("</p><p>", " ").replaceAll("<[^>]+>", "");
        return x;
    }

    private String itemName(String group, String code) {
        for (JsonElement e : groups.get(group).getAsJsonArray("dateList")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/notice/search/searchList", c -> list(c, words(c.str("keyword")), null));
        r.put("/notice/search/subscribeList", this::subscribeList);
        r.put("/notice/search/newRankingList", this::ranking);
        r.put("/notice/noticeDetail", this::detail);
        r.put("/notice/search/getFilterList", this::filterList);
        r.put("/userCenter/hotWords", this::hotWords);
        r.put("/userCenter/getProvinceCodes", c -> with("arrayList", provinceList(null)));
        r.put("/userCenter/getCitytCodesById", this::cities);
    }

    /**
     * The user's feed: the request's keyword or else the user's keywords (none: nothing), within
     * the user's areas (none or "0": everywhere), then the request's own filters.
     */
    private Object subscribeList(Call c) throws Fail {
        List<String> words = words(c.str("keyword"));
        if (c.user == null && words == null) throw new Fail("请先登录");
        Set<String> areas = null;
        if (c.user != null) {
            if (words == null) words = new ArrayList<>(c.user.keywords);
            Set<String> mine = ids(c.user.areas);
            if (!mine.isEmpty() && !mine.contains("0")) areas = mine;
        }
        return list(c, words, areas);
    }

    /** Keyword (any word in title or content), noticeType, areas, time, more filters; newest first, paged. */
    private JsonObject list(Call c, List<String> words, Set<String> userAreas) throws Fail {
        int type = c.integer("noticeType", 0);
        Set<String> provinceIds = ids(c.str("provinceId"));
        Set<String> cityIds = ids(c.str("areaId"));
        boolean anyArea = provinceIds.contains("0") || provinceIds.isEmpty() && cityIds.isEmpty();
        long[] range = timeRange(c);
        List<JsonObject> found = new ArrayList<>();
        for (Notice x : notices) {
            if (type > 0 && x.type != type) continue;
            if (words != null && words.stream().noneMatch(w -> x.plain.contains(w) || x.detail.get("title").getAsString().contains(w))) continue;
            if (userAreas != null && !userAreas.contains(x.province)) continue;
            if (!anyArea && !provinceIds.contains(x.province) && !cityIds.contains(x.city)) continue;
            if (x.publish < range[0] || x.publish >= range[1]) continue;
            if (!moreFilters(c, x)) continue;
            found.add(item(x, words));
        }
        return page(c, found, "data", "currentPage", "haveNextPage");
    }

    private static long[] timeRange(Call c) throws Fail {
        long now = System.currentTimeMillis();
        int timeType = c.integer("timeType", 0);
        int[] days = {0, 7, 30, 90, 180};
        if (timeType >= 1 && timeType <= 4) return new long[]{now - days[timeType] * DAY, Long.MAX_VALUE};
        if (timeType == 5) {
            return new long[]{date(c.str("startDate"), Long.MIN_VALUE), date(c.str("endDate"), Long.MAX_VALUE - DAY) + DAY};
        }
        return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
    }

    private static long date(String text, long none) throws Fail {
        if (text == null || text.isEmpty()) return none;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            throw new Fail("日期格式错误：" + text);
        }
    }

    /** Each filter group's parameter, when sent with codes other than "0", must hold the notice's value. */
    private boolean moreFilters(Call c, Notice x) {
        for (String parameter : groups.keySet()) {
            Set<String> codes = ids(c.str(parameter));
            if (!codes.isEmpty() && !codes.contains("0") && !codes.contains(x.detail.get(parameter).getAsString())) return false;
        }
        return true;
    }

    private JsonObject item(Notice x, List<String> words) {
        JsonObject item = new JsonObject();
        for (String key : ITEM_KEYS) {
            if (x.detail.has(key)) item.add(key, x.detail.get(key));
        }
        int at = 0;
        if (words != null) {
            for (String w : words) {
                if (x.plain.contains(w)) {
                    at = x.plain.indexOf(w);
                    break;
                }
            }
        }
        int from = Math.max(0, at - 20);
        JsonObject highLight = new JsonObject();
        highLight.addProperty("title", mark(x.detail.get("title").getAsString(), words));
        highLight.addProperty("content", mark(x.plain.substring(from, Math.min(x.plain.length(), from + 80)), words));
        item.add("highLight", highLight);
        return item;
    }

    private static String mark(String text, List<String> words) {
        if (words == null || words.isEmpty()) return text;
        StringBuilder any = new StringBuilder();
        for (String w : words) any.append(any.length() > 0 ? "|" : "").append(Pattern.quote(w));
        return Pattern.compile(any.toString()).matcher(text).replaceAll("<font color=\"#FF0000\">$0</font>");
    }

    private Object ranking(Call c) throws Fail {
        int type = c.integer("type", 0);
        if (!Arrays.asList(1, 4, 5, 6).contains(type)) throw new Fail("信息类型错误");
        List<JsonObject> found = new ArrayList<>();
        for (Notice x : notices) {
            if (x.type == type) found.add(item(x, null));
        }
        return page(c, found, "data", "currentPage", "haveNextPage");
    }

    private Object detail(Call c) {
        Notice x = find(c.str("noticeId"));
        JsonObject r = new JsonObject();
        if (x == null) r.addProperty("msg", "未找到该公告");
        else r.add("data", x.detail.deepCopy());
        return r;
    }

    Notice find(String id) {
        for (Notice x : notices) {
            if (x.id.equals(id)) return x;
        }
        return null;
    }

    private Object filterList(Call c) throws Fail {
        JsonArray names = data.getAsJsonObject("filterGroups").getAsJsonArray(String.valueOf(c.integer("type", 0)));
        if (names == null) throw new Fail("筛选类型错误");
        JsonArray array = new JsonArray();
        for (JsonElement name : names) array.add(groups.get(name.getAsString()).deepCopy());
        return with("filterArray", array);
    }

    private Object hotWords(Call c) {
        String part = c.str("keyWords");
        JsonArray words = new JsonArray();
        for (JsonElement w : data.getAsJsonArray("hotWords")) {
            if (part == null || w.getAsString().contains(part)) words.add(w);
        }
        return with("wordsList", words);
    }

    private Object cities(Call c) throws Fail {
        JsonObject p = provinces.get(c.str("provinceId"));
        if (p == null) throw new Fail("省份不存在");
        JsonArray array = new JsonArray();
        for (Map.Entry<String, JsonElement> city : p.getAsJsonObject("cities").entrySet()) {
            array.add(region(city.getKey(), city.getValue().getAsString()));
        }
        return with("arrayList", array);
    }

    boolean isProvince(String id) {
        return provinces.containsKey(id);
    }

    /** Provinces as {id, name}: all of them, or only those whose ids are given. */
    JsonArray provinceList(Collection<String> only) {
        JsonArray array = new JsonArray();
        for (JsonObject p : provinces.values()) {
            if (only == null || only.contains(p.get("id").getAsString())) array.add(region(p.get("id").getAsString(), p.get("name").getAsString()));
        }
        return array;
    }

    /** The provinces in their area groups, those in selected marked "selected". */
    JsonArray areaGroups(Set<String> selected) {
        Map<String, JsonArray> byGroup = new LinkedHashMap<>();
        for (JsonObject p : provinces.values()) {
            String id = p.get("id").getAsString();
            JsonObject region = region(id, p.get("name").getAsString());
            region.addProperty("regionId", id);
            region.addProperty("selected", selected.contains(id));
            byGroup.computeIfAbsent(p.get("group").getAsString(), g -> new JsonArray()).add(region);
        }
        JsonArray array = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byGroup.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("regionName", group.getKey());
            item.add("regionList", group.getValue());
            array.add(item);
        }
        return array;
    }

    private static JsonObject region(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("name", name);
        return o;
    }

    static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Comma-separated ids, blanks dropped. */
    static Set<String> ids(String text) {
        Set<String> ids = new LinkedHashSet<>();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The words of a keyword text (split on commas and blanks), or null when it has none. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            Matcher m = Pattern.compile("[^,，\\s]+").matcher(text);
            while (m.find()) words.add(m.group());
        }
        return words.isEmpty() ? null : words;
    }

    /** One page (page from 1, size 10 by default) of the list, with the paging fields. */
    static JsonObject page(Call c, List<JsonObject> all, String listKey, String pageKey, String nextKey) throws Fail {
        int page = Math.max(1, c.integer("page", 1));
        int size = c.integer("size", 10);
        if (size < 1 || size > 100) size = 10;
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) array.add(all.get(i));
        JsonObject r = with(listKey, array);
        r.addProperty(pageKey, page);
        r.addProperty("size", size);
        r.addProperty("totalNumber", all.size());
        r.addProperty(nextKey, page * size < all.size());
        return r;
    }
}
