/*
 * Builds two system typefaces by family name on first request and keeps them in static fields for
 * the life of the process. Both getters are synchronized on the class, so the null check and the
 * creation happen together, and concurrent first calls still create each typeface only once.
 */
package com.td.quicar.app.ui.views;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's headline typefaces, created once and shared.
 */
public final class Typefaces {

    private static Typeface vwHeadlineBlack;
    private static Typeface vwHeadlineSemibold;

    private Typefaces() {
    }

    public static synchronized Typeface getVwHeadlineBlack(Context context) {
        if (vwHeadlineBlack == null) {
            vwHeadlineBlack = Typeface.create("sans-serif-black", Typeface.NORMAL);
        }
        return vwHeadlineBlack;
    }

    public static synchronized Typeface getVwHeadlineSemibold(Context context) {
        if (vwHeadlineSemibold == null) {
            vwHeadlineSemibold = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return vwHeadlineSemibold;
    }
}
