package com.baidu.location;

/**
 * Stand-in for Baidu's BDAbstractLocationListener (Baidu's location SDK is not served by any
 * registry); it is a BDLocationListener, so LocationClient takes both kinds through one method.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
