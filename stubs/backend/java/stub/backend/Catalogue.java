package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the content database of the app's backend: reads stubs/backend/catalogue.json and
 * gives its albums, resources, artists, menus and pages in the shape of the app's beans (AlbumVo,
 * AlbumResVo, ResVo, ArtistVo, ElementVo, PageVo). Image and media names stay relative: the app
 * puts Host_img before images; play addresses are made absolute by the play handler.
 */
class Catalogue {

    final JsonObject json;
    final Map<String, JsonObject> albums = new LinkedHashMap<>();
    final Map<String, JsonObject> resources = new LinkedHashMap<>();
    final Map<String, JsonObject> artists = new LinkedHashMap<>();
    final Map<String, JsonObject> menus = new LinkedHashMap<>();
    final Map<String, JsonObject> pages = new LinkedHashMap<>();

    Catalogue(JsonObject json) {
        this.json = json;
        for (JsonObject artist : objects(json, "artists")) artists.put(artist.get("code").getAsString(), artist);
        for (JsonObject album : objects(json, "albums")) {
            String code = album.get("code").getAsString();
            JsonArray list = album.getAsJsonArray("resources");
            int sort = 0;
            for (JsonObject res : objects(album, "resources")) {
                JsonObject artist = artists.get(res.get("artistCode").getAsString());
                res.addProperty("albumCode", code);
                res.addProperty("artistName", artist == null ? "" : artist.get("name").getAsString());
                res.addProperty("image", album.get("img").getAsString());
                res.addProperty("sect", album.get("sect").getAsString());
                res.addProperty("resType", album.get("resType").getAsInt());
                res.addProperty("videoType", res.get("media").getAsString().replaceFirst(".*\\.", ""));
                res.addProperty("sort", ++sort);
                res.addProperty("flag", 0);
                resources.put(res.get("code").getAsString(), res);
            }
            album.remove("resources");
            JsonObject imgJson = new JsonObject();
            for (String size : new String[]{"wh11", "wh34", "wh169"}) imgJson.addProperty(size, album.get("img").getAsString());
            album.add("imgJson", imgJson);
            album.addProperty("image", album.get("img").getAsString());
            album.addProperty("totalNum", list.size());
            JsonObject first = list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
            album.addProperty("artistName", first.has("artistName") ? first.get("artistName").getAsString() : "");
            album.addProperty("flag", 0);
            albums.put(code, album);
        }
        for (JsonObject menu : objects(json, "menus")) menus.put(menu.get("code").getAsString(), menu);
        for (JsonObject page : objects(json, "pages")) {
            for (JsonElement code : page.getAsJsonArray("codes")) pages.put(code.getAsString(), page);
        }
    }

    static List<JsonObject> objects(JsonObject json, String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = json.getAsJsonArray(name);
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** A copy of the album or resource of that code, or null. */
    JsonObject item(String code) {
        JsonObject item = resources.containsKey(code) ? resources.get(code) : albums.containsKey(code) ? albums.get(code) : menus.get(code);
        return item == null ? null : item.deepCopy();
    }

    List<JsonObject> resourcesOf(String albumCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : resources.values()) {
            if (res.get("albumCode").getAsString().equals(albumCode)) out.add(res.deepCopy());
        }
        return out;
    }

    /** The albums of resType (0: any), sects (empty: any), tags (a comma list, any of them; empty: any) and letter (empty: any); free only if asked. */
    List<JsonObject> albums(int resType, List<String> sects, String tagId, String letter, boolean freeOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject album : albums.values()) {
            if (resType > 0 && album.get("resType").getAsInt() != resType) continue;
            if (!sects.isEmpty() && !sects.contains(album.get("sect").getAsString())) continue;
            if (!tagId.isEmpty() && !hasTag(album, tagId.split(","))) continue;
            if (freeOnly && album.get("freeFlag").getAsInt() != 1) continue;
            if (!matches(album, letter)) continue;
            out.add(album.deepCopy());
        }
        return out;
    }

    private static boolean hasTag(JsonObject album, String[] tagIds) {
        for (String tagId : tagIds) {
            if (album.getAsJsonArray("tags").toString().contains("\"" + tagId + "\"")) return true;
        }
        return false;
    }

    /** The resources of the albums chosen as in {@link #albums}. */
    List<JsonObject> resources(int resType, List<String> sects, String tagId, String letter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject album : albums(resType, sects, tagId, "", false)) {
            for (JsonObject res : resourcesOf(album.get("code").getAsString())) {
                if (matches(res, letter) || matches(album, letter)) out.add(res);
            }
        }
        return out;
    }

    /** Whether the name holds the letters, or the pinyin initials (py) start with them. */
    static boolean matches(JsonObject item, String letter) {
        if (letter.isEmpty()) return true;
        String py = item.has("py") ? item.get("py").getAsString() : "";
        return py.startsWith(letter.toLowerCase()) || item.get("name").getAsString().contains(letter);
    }

    /** A menu as an AlbumVo (list) and its resources. */
    JsonObject menuAlbum(JsonObject menu) {
        JsonObject album = new JsonObject();
        for (String name : new String[]{"code", "name", "des", "img"}) album.add(name, menu.get(name));
        album.addProperty("image", menu.get("img").getAsString());
        album.addProperty("totalNum", menu.getAsJsonArray("resources").size());
        return album;
    }

    List<JsonObject> menuResources(JsonObject menu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement code : menu.getAsJsonArray("resources")) out.add(item(code.getAsString()));
        return out;
    }
}
