/*
 * Empty marker interface that AdDataSource extends, giving ad sources a shared type with no
 * required methods.
 */
package com.prisazo.ad.datasource;

public interface DataSourceMarker {

}
