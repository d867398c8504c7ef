/*
 * Builds a PoiClusterRenderer on a map taken from a plain MapView, with two empty maps and a null
 * as its last arguments. It then calls shouldRenderAsCluster on a StaticCluster filled by hand, so
 * the decision is tested without any camera or clustering pass.
 */
package com.td.quicar.app.ui.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.td.quicar.app.model.geojson.PointGeoJson;
import com.td.quicar.app.model.pois.Poi;
import com.td.quicar.app.model.pois.StationPoi;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiClusterRendererTest {

    /** Four close POIs stay separate markers; the fifth makes them one cluster. */
    @Test
    public void fiveOrMoreRenderAsCluster() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleMap map = new MapView(context).getMap();
        ClusterManager<Poi> manager = new ClusterManager<>(context, map);
        PoiClusterRenderer renderer = new PoiClusterRenderer(context, map, manager, new HashMap<>(), new HashMap<>(), null);
        StaticCluster<Poi> cluster = new StaticCluster<>(new LatLng(52.52, 13.405));
        for (int i = 0; i < 4; i++) {
            cluster.add(new StationPoi("s" + i, new PointGeoJson(52.52, 13.405 + i * 0.0001)));
        }
        assertFalse(renderer.shouldRenderAsCluster(cluster));
        // The fifth POI lies at 13.4055, half a step past the fourth at 13.4053, so it is as close
        // to the group as the others.
        cluster.add(new StationPoi("s4", new PointGeoJson(52.52, 13.4055)));
        assertTrue(renderer.shouldRenderAsCluster(cluster));
    }
}
