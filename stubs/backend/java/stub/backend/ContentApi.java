/*
 * Binds each content endpoint path to a handler on the BackendServer; each handler reads the
 * request through call.str, num and list, looks codes up in the server's Catalogue, and builds its
 * reply by chaining with onto ok(), or answers NOT_FOUND for an unknown code. Lists are paged by
 * page with cur (default 1) and pageSize (default 0): pb wraps a page under pb, and albumPages
 * puts one album page under pb, listpb and albpb, and its dataList under albums and list. Several
 * paths share one handler and so answer alike. page/get and the sect lists change only a deepCopy,
 * so the catalogue entry keeps its fields.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer.Handler;

import static stub.backend.BackendServer.NOT_FOUND;
import static stub.backend.BackendServer.answer;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;

/**
 * Stands in for the content endpoints of the app's backend (API_ROP: pages, sections, albums,
 * resources, play addresses, tags, search, recommendations, menus, copywriting, APK versions),
 * computed from the catalogue and filtered and paged as the request asks (cur, pageSize).
 */
class ContentApi {

    static void register(BackendServer s) {
        Catalogue c = s.catalogue;
        s.on("page/get", call -> {
            JsonObject page = c.pages.get(call.str("code"));
            if (page == null) return answer(NOT_FOUND, "page not found");
            JsonObject out = ok();
            JsonObject vo = page.deepCopy();
            vo.remove("codes");
            out.add("page", vo);
            return out;
        });
        // The start element set for the asking access point, if any; the plain start has none.
        s.on("page/init", call -> {
            for (JsonObject start : Catalogue.objects(c.json, "initElements")) {
                if (start.get("accessId").getAsString().equals(call.str("accessId"))) return with(ok(), "element", start.get("element"));
            }
            return ok();
        });
        s.on("page/element/get", call -> {
            JsonObject page = c.pages.get(call.str("code"));
            if (page == null) return answer(NOT_FOUND, "page not found");
            String part = call.str("partType").isEmpty() ? "layrecs" : call.str("partType");
            List<JsonObject> elements = page.has(part) ? Catalogue.objects(page, part) : Collections.emptyList();
            return with(ok(), "pb", page(elements, call.num("cur", 1), call.num("pageSize", 0)));
        });
        s.on("play/get/playurl", call -> {
            JsonObject res = c.resources.get(call.str("resCode"));
            if (res == null) return answer(NOT_FOUND, "resource not found");
            String url = s.fileUrl(res.get("media").getAsString());
            JsonObject playres = new JsonObject();
            playres.addProperty("code", res.get("code").getAsString());
            playres.addProperty("playurl", url);
            playres.addProperty("time", s.users.progress(call.user(), res.get("code").getAsString()));
            playres.addProperty("allTime", res.get("allTime").getAsInt());
            JsonObject urls = new JsonObject();
            for (String name : new String[]{"sd", "hd", "sk"}) urls.addProperty(name, url);
            return with(with(ok(), "playres", playres), "playUrls", urls);
        });
        s.on("play/get/bglist", call -> with(ok(), "images", c.json.get("bgImages")));
        s.on("list/detail", call -> {
            JsonObject menu = c.menus.get(call.str("code"));
            // An album's details page asks with the album's code: the album and its episodes.
            if (menu == null && c.albums.containsKey(call.str("code"))) {
                return with(with(ok(), "list", c.item(call.str("code"))), "pb", page(c.resourcesOf(call.str("code")), call.num("cur", 1), call.num("pageSize", 0)));
            }
            if (menu == null) return answer(NOT_FOUND, "list not found");
            return with(with(ok(), "list", c.menuAlbum(menu)), "pb", page(c.menuResources(menu), call.num("cur", 1), call.num("pageSize", 0)));
        });
        s.on("tag/res/list", call -> pb(call, c.resources(0, call.list("musicType"), call.str("tagId"), "")));
        Handler tagAlbums = call -> albumPages(call, c.albums(call.num("resType", 0), call.list("sect"), call.str("tagId"), "", false));
        s.on("tag/album/list", tagAlbums);
        s.on("tag/menu/list", tagAlbums);
        s.on("tag/album/rand/list", tagAlbums);
        s.on("tag/type/list", call -> {
            JsonArray tags = new JsonArray();
            for (JsonObject tag : Catalogue.objects(c.json, "tags")) {
                if (call.str("tagTypeId").isEmpty() || call.str("tagTypeId").equals(tag.get("typeId").getAsString())) tags.add(tag);
            }
            return with(ok(), "tags", tags);
        });
        s.on("search/res/list", call -> pb(call, c.resources(call.num("resType", 0), Collections.emptyList(), "", call.str("letter"))));
        Handler searchAlbums = call -> albumPages(call, c.albums(call.num("resType", 0), call.list("sect"), "", call.str("letter"), call.num("free", 0) == 1));
        s.on("search/album/list", searchAlbums);
        s.on("search/album/filter", searchAlbums);
        s.on("search/album/freelList", call -> albumPages(call, c.albums(call.num("resType", 0), call.list("sect"), "", call.str("letter"), true)));
        Handler artists = call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject artist : c.artists.values()) if (Catalogue.matches(artist, call.str("letter"))) out.add(artist);
            return pb(call, out);
        };
        s.on("search/artist/list", artists);
        s.on("recommand/artist/list", artists);
        s.on("search/menu/list", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject menu : c.menus.values()) if (Catalogue.matches(menu, call.str("letter"))) out.add(c.menuAlbum(menu));
            return albumPages(call, out);
        });
        Handler menus = call -> {
            JsonArray list = new JsonArray();
            for (JsonObject menu : c.menus.values()) {
                if (call.num("count", 0) > 0 && list.size() >= call.num("count", 0)) break;
                list.add(c.menuAlbum(menu));
            }
            return with(ok(), "list", list);
        };
        s.on("recommand/menu", menus);
        s.on("recommand/splendid/menu", menus);
        s.on("album/res/list", call -> {
            JsonObject album = c.albums.get(call.str("albumCode"));
            if (album == null) return answer(NOT_FOUND, "album not found");
            List<JsonObject> res = c.resourcesOf(album.get("code").getAsString());
            return with(with(ok(), "album", album), "pb", page(res, call.num("cur", 1), call.num("pageSize", 0)));
        });
        s.on("res/get/info", call -> {
            JsonObject res = c.item(call.str("resCode"));
            return res == null ? answer(NOT_FOUND, "resource not found") : with(ok(), "res", res);
        });
        s.on("artist/get/info", call -> {
            JsonObject artist = c.artists.get(call.str("artistCode"));
            return artist == null ? answer(NOT_FOUND, "artist not found") : with(ok(), "artist", artist);
        });
        s.on("artist/res/list", call -> {
            if (!c.artists.containsKey(call.str("artistCode"))) return answer(NOT_FOUND, "artist not found");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject res : c.resources.values()) {
                if (res.get("artistCode").getAsString().equals(call.str("artistCode"))) out.add(res);
            }
            return pb(call, out);
        });
        Handler recommend = call -> albumPages(call, c.albums(call.num("resType", 0), Collections.emptyList(), "", "", false));
        s.on("recommand/local/album", recommend);
        s.on("recommand/res", recommend);
        s.on("recommand/album", recommend);
        s.on("recommand/album/other", recommend);
        Handler sects = call -> {
            JsonArray list = new JsonArray();
            for (JsonObject sect : Catalogue.objects(c.json, "sects")) {
                int resType = call.num("resType", 0);
                if (resType > 0 && sect.get("resType").getAsInt() != resType) continue;
                JsonObject vo = sect.deepCopy();
                vo.addProperty("albumTotal", c.albums(0, Collections.singletonList(sect.get("code").getAsString()), "", "", false).size());
                list.add(vo);
            }
            return with(with(ok(), "sects", list), "data", list);
        };
        s.on("sect/list/get", sects);
        s.on("album/sect/list", sects);
        s.on("recommand/local/sect", sects);
        s.on("recommand/localott/sect", sects);
        s.on("product/copy/writing", call -> with(ok(), "list", c.json.get("copywriting")));
        s.on("apk/version/get", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject version : Catalogue.objects(c.json, "apkVersions")) {
                if (version.get("versionCode").getAsInt() > call.num("versionCode", 0)) list.add(version);
            }
            return with(ok(), "listApkversion", list);
        });
    }

    static JsonObject with(JsonObject out, String name, JsonElement value) {
        out.add(name, value);
        return out;
    }

    /** {pb}: a page of the items. */
    static JsonObject pb(BackendServer.Call call, List<JsonObject> items) {
        return with(ok(), "pb", page(items, call.num("cur", 1), call.num("pageSize", 0)));
    }

    /** A page of albums under every name the album list beans read: pb, listpb, albpb, albums, list. */
    static JsonObject albumPages(BackendServer.Call call, List<JsonObject> albums) {
        JsonObject pb = page(albums, call.num("cur", 1), call.num("pageSize", 0));
        JsonObject out = with(with(with(ok(), "pb", pb), "listpb", pb), "albpb", pb);
        return with(with(out, "albums", pb.get("dataList")), "list", pb.get("dataList"));
    }
}
