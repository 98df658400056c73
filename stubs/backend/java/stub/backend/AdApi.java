package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the ad SDK's server (ad_screen_api: sdk/init, sdk/data/report, sdk/data/return).
 * A plain stand-in: sdk/init answers the catalogue's ad entry for the asked spaceCode (the first
 * entry when none has it), with image addresses served by this server; the reports are recorded.
 */
class AdApi {

    static void register(BackendServer s) {
        s.on("sdk/init", call -> {
            List<JsonObject> ads = Catalogue.objects(s.catalogue.json, "ads");
            if (ads.isEmpty()) return answer(404, "no ad");
            JsonObject ad = ads.get(0);
            for (JsonObject entry : ads) {
                if (entry.getAsJsonObject("space").get("code").getAsString().equals(call.str("spaceCode"))) ad = entry;
            }
            JsonObject out = answer(200, "ok");
            out.addProperty("streamNo", "s" + s.logs("ad-init").size());
            JsonObject space = ad.getAsJsonObject("space").deepCopy();
            if (!call.str("spaceCode").isEmpty()) space.addProperty("code", call.str("spaceCode"));
            out.add("space", space);
            JsonArray mates = new JsonArray();
            for (JsonObject mate : Catalogue.objects(ad, "mates")) {
                JsonObject vo = mate.deepCopy();
                vo.addProperty("showUrl", s.baseUrl() + "/HD/" + mate.get("showUrl").getAsString());
                mates.add(vo);
            }
            out.add("mates", mates);
            s.log("ad-init", call.in);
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
