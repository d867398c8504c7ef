/*
 * For each nested type class of the committed R, loads the same-named class of
 * com.google.maps.android.R and maps its int ids to field names. It then checks each static int
 * field of the committed class. If the generated class has a field of that name, the values must
 * be equal. If it does not, the value must not be used by any generated field. A missing generated
 * class counts as no resource of that type being shipped.
 */
package com.td.quicar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * com.google.maps.android.R is aapt's R for the whole resource table (app + maps-utils), so every
 * committed id whose resource is shipped must equal aapt's, and a committed id whose resource is
 * not shipped must not have been handed to another resource.
 */
public class CommittedRTest {
    @Test
    public void committedRMatchesAapt() throws Exception {
        for (Class<?> committed : R.class.getDeclaredClasses()) {
            String type = committed.getSimpleName();
            Map<Integer, String> generatedById = new HashMap<>();
            Class<?> generated = null;
            try {
                generated = Class.forName("com.google.maps.android.R$" + type);
                for (Field g : generated.getFields()) {
                    // Only plain int fields are indexed here, and int arrays are skipped both here
                    // and in the committed check below.
                    if (g.getType() == int.class) generatedById.put(g.getInt(null), g.getName());
                }
            } catch (ClassNotFoundException e) {
                // no resource of this type is shipped
            }
            for (Field f : committed.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                int id = f.getInt(null);
                Field g = null;
                try {
                    if (generated != null) g = generated.getField(f.getName());
                } catch (NoSuchFieldException e) {
                    // not shipped
                }
                if (g == null) {
                    // For example, a committed drawable.x of 5 that is not shipped fails if a
                    // generated drawable.y is also 5, and the message names y.
                    assertFalse(type + "." + f.getName() + " id reused by " + generatedById.get(id),
                            generatedById.containsKey(id));
                } else {
                    assertEquals(type + "." + f.getName(), id, g.getInt(null));
                }
            }
        }
    }
}
