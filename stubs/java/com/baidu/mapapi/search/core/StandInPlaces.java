package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in for Baidu's search service (not served by any registry; its servers are
 * not rebuilt): the small list of public places, with BD-09 positions, in the class-path resource
 * places.json, which the suggestion search and the reverse geocoder answer from.
 */
public final class StandInPlaces {
    public static final class Place {
        public String name, city, district;
        public double lat, lng;

        public LatLng position() {
            return new LatLng(lat, lng);
        }
    }

    private static List<Place> places;

    private StandInPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Arrays.asList(new Gson().fromJson(new InputStreamReader(
                    StandInPlaces.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8), Place[].class));
        }
        return places;
    }
}
