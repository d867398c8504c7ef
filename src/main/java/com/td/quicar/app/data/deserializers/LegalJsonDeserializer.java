/*
 * Unwraps the object under the "legal" key of a response and parses it into Legal.
 */
package com.td.quicar.app.data.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.td.quicar.app.model.legal.Legal;

import java.lang.reflect.Type;

public class LegalJsonDeserializer implements JsonDeserializer<Legal> {

    @Override
    public Legal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonElement legalElement = json.getAsJsonObject().get("legal");
        // A new default Gson is used instead of the context, so type adapters registered with the
        // calling Gson do not apply to Legal's fields; a missing "legal" key yields null.
        return new Gson().fromJson(legalElement, Legal.class);
    }
}
