/*
 * Starts a JDK HttpServer on a free loopback port as the ROP host and sends a PageAsk through
 * ApiClient to the page_get path. It then checks three things: the request went as a POST of the
 * bean's JSON, the answer was parsed into PageAnswer, and onSuccess ran on the main looper.
 * Host_rop is a shared static, so it is swapped for the local address and put back in the finally
 * block.
 */
package lib.base.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.Okhttps_host;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    static class PageAsk {
        String code = "home";
    }

    static class PageAnswer {
        int code;
        String text;
    }

    @Test
    public void postedBeanIsAnsweredOnTheMainThread() throws Exception {
        // Port 0 lets the OS pick a free port, read back from getAddress() when the host is built;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One-element arrays let the handler and the callback hand values out, since lambdas and
        // anonymous classes capture only effectively final locals.
        String[] asked = new String[1];
        server.createContext("/API_ROP/page/get", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            // Reads until read() returns -1 at end of stream, so the exact JSON body can be
            // compared below.
            for (int b; (b = body.read()) != -1; ) in.write(b);
            asked[0] = exchange.getRequestMethod() + " " + in.toString("UTF-8");
            byte[] out = "{\"code\":10000000,\"text\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The length given here must match the bytes written, or the client would wait for
            // more or cut the body short.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String host = Okhttps_host.Host_rop;
        try {
            // The address keeps the /API_ROP/ prefix under which the handler's context is
            // registered.
            Okhttps_host.Host_rop = "http://127.0.0.1:" + server.getAddress().getPort() + "/API_ROP/";
            PageAnswer[] answer = new PageAnswer[1];
            boolean[] onMain = new boolean[1];
            ApiClient.request(ConstantArg.getInstant().page_get(""), new PageAsk(), new ResponseCallback<PageAnswer>(PageAnswer.class) {
                @Override
                public void onSuccess(PageAnswer response) {
                    answer[0] = response;
                    onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                }
            });
            // Polls for up to 5 s. Idling the main looper between sleeps runs the answer delivered
            // to the main thread; without it, onSuccess would not run under Robolectric's paused
            // looper.
            for (long end = System.currentTimeMillis() + 5000; answer[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("POST {\"code\":\"home\"}", asked[0]);
            assertEquals(10000000, answer[0].code);
            assertEquals("ok", answer[0].text);
            assertTrue(onMain[0]);
        } finally {
            // Restores the static host even when an assertion fails, so later tests keep their own
            // host.
            Okhttps_host.Host_rop = host;
            server.stop(0);
        }
    }
}
