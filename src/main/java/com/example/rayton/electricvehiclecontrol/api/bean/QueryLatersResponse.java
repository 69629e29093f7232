/*
 * Wraps a map from string keys to LatestInfo values. The accessors are named getLaters and
 * setLaters, although the field is called latests.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

import java.util.Map;

public class QueryLatersResponse {
    private Map<String, LatestInfo> latests;

    public Map<String, LatestInfo> getLaters() {
        return latests;
    }

    public void setLaters(Map<String, LatestInfo> latests) {
        this.latests = latests;
    }
}
