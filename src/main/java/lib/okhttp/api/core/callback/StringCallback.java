package lib.okhttp.api.core.callback;

import lib.base.net.http.ResponseCallback;

/**
 * ResponseCallback that takes the answer as plain text: onResponse gets the body unparsed.
 */
public abstract class StringCallback extends ResponseCallback<String> {

    public StringCallback() {
        super(String.class);
    }

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response);
    }

    @Override
    public void onSuccess(String response) {
    }
}
