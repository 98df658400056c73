package stub.backend;

import static org.junit.Assert.assertEquals;

import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.process.constant.ConstantCode;
import com.dr.iptv.msg.req.user.store.StoreDelRequest;
import com.dr.iptv.msg.res.user.store.StoreAddResponse;
import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The backend stand-in keeps a user's favourites: one added is listed, and gone once deleted. */
public class FavouritesRoundTripTest {

    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T> T post(String path, Object body, Class<T> type) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/API_ROP/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body))).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return gson.fromJson(response.body().string(), type);
        }
    }

    private ResListResponse list() throws IOException {
        Map<String, Object> request = new HashMap<>();
        request.put("userId", "u1");
        request.put("memberId", "");
        request.put("cur", 1);
        request.put("pageSize", 10);
        request.put("resType", 1);
        return post("user/store/get/reslist", request, ResListResponse.class);
    }

    @Test
    public void addsListsAndDeletesAFavourite() throws IOException {
        Map<String, Object> add = new HashMap<>();
        add.put("userId", "u1");
        add.put("memberId", "");
        add.put("resCode", "R11");
        add.put("resType", 1);
        add.put("limitNum", 100);
        assertEquals(ConstantCode.code_success, post("user/store/add/res", add, StoreAddResponse.class).getCode());

        ResListResponse listed = list();
        assertEquals(1, listed.getPb().getTotalCount());
        assertEquals("R11", listed.getPb().getDataList().get(0).getCode());

        StoreDelRequest delete = new StoreDelRequest();
        delete.setUserId("u1");
        delete.setResType(1);
        delete.setRange(0);
        delete.setCodes(new String[]{"R11"});
        assertEquals(ConstantCode.code_success, post("user/store/del/res", delete, StoreDelResponse.class).getCode());
        assertEquals(0, list().getPb().getTotalCount());
    }
}
