package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's LogoPosition (Baidu's map SDK is not served by any registry); the constant
 * keeps the SDK's spelling.
 */
public enum LogoPosition {
    logoPostionleftTop
}
