package tv.prisazo.cn.libfocuslayout.base;

/**
 * Parameters of a data source's getDataObservable.
 */
public class RequestParams {
}
