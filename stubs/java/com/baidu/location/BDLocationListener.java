package com.baidu.location;

/**
 * Stand-in for Baidu's BDLocationListener (Baidu's location SDK is not served by any registry).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
