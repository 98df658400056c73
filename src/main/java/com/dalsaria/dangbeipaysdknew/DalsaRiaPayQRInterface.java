package com.dalsaria.dangbeipaysdknew;

/** Gets the pay code's url, or why there is none. */
public interface DalsaRiaPayQRInterface {

    void onCallBack(String url);

    void onCallError(String msg);
}
