package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.UUID;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Handler;

import static stub.backend.BackendServer.NOT_FOUND;
import static stub.backend.BackendServer.REFUSED;
import static stub.backend.BackendServer.answer;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;
import static stub.backend.ContentApi.with;

/**
 * Stands in for the sign-in and billing services of the app's backend (API_UBP: login init, member
 * login, orders, purchase and product checks, renewal, activities). A plain stand-in: the login
 * page signs the device's user in as a member who is not VIP, with a token (until logout); every
 * order and purchase check answers unpaid, nothing is granted.
 * Orders asked for are kept, unpaid, in the user's order list.
 */
class AccountApi {

    static void register(BackendServer s) {
        Catalogue c = s.catalogue;
        UserState u = s.users;
        s.on("user/login/init", call -> {
            JsonObject out = with(ok(), "userVo", userVo(call));
            JsonObject status = new JsonObject();
            for (String project : call.list("project")) {
                JsonObject none = new JsonObject();
                none.addProperty("order", 0);
                none.addProperty("continueType", 0);
                none.addProperty("validDate", "");
                status.add(project, none);
            }
            return with(out, "statusMap", status);
        });
        s.on("user/info/get", call -> with(ok(), "userVo", userVo(call)));
        // The login page: signs the asking device's user in and goes back to the app with the member.
        s.on("product/member/login", call -> {
            // The device signs in as the member of its own user id (outside the special node the app
            // itself takes the user id as memberId).
            String memberId = call.str("userId");
            u.members.put(call.str("userId"), memberId);
            u.tokens.put(memberId, UUID.randomUUID().toString());
            String back = call.str("returnUrl") + "?memberId=" + memberId + "&userToken=" + u.tokens.get(memberId);
            JsonObject out = new JsonObject();
            out.addProperty("_page", "<html><body>登录成功<script>location.href='" + back + "';</script></body></html>");
            return out;
        });
        s.on("user/info/syn", call -> ok());
        // A member's session: logoutFlag 0 once the member is no longer signed in.
        s.on("product/member/login/info", call -> {
            JsonObject out = ok();
            out.addProperty("logoutFlag", u.members.containsValue(call.str("memberId")) ? 1 : 0);
            return out;
        });
        s.on("product/member/logout", call -> {
            u.members.values().remove(call.str("memberId"));
            return ok();
        });
        Handler unpaid = call -> {
            s.log("order", call.in);
            JsonObject out = answer(REFUSED, "unpaid");
            out.addProperty("status", "0");
            return out;
        };
        s.on("product/check/userOrder", unpaid);
        s.on("product/ott/tp/getorder", unpaid);
        s.on("product/auth", unpaid);
        s.on("pay/apk/notify", unpaid);
        Handler order = call -> {
            JsonObject record = new JsonObject();
            record.addProperty("proName", call.str("productCode"));
            record.addProperty("payTime", "");
            record.addProperty("priceSales", 0);
            record.addProperty("payTypeStr", "");
            record.addProperty("orderStatusStr", "未支付");
            record.addProperty("memberId", call.user());
            u.get(call.user()).orders.add(record);
            return unpaid.handle(call);
        };
        s.on("product/order", order);
        s.on("product/sso/order", order);
        s.on("product/member/order/get", call -> with(ok(), "pb",
                page(new ArrayList<>(u.get(call.user()).orders), call.num("cur", 1), call.num("pageSize", 0))));
        s.on("product/sales/info/get", call -> {
            JsonObject out = ok();
            out.add("lowPrice", c.json.getAsJsonObject("product").get("lowPrice"));
            out.add("lowSales", c.json.getAsJsonObject("product").get("lowSales"));
            return out;
        });
        // No renewal is ever ordered, so there is none to cancel.
        Handler noRenewal = call -> answer(NOT_FOUND, "no renewal order");
        s.on("sdk/alitv/get/cancelMonthlyOrderParams", noRenewal);
        s.on("sdk/alitv/get/cancelMonthlyOrder", noRenewal);
        s.on("product/cancle", noRenewal);
        Handler noActivity = call -> answer(NOT_FOUND, "activity not found");
        for (String path : new String[]{"activity/lottery/info/get", "activity/win/info/get", "activity/times/update", "lottery/tel/add", "lottery/draw"}) {
            s.on(path, noActivity);
        }
    }

    private static JsonObject userVo(Call call) {
        JsonObject user = new JsonObject();
        String memberId = call.server.users.members.getOrDefault(call.str("userId"), "");
        user.addProperty("memberId", memberId);
        user.addProperty("userToken", call.server.users.tokens.get(memberId));
        user.addProperty("nickName", (memberId.isEmpty() ? "游客" : "会员") + call.str("userId"));
        user.addProperty("headImg", "");
        user.addProperty("province", call.str("province"));
        user.addProperty("cityCode", call.str("cityCode"));
        return user;
    }
}
