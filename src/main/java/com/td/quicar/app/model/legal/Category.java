/*
 * The fields are capitalized because Gson matches by field name, so it reads the JSON members Name
 * and URL.
 */
package com.td.quicar.app.model.legal;

/**
 * One legal page: its name and the address of its content.
 */
public class Category {

    private String Name;
    private String URL;

    Category() {
    }

    public String getName() {
        return Name;
    }

    public String getURL() {
        return URL;
    }
}
