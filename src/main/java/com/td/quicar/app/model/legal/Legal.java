/*
 * Holds an array of legal Category entries, which is set only through the package-private
 * constructor.
 */
package com.td.quicar.app.model.legal;

public class Legal {
    private Category[] Category;

    Legal() {
    }

    Legal(Category[] category) {
        Category = category;
    }

    public Category[] getCategory() {
        return Category;
    }
}
