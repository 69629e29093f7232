package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's SearchResult (Baidu's search service is not served by any registry): the
 * error code every search result carries. The constant names keep the SDK's spelling.
 */
public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
