/*
 * Describes a named area with a type and a list of coordinate pairs, and converts those pairs to
 * LatLng points for a map.
 */
package com.td.quicar.app.model.businessarea;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BusinessAreaPoi {

    private String type;
    private String name;
    private double[][] coordinates;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double[][] getCoordinates() {
        return coordinates;
    }

    public List<LatLng> getCoordinatesForMap() {
        final List<LatLng> coordinatesList = new ArrayList<>();
        // Index 0 of each pair is taken as latitude and index 1 as longitude, so {52.5, 13.4}
        // becomes LatLng(52.5, 13.4). A null coordinates array or a pair shorter than two throws.
        for (double[] d : coordinates) {
            coordinatesList.add(new LatLng(d[0], d[1]));
        }
        return coordinatesList;
    }
}
