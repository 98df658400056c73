package tv.prisazo.cn.libfocuslayout.callback;

/**
 * Result of a data source request.
 */
public interface DataCallback<T> {
    void onGetDataSuccess(T data);

    void onFailed(String msg);
}
