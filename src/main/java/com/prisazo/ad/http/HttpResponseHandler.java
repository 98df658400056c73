/*
 * Handles each response passed to a(k) only by calling c() on it.
 */
package com.prisazo.ad.http;

import h.a.a.i.i;
import h.a.a.i.k;

public class HttpResponseHandler extends i {

    @Override
    public void a(k response) {
        response.c();
    }
}
