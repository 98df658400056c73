/*
 * Loads ads the same way as DefaultAdDataSource, but with a 200 ms request timeout instead of 500.
 */
package com.prisazo.ad.datasource;

/**
 * @Description 请求超时较短的数据源
 */
public class FastAdDataSource extends DefaultAdDataSource {

    @Override
    protected int getTimeoutMillis() {
        return 200;
    }
}
