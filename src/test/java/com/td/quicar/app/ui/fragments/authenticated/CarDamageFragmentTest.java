/*
 * Launches CarDamageActivity with a Vehicle in its intent extras and reads the damage text views
 * it shows. The vehicle has two damages at MiddleLeft and one at Roof. The MiddleLeft view is
 * expected to list the position's label and each damage with its count on separate lines, and
 * every other position view checked here is expected to stay empty.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.CarDamage;
import com.td.quicar.app.model.Vehicle;
import com.td.quicar.app.ui.activities.CarDamageActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarDamageFragmentTest {

    @Test
    public void damagesAtOnePositionShareItsViewOnSeparateLinesAndUnknownPositionsAreSkipped() {
        // Roof has no view among the positions checked below, so its dent must not show up in any
        // of them.
        Vehicle vehicle = new Vehicle("B-QC 9", "e-up!", 4, "Elektro", Arrays.asList(new CarDamage("MiddleLeft", "Dent", 2),
                new CarDamage("Roof", "Dent", 1), new CarDamage("MiddleLeft", "Scratch", 1)),
                Collections.emptyList(), null, 0.5f, 80, "9", null);
        // The vehicle is passed as an extra under CarDamageFragment.VEHICLE_KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDamageActivity.class)
                .putExtra(CarDamageFragment.VEHICLE_KEY, vehicle);
        CarDamageActivity activity = Robolectric.buildActivity(CarDamageActivity.class, intent).setup().get();
        assertEquals("Der e-up! weist folgende Sch\u00e4den auf:", text(activity, R.id.damagesCarTitle));
        // Label first, then one line per damage with its count: 2 dents read "2 Dellen" and 1
        // scratch reads "1 Kratzer".
        assertEquals("Mitte links\n2 Dellen\n1 Kratzer", text(activity, R.id.carDamageMiddleLeft));
        // The five remaining position views must hold the empty string, meaning nothing was
        // written to them.
        for (int id : new int[]{R.id.carDamageFrontLeft, R.id.carDamageBackLeft, R.id.carDamageFrontRight,
                R.id.carDamageMiddleRight, R.id.carDamageBackRight}) {
            assertEquals("", text(activity, id));
        }
    }

    private static String text(CarDamageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
