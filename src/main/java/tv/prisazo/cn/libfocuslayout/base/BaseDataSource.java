package tv.prisazo.cn.libfocuslayout.base;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Data source whose requests are Rx subscriptions, kept until cancelAllRequest disposes them.
 *
 * @param <C> callback type of the source
 * @param <T> data type of getDataObservable
 */
public abstract class BaseDataSource<C, T> {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    protected abstract Observable<T> getDataObservable(RequestParams params);

    protected void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void cancelAllRequest() {
        subscriptions.clear();
    }
}
