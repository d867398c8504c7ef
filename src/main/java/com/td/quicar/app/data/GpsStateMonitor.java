/*
 * Reports whether location can be found, treating location as available when either the GPS
 * provider or the network provider is enabled.
 */
package com.td.quicar.app.data;

import android.location.LocationManager;

public class GpsStateMonitor {

    private LocationManager locationManager;

    public GpsStateMonitor(LocationManager locationManager){
        this.locationManager = locationManager;
    }

    public boolean isGpsEnabled(){
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
