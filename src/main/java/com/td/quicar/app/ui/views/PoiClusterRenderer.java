/*
 * Draws Poi items on a Google map through the clustering library's DefaultClusterRenderer. A group
 * of more than four becomes one cluster marker, whose icon is a bitmap drawn from a layout that
 * shows the count. Smaller groups become single markers that use each Poi's own icon and position.
 * Each rendered item marker is written into two caller-supplied maps, marker to Poi and Poi to
 * marker, so the caller shares that state. Every cluster change is forwarded to the callback after
 * the base class has handled it.
 */
package com.td.quicar.app.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.td.quicar.app.R;
import com.td.quicar.app.model.pois.Poi;

import java.util.Map;
import java.util.Set;

public class PoiClusterRenderer extends DefaultClusterRenderer<Poi> {

    /**
     * Supplied by the caller and shared with it; this class only adds entries, in
     * onClusterItemRendered.
     */
    private final Map<Marker, Poi> markerMap;
    private final Map<Poi, Marker> poiMarkerHashMap;
    private final OnClustersChange onClustersChangeListener;
    private Context context;

    public PoiClusterRenderer(final Context context, final GoogleMap map,
                              final ClusterManager<Poi> clusterManager,
                              final Map<Marker, Poi> markerMap, final Map<Poi, Marker> poiMarkerHashMap,
                              final OnClustersChange onClustersChange) {
        super(context, map, clusterManager);
        this.context = context;
        this.markerMap = markerMap;
        this.poiMarkerHashMap = poiMarkerHashMap;
        this.onClustersChangeListener = onClustersChange;
    }

    /**
     * Inflates the layout and writes the count into markerClusterCount, which the layout must
     * contain. It then measures with UNSPECIFIED so the view takes its natural size. It lays out
     * at that size, because a view draws nothing before layout, and finally draws into a
     * transparent ARGB_8888 bitmap.
     */
    protected Bitmap generateBitmap(final int markerLayout, final Context context, int clusterSize) {
        View v = LayoutInflater.from(context).inflate(markerLayout, null);

        TextView clusterCount = (TextView) v.findViewById(R.id.markerClusterCount);
        clusterCount.setText(String.valueOf(clusterSize));

        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(measureSpec, measureSpec);

        int measuredWidth = v.getMeasuredWidth();
        int measuredHeight = v.getMeasuredHeight();

        v.layout(0, 0, measuredWidth, measuredHeight);

        Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(r);
        v.draw(canvas);
        return r;
    }

    @Override
    public void onClustersChanged(final Set<? extends Cluster<Poi>> clusters) {
        // The base renderer runs first, so the listener hears about the change after rendering has
        // been scheduled.
        super.onClustersChanged(clusters);
        onClustersChangeListener.onClustersChange(clusters);
    }

    @Override
    protected void onClusterItemRendered(final Poi clusterItem, final Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
        markerMap.put(marker, clusterItem);
        poiMarkerHashMap.put(clusterItem, marker);
    }

    @Override
    protected void onBeforeClusterItemRendered(final Poi item, final MarkerOptions markerOptions) {
        // Expanded items skip this step and keep the options the base class prepared.
        if (!item.isExpanded()) {
            MarkerOptions marker = item.getMarker(context);
            markerOptions.icon(marker.getIcon()).position(marker.getPosition());
        }
    }

    @Override
    protected void onBeforeClusterRendered(final Cluster<Poi> cluster, final MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(generateBitmap(R.layout.marker_cluster_icon,
                context, cluster.getSize())));
    }

    @Override
    protected boolean shouldRenderAsCluster(final Cluster cluster) {
        // A cluster of 4 is drawn as four item markers, while a cluster of 5 becomes one cluster
        // marker.
        return cluster.getSize() > 4;
    }

    public interface OnClustersChange {

        void onClustersChange(final Set<? extends Cluster<Poi>> clusters);

    }
}
