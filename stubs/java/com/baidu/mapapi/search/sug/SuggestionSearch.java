package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's SuggestionSearch (Baidu's search servers are not rebuilt): answers, on the
 * main looper, with the places of stubs/resources/places.json whose name contains the keyword and
 * whose city matches the option's city ("广州" matches "广州市").
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (place.name.contains(option.keyword) && (place.city.contains(option.city) || option.city.contains(place.city))) {
                found.add(new SuggestionResult.SuggestionInfo(place.name, place.city, place.district, place.position()));
            }
        }
        SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
