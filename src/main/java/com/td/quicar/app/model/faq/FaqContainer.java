/*
 * Wraps the FAQ tree. SerializedName maps the JSON key "FAQ" to the field faq.
 */
package com.td.quicar.app.model.faq;

import com.google.gson.annotations.SerializedName;

public class FaqContainer {

    @SerializedName("FAQ")
    FAQ faq;

    public FAQ getFaq() {
        return faq;
    }
}
