package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the user database of the app's backend: what each user (memberId, or userId for a
 * guest) has done, kept in memory from the calls the server has had.
 */
class UserState {

    static class User {
        /** Play history by resource code, the latest last; each entry holds process and allTime. */
        final LinkedHashMap<String, JsonObject> history = new LinkedHashMap<>();
        final LinkedHashMap<String, JsonObject> favourites = new LinkedHashMap<>();
        final LinkedHashMap<String, JsonObject> media = new LinkedHashMap<>();
        final LinkedHashMap<String, JsonObject> coupons = new LinkedHashMap<>();
        final Set<Integer> feedback = new LinkedHashSet<>();
        final List<JsonObject> orders = new ArrayList<>();
    }

    private final Map<String, User> users = new HashMap<>();
    /** Play record id -> {user, resCode}. */
    final Map<String, String[]> playRecords = new HashMap<>();
    /** The members signed in on the login page: device userId -> memberId, until logout. */
    final Map<String, String> members = new HashMap<>();
    /** The token the login page handed over with each signed-in member: memberId -> userToken. */
    final Map<String, String> tokens = new HashMap<>();
    /** The last progress of each resource, whoever played it (the last-process call names no user). */
    final Map<String, Integer> lastProcess = new HashMap<>();

    User get(String id) {
        return users.computeIfAbsent(id, key -> new User());
    }

    int progress(String user, String resCode) {
        JsonObject entry = get(user).history.get(resCode);
        return entry == null ? 0 : entry.get("process").getAsInt();
    }

    /** Moves what the guest (userId) holds over to the member (memberId), the member's entries kept. */
    void merge(String userId, String memberId) {
        if (userId.isEmpty() || memberId.isEmpty() || userId.equals(memberId)) return;
        User guest = get(userId);
        User member = get(memberId);
        for (Map.Entry<String, JsonObject> e : guest.history.entrySet()) member.history.putIfAbsent(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonObject> e : guest.favourites.entrySet()) member.favourites.putIfAbsent(e.getKey(), e.getValue());
        guest.history.clear();
        guest.favourites.clear();
    }
}
