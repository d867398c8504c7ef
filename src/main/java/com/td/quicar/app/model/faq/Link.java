/*
 * Pairs a display text with a URL, and is attached to an FAQ topic.
 */
package com.td.quicar.app.model.faq;

public class Link {

    private String Text;
    private String URL;

    Link(final String text, final String url) {
        Text = text;
        URL = url;
    }

    Link() {
    }

    public String getText() {
        return Text;
    }

    public String getURL() {
        return URL;
    }
}
