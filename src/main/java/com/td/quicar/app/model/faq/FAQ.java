/*
 * Top of the FAQ tree, holding categories that hold topics, each with an optional link.
 */
package com.td.quicar.app.model.faq;

public class FAQ {

    private Category[] Category;

    FAQ() {
    }

    FAQ(final Category[] category) {
        Category = category;
    }

    public Category[] getCategory() {
        return Category;
    }
}
