package tv.prisazo.cn.libfocuslayout.callback;

/**
 * Result of a data source request. onResponse passes a value with a flag (e.g. a visibility
 * state); it does nothing unless the callback overrides it.
 */
public interface DataCallback<T> {
    void onGetDataSuccess(T data);

    void onFailed(String msg);

    default void onResponse(T data, int flag) {
    }
}
