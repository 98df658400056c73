package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Handler;
import stub.backend.UserState.User;

import static stub.backend.BackendServer.LIMIT;
import static stub.backend.BackendServer.NOT_FOUND;
import static stub.backend.BackendServer.REFUSED;
import static stub.backend.BackendServer.answer;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;
import static stub.backend.ContentApi.with;

/**
 * Stands in for the user endpoints of the app's backend: play history (add, list, delete, merge),
 * play progress and last play, favourites, the media list, coupons, feedback, popups and the
 * unified logs, each answered from what earlier calls put in {@link UserState}.
 */
class UserApi {

    static void register(BackendServer s) {
        Catalogue c = s.catalogue;
        UserState u = s.users;
        s.on("user/play/add/res", call -> {
            JsonObject res = c.item(call.str("resCode"));
            if (res == null) return answer(NOT_FOUND, "resource not found");
            User user = u.get(call.user());
            JsonObject entry = user.history.remove(call.str("resCode"));
            if (entry == null) entry = res;
            entry.addProperty("process", call.num("stopTime", entry.has("process") ? entry.get("process").getAsInt() : 0));
            if (call.num("allTime", 0) > 0) entry.addProperty("allTime", call.num("allTime", 0));
            user.history.put(call.str("resCode"), entry);
            String id = UUID.randomUUID().toString();
            u.playRecords.put(id, new String[]{call.user(), call.str("resCode")});
            s.log("play", call.in);
            JsonObject out = ok();
            out.addProperty("playhisId", id);
            out.addProperty("playlogId", id);
            return out;
        });
        s.on("user/play/process/update", call -> {
            String[] record = u.playRecords.get(call.str("playhisId"));
            if (record == null) return answer(NOT_FOUND, "play record not found");
            JsonObject entry = u.get(record[0]).history.get(record[1]);
            if (entry == null) return answer(NOT_FOUND, "play record not found");
            entry.addProperty("process", call.num("playTime", 0));
            if (call.num("allTime", 0) > 0) entry.addProperty("allTime", call.num("allTime", 0));
            u.lastProcess.put(record[1], call.num("playTime", 0));
            s.log("play", call.in);
            return ok();
        });
        s.on("user/play/last/process", call -> {
            Integer process = u.lastProcess.get(call.str("resCode"));
            JsonObject out = ok();
            out.addProperty("process", process == null ? 0 : process);
            return out;
        });
        s.on("user/play/get/reslist", call -> lists(call, latestFirst(u.get(call.user()).history)));
        s.on("user/play/del/res", call -> delete(call, u.get(call.user()).history));
        s.on("user/store/res/merge", call -> {
            u.merge(call.str("userId"), call.str("memberId"));
            return ok();
        });
        s.on("user/store/add/res", call -> {
            JsonObject item = c.item(call.str("resCode"));
            if (item == null) return answer(NOT_FOUND, "resource not found");
            Map<String, JsonObject> favourites = u.get(call.user()).favourites;
            int limit = call.num("limitNum", 0);
            if (limit > 0 && favourites.size() >= limit && !favourites.containsKey(call.str("resCode"))) {
                return answer(LIMIT, "favourites full");
            }
            item.addProperty("flag", 1);
            favourites.put(call.str("resCode"), item);
            return ok();
        });
        s.on("user/store/del/res", call -> delete(call, u.get(call.user()).favourites));
        s.on("user/store/get/reslist", call -> lists(call, latestFirst(u.get(call.user()).favourites)));
        Handler mediaAdd = call -> {
            String code = call.str("resCode").isEmpty() ? call.str("code") : call.str("resCode");
            JsonObject item = c.item(code);
            if (item == null) return answer(NOT_FOUND, "resource not found");
            u.get(call.user()).media.put(code, item);
            return ok();
        };
        s.on("media/add/res", mediaAdd);
        s.on("media/get/reslist", call -> lists(call, new ArrayList<>(u.get(call.user()).media.values())));
        s.on("media/opt/reslist", call -> {
            Map<String, JsonObject> media = u.get(call.user()).media;
            if (!media.containsKey(call.str("resCode"))) return answer(NOT_FOUND, "resource not found");
            if ("del".equalsIgnoreCase(call.str("optType")) || "delete".equalsIgnoreCase(call.str("optType"))) {
                media.remove(call.str("resCode"));
            } else {
                media.put(call.str("resCode"), media.remove(call.str("resCode")));
            }
            return ok();
        });
        s.on("couponActi/actiDetail", call -> {
            JsonArray actis = new JsonArray();
            actis.add(c.json.get("couponActivity"));
            return with(ok(), "actis", actis);
        });
        s.on("coupon/receive", call -> {
            for (JsonObject coupon : Catalogue.objects(c.json.getAsJsonObject("couponActivity"), "list")) {
                if (coupon.get("couponId").getAsString().equals(call.str("couponId"))) {
                    JsonObject owned = coupon.deepCopy();
                    owned.addProperty("expireDate", System.currentTimeMillis() + coupon.get("day").getAsLong() * 86400000L);
                    u.get(call.user()).coupons.put(call.str("couponId"), owned);
                    return ok();
                }
            }
            return answer(NOT_FOUND, "coupon not found");
        });
        s.on("coupon/user", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : u.get(call.user()).coupons.values()) list.add(coupon);
            return with(ok(), "list", list);
        });
        s.on("couponActi/unBindUserCoupon", call -> {
            u.get(call.user()).coupons.values().removeIf(coupon -> coupon.get("expireDate").getAsLong() < System.currentTimeMillis());
            return ok();
        });
        s.on("coupon/get/rewarded", call -> {
            s.log("cdkey", call.in);
            return answer(REFUSED, "兑换码无效");
        });
        s.on("user/feedback/add", call -> {
            u.get(call.user()).feedback.add(call.num("problemId", 0));
            s.log("feedback", call.in);
            return ok();
        });
        s.on("user/feedback/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject problem : Catalogue.objects(c.json, "feedbackProblems")) {
                JsonObject vo = problem.deepCopy();
                vo.addProperty("flag", u.get(call.user()).feedback.contains(problem.get("problemId").getAsInt()) ? 1 : 0);
                list.add(vo);
            }
            return with(ok(), "fblist", list);
        });
        s.on("page/popup/get", call -> {
            JsonArray popups = new JsonArray();
            User user = u.get(call.user());
            for (JsonObject popup : Catalogue.objects(c.json, "popups")) {
                // rule 1: shown once to each user.
                if (popup.get("rule").getAsInt() == 1 && !user.popupsShown.add(popup.get("eleId").getAsString())) continue;
                popups.add(popup);
            }
            return with(ok(), "popups", popups);
        });
        s.on("log/unite/log", call -> {
            s.log("unite", call.in);
            return ok();
        });
        s.on("page/setinf/get", call -> with(ok(), "sects", new JsonArray()));
        s.on("page/setinf/save", call -> ok());
    }

    static List<JsonObject> latestFirst(LinkedHashMap<String, JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items.values());
        Collections.reverse(out);
        return out;
    }

    /** The items of resType (0: any) as resources (pb) and as their albums (listpb, albpb), paged alike. */
    static JsonObject lists(Call call, List<JsonObject> items) {
        int resType = call.num("resType", 0);
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject item : items) {
            if (resType == 0 || !item.has("resType") || item.get("resType").getAsInt() == resType) res.add(item);
        }
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject item : res) {
            JsonObject album = item.has("albumCode") ? call.server.catalogue.item(item.get("albumCode").getAsString()) : item.deepCopy();
            album.add("process", item.get("process"));
            album.add("allTime", item.get("allTime"));
            album.addProperty("flag", item.has("flag") ? item.get("flag").getAsInt() : 0);
            albums.add(album);
        }
        int cur = call.num("cur", 1);
        int size = call.num("pageSize", 0);
        return with(with(with(ok(), "pb", page(res, cur, size)), "listpb", page(albums, cur, size)), "albpb", page(albums, cur, size));
    }

    /** Deletes the codes given (a resource's code or its album's), or all with range 1. */
    static JsonObject delete(Call call, Map<String, JsonObject> items) {
        if (call.num("range", 0) == 1) {
            items.clear();
            return ok();
        }
        List<String> codes = call.list("codes");
        int before = items.size();
        for (Iterator<Map.Entry<String, JsonObject>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonObject> e = it.next();
            JsonObject album = e.getValue();
            if (codes.contains(e.getKey()) || album.has("albumCode") && codes.contains(album.get("albumCode").getAsString())) it.remove();
        }
        return items.size() < before ? ok() : answer(NOT_FOUND, "not found");
    }
}
