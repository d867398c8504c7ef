/*
 * Static helpers that turn prices in cents, coordinates, route data and millisecond durations into
 * display strings, check e-mail syntax, and pick a battery icon for a vehicle's fuel level. The
 * price helpers share one static StringBuilder: formatPrice clears and fills it, and
 * formatPriceWithEuroSign calls formatPrice first and then edits that same buffer, so this order
 * has to stay. formatTariffString builds on formatPriceWithEuroSign. The Route-based helpers read
 * only the first leg of a route.
 */
package com.td.quicar.app.ui.misc;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.model.VehicleExtraOption;
import com.td.quicar.app.model.googleapi.directions.Route;

public final class FormatterUtils {

    /**
     * Shared scratch buffer for the price helpers; each formatPrice call empties it before
     * writing.
     */
    private static StringBuilder BUILDER = new StringBuilder();

    /**
     * Splits cents into euros and the remainder and joins them with a comma. For example, 1234
     * gives "12,34", 1205 gives "12,05" (the zero padding keeps two digits), and 1200 gives
     * "12,-".
     */
    public static String formatPrice(long cents) {
        BUILDER.setLength(0);
        long euros = cents/100;
        long cent = cents%100;
        BUILDER.append(String.valueOf(euros));
        BUILDER.append(",");
        if(cent == 0){
            BUILDER.append('-');
        } else if(cent < 10){
            BUILDER.append('0');
            BUILDER.append(String.valueOf(cent));
        } else {
            BUILDER.append(String.valueOf(cent));
        }
        return BUILDER.toString();
    }

    public static String formatLocation(Location location){
        return (location.getLatitude()+","+location.getLongitude());
    }

    /**
     * Position 1 puts "€ " in front ("€ 12,34"), 2 appends " €" ("12,34 €"), 3 appends "€" with no
     * space ("12,34€"), and any other value returns the bare price.
     */
    public static String formatPriceWithEuroSign(long cents, int positionOfSign){
        // fills BUILDER with the formatted price
        formatPrice(cents);
        switch (positionOfSign){
            case 1:
                BUILDER.insert(0, "€ ");
                return BUILDER.toString();
            case 2:
                BUILDER.append(" €");
                return BUILDER.toString();
            case 3:
                BUILDER.append("€");
                return BUILDER.toString();
            default:
                return BUILDER.toString();
        }
    }

    /**
     * Produces two lines, the drive tariff and then the wait tariff, each followed by its
     * per-minute string resource. A null anywhere in the chain returns "" because the assignment
     * never completes.
     */
    public static String formatTariffString(final Context context, final VehicleExtraOption extraOption) {
        String tariff = "";
        try {
            tariff = formatPriceWithEuroSign(extraOption.getTariff().getDrive(), 2) + context.getString(R.string.tariff_minute_drive) +
                    "\n" + formatPriceWithEuroSign(extraOption.getTariff().getWait(), 2) + context.getString(R.string.tariff_minute_parking);
        } catch (NullPointerException e) {

        }
        return tariff;
    }

    /**
     * Null or empty input is false; otherwise the whole sequence must match the platform e-mail
     * pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Each comma becomes a line break, so "Street 1, 10115 City" becomes "Street 1\n 10115 City"
     * and keeps the space after the comma.
     */
    public static String formatGoogleApiEndLocation(final String endLocationFormattedAddress) {
        return endLocationFormattedAddress.replace(",","\n");
    }

    /**
     * Same comma-to-newline split, with one leading space added.
     */
    public static String formatRouteAddress(final String endAddress) {
        return " "+endAddress.replace(",","\n");
    }

    /**
     * A null route yields ""; otherwise the end address of the first leg is formatted as above, so
     * the route needs at least one leg.
     */
    public static String formatRouteAddress(final Route route) {
        if (route == null) {
            return "";
        } else {
            return " "+route.getLegs().get(0).getEndAddress().replace(",","\n");
        }
    }

    /**
     * Two lines, each starting with a space: the first leg's distance text, then its duration
     * text.
     */
    public static String formatWalkingDistance(final Route route) {
        return " "+route.getLegs().get(0).getDistance().getText()+"\n "+
                route.getLegs().get(0).getDuration().getText();
    }

    /**
     * Turns milliseconds into "m:ss" and pads seconds below 10. For example, 125000 gives 2
     * minutes and 5 seconds, so "2:05". Minutes are not wrapped into hours: 3900000 gives "65:00".
     */
    public static String getRemainingMinutes(long remainingTime) {
        long seconds = remainingTime/1000%60;
        if (seconds < 10) {
            return String.valueOf(remainingTime/60000)+":0"+seconds;
        } else {
            return String.valueOf(remainingTime/60000)+":"+seconds;
        }
    }

    /**
     * The fuel level is truncated to an int before banding (74.9 becomes 74, which gives
     * battery_2). The bands are 100 and up, 75–99, 50–74, 25–49 and 0–24. A negative level leaves
     * the current drawable unchanged. The icon goes in the left slot.
     */
    public static void setBatteryCompoundDrawable(final TextView driveCaption, final Vehicle vehicle) {
        int fuelLevel = (int) vehicle.getFuelLevel();
        if (fuelLevel>=100) {
            driveCaption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_4,0,0,0);
        } else if (fuelLevel>=75&&fuelLevel<100) {
            driveCaption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_3,0,0,0);
        } else if (fuelLevel>=50&&fuelLevel<75) {
            driveCaption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_2,0,0,0);
        } else if (fuelLevel>=25&&fuelLevel<50) {
            driveCaption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_1,0,0,0);
        } else if (fuelLevel>=0&&fuelLevel<25) {
            driveCaption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_leer,0,0,0);
        }
    }
}
