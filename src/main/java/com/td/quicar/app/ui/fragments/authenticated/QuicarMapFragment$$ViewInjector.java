/*
 * Connects QuicarMapFragment's layout views and click handlers for Butter Knife. When the fragment
 * calls ButterKnife.inject, inject looks up each view by id in the given source and casts it to
 * the field's type. It also gives the nine filter toggles and the search cancel button click
 * listeners that call back into the fragment. When the fragment calls ButterKnife.reset from
 * onDestroyView, reset clears every view field that inject set, so the fragment no longer holds
 * the destroyed views. A required id missing from the layout makes inject fail with an error whose
 * message contains the quoted description.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.td.quicar.app.R;

/**
 * View injector for Quicar Map Fragment
 */
public class QuicarMapFragment$$ViewInjector {
    /**
     * The finder hides whether source is a View or an Activity. The target parameter is final
     * because the anonymous listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final QuicarMapFragment target, Object source) {
        // One local variable is reused for every lookup, both for the cast and for attaching a
        // listener.
        View view;
        // If the layout gives this id a view of another type, the cast throws ClassCastException.
        view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.mapView = (MapView) view;
        // The nine filter views share one handler. The clicked view is passed through so
        // fitlersElementClicked can switch on its id and toggle its activated state.
        view = finder.findRequiredView(source, R.id.mapFilterStation, "field 'mapFilterStation' and method 'fitlersElementClicked'");
        target.mapFilterStation = (TextView) view;
        // Each listener keeps a reference to the fragment for as long as the view exists.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern as above: bind the field, then send clicks to the shared filter
        // handler.
        view = finder.findRequiredView(source, R.id.mapFilterFreefloating, "field 'mapFilterFreefloating' and method 'fitlersElementClicked'");
        target.mapFilterFreefloating = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the "Up" filter.
        view = finder.findRequiredView(source, R.id.mapFilterUp, "field 'mapFilterUp' and method 'fitlersElementClicked'");
        target.mapFilterUp = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the "Eup" filter.
        view = finder.findRequiredView(source, R.id.mapFilterEup, "field 'mapFilterEup' and method 'fitlersElementClicked'");
        target.mapFilterEup = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the one-way filter.
        view = finder.findRequiredView(source, R.id.mapFilterOneWay, "field 'mapFilterOneWay' and method 'fitlersElementClicked'");
        target.mapFilterOneWay = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The discount toggle is also wired to the shared handler, although the handler does not
        // filter anything for it.
        view = finder.findRequiredView(source, R.id.mapFilterDiscount, "field 'mapFilterDiscount' and method 'fitlersElementClicked'");
        target.mapFilterDiscount = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the charging-station filter.
        view = finder.findRequiredView(source, R.id.mapFilterChargeStation, "field 'mapFilterChargeStation' and method 'fitlersElementClicked'");
        target.mapFilterChargeStation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the registration-point filter.
        view = finder.findRequiredView(source, R.id.mapFilterRegisterPoint, "field 'mapFilterRegisterPoint' and method 'fitlersElementClicked'");
        target.mapFilterRegisterPoint = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The same pattern for the business-district filter, which hides or shows polygons instead
        // of markers.
        view = finder.findRequiredView(source, R.id.mapFilterBusinessDistrict, "field 'mapFilterBusinessDistrict' and method 'fitlersElementClicked'");
        target.mapFilterBusinessDistrict = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.fitlersElementClicked(p0);
                    }
                });
        // The checkbox is bound as a field only and gets no click listener.
        view = finder.findRequiredView(source, R.id.mapFilterSaveFilterSetup, "field 'mapFilterSaveFilterSetup'");
        target.mapFilterSaveFilterSetup = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.mapFilterMainLayout, "field 'mapFilterMainLayout'");
        target.mapFilterMainLayout = (TableLayout) view;
        view = finder.findRequiredView(source, R.id.mapSearchEditText, "field 'mapSearchEditText'");
        target.mapSearchEditText = (AutoCompleteTextView) view;
        view = finder.findRequiredView(source, R.id.mapSearchMainLayout, "field 'mapSearchMainLayout'");
        target.mapSearchMainLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mapTimeFilterMainLayout, "field 'mapTimeFilterMainLayout'");
        target.mapTimeFilterMainLayout = (GridLayout) view;
        // The layout id mapBookings is bound to the field mapCurrentBookings; the booking banners
        // are added to this container.
        view = finder.findRequiredView(source, R.id.mapBookings, "field 'mapCurrentBookings'");
        target.mapCurrentBookings = (LinearLayout) view;
        // The cancel button is bound only for its click, and no field holds it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.mapSearchCancelButton, "method 'mapSearchCancelClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The handler takes no arguments, so the clicked view is dropped.
                        target.mapSearchCancelClicked();
                    }
                });
    }

    /**
     * Nulls the same 16 fields that inject assigns. It does not remove the click listeners; they
     * go away with the views.
     */
    public static void reset(QuicarMapFragment target) {
        target.mapView = null;
        target.mapFilterStation = null;
        target.mapFilterFreefloating = null;
        target.mapFilterUp = null;
        target.mapFilterEup = null;
        target.mapFilterOneWay = null;
        target.mapFilterDiscount = null;
        target.mapFilterChargeStation = null;
        target.mapFilterRegisterPoint = null;
        target.mapFilterBusinessDistrict = null;
        target.mapFilterSaveFilterSetup = null;
        target.mapFilterMainLayout = null;
        target.mapSearchEditText = null;
        target.mapSearchMainLayout = null;
        target.mapTimeFilterMainLayout = null;
        target.mapCurrentBookings = null;
    }
}
