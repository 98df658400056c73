/*
 * Holds one test video's URL and its duration in seconds.
 */
package com.prisazo.ad.material;

public class TestEntry {
    String url;
    int durationSec;
}
