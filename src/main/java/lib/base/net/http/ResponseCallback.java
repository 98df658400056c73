package lib.base.net.http;

import com.google.gson.Gson;

import okhttp3.Call;

/**
 * Callback of ApiClient, called on the main thread. The answer is parsed with Gson into the class
 * given to the constructor and handed to onSuccess; a failed request, an HTTP error or an answer
 * that does not parse goes to onError. onAfter follows either.
 */
public abstract class ResponseCallback<T> {

    protected final Class<T> beanClass;

    public ResponseCallback(Class<T> clazz) {
        this.beanClass = clazz;
    }

    public void onResponse(String response, int id) {
        T result;
        try {
            result = new Gson().fromJson(response, beanClass);
        } catch (Exception e) {
            onError(null, e, id);
            return;
        }
        onSuccess(result);
    }

    public abstract void onSuccess(T response);

    public void onError(Call call, Exception e, int id) {
        onError(e);
    }

    public void onError(Exception e) {
    }

    public void onAfter(int id) {
    }
}
