/*
 * Turns a raw HTTP response into a built result object. The body is read once as a string and
 * logged with the id from f(). For 2xx codes the body is parsed into the success type. A 4xx or
 * 5xx code, or a 2xx body that fails to parse, yields a localized error string instead. Code,
 * body, final-call flag, data and error all go into one builder.
 */
package com.prisazo.ad.http;

import android.content.Context;

import com.prisazo.ad.lib.R;
import com.prisazo.ad.util.JsonUtil;

import h.a.a.i.f;
import h.a.a.i.k;
import h.a.a.z;
import com.nostra13.universalimageloader.utils.L;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonResponseConverter  implements f {

    private static final String TAG = "JsonConverter";

    private Context context;

    public JsonResponseConverter(Context context) {
        this.context = context;
    }

    @Override
    public <S, F> k<S, F> a(Type sucType, Type errType, z response, boolean finalCall) throws IOException {

        String uuid = response.f();

        int code = response.e();

        // Read once here. The same string is used for parsing and is stored on the result.
        String json = response.d().string();

        L.d("HttpLog: uuid= " + uuid + " ;json= " + json);

        //  接口定义错误
        String definedError = null;
        S result = null;

        // Example: 200 with valid JSON gives data and a null error, 404 gives the unknown-error
        // string, and 503 the server-error string. 304 or any code below 200 matches no branch and
        // leaves both null.
        if (code >= 200 && code < 300) {

            try {
                result = JsonUtil.fromJson2(json, sucType);
            } catch (Exception e) {
                definedError = context.getString(R.string.http_server_data_format_error);
            }

        }else if (code >= 400 && code < 500) {
            definedError = context.getString(R.string.http_unknow_error);
        } else if (code >= 500) {
            definedError = context.getString(R.string.http_server_error);
        }

        k.b<S, F> builder = k.e();
        builder.a(response.e());
        builder.a(response.g());
        builder.a(finalCall);
        //设置json = responseBody
        builder.a(json);

        // 如果没有错误，设置data
        builder.b(result);

        // 有错误，设置错误
        builder.a((F) definedError);

        return builder.a();
    }

}
