/*
 * Builds an option with a null insurance list, sends it through a Parcel, and compares it with an
 * option holding an empty list. Both must cost 0 and show empty cost text.
 */
package com.td.quicar.app.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The insurance cost of an option without insurance: as the server sends it (an empty list) and
 * after a null list went through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleExtraOptionTest {

    @Test
    public void noInsuranceCostsNothing() {
        Parcel parcel = Parcel.obtain();
        new VehicleExtraOption(150, null, null, null, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // However the parcel restores the null list, the cost getters on the result must still
        // answer 0 and an empty string.
        VehicleExtraOption unparcelled = VehicleExtraOption.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        VehicleExtraOption empty = new VehicleExtraOption(150, new ArrayList<Insurance>(), null, null, null);
        for (VehicleExtraOption option : new VehicleExtraOption[] {unparcelled, empty}) {
            assertEquals(0, option.getInsuranceCost());
            assertEquals("", option.getInsuranceCostText());
        }
    }
}
