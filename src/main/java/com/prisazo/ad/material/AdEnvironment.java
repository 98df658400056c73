/*
 * Interface reporting whether the build is release and the ad position type.
 */
package com.prisazo.ad.material;

public interface AdEnvironment {
    boolean isRelease();
    String getAdPosType();
}
