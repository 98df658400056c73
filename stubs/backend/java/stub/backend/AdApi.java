package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the ad SDK's server (ad_screen_api: sdk/init, sdk/data/report, sdk/data/return).
 * A plain stand-in: sdk/init answers the catalogue's ad entry whose space code is the asked
 * spaceCode, with at most count mates and their image and video addresses served by this server;
 * a space it does not hold gets no ad. The reports are recorded.
 */
class AdApi {

    static void register(BackendServer s) {
        s.on("sdk/init", call -> {
            JsonObject ad = null;
            for (JsonObject entry : Catalogue.objects(s.catalogue.json, "ads")) {
                if (entry.getAsJsonObject("space").get("code").getAsString().equals(call.str("spaceCode"))) ad = entry;
            }
            s.log("ad-init", call.in);
            if (ad == null) return answer(404, "no ad");
            JsonObject out = answer(200, "ok");
            out.addProperty("streamNo", "s" + s.logs("ad-init").size());
            out.add("space", ad.getAsJsonObject("space").deepCopy());
            JsonArray mates = new JsonArray();
            for (JsonObject mate : Catalogue.objects(ad, "mates")) {
                if (mates.size() == call.num("count", 1)) break;
                JsonObject vo = mate.deepCopy();
                vo.addProperty("showUrl", s.baseUrl() + "/HD/" + mate.get("showUrl").getAsString());
                mates.add(vo);
            }
            out.add("mates", mates);
            return out;
        });
        s.on("sdk/data/report", call -> {
            s.log("ad-report", call.in);
            return answer(200, "ok");
        });
        s.on("sdk/data/return", call -> {
            s.log("ad-return", call.in);
            return answer(200, "ok");
        });
    }

    /** BaseResponse of the ad SDK: {code, msg}. */
    private static JsonObject answer(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }
}
