/*
 * Wraps an array of business area entries. The getter returns that same array, which is null if
 * nothing was assigned.
 */
package com.td.quicar.app.model.businessarea;

public class BusinessAreaContainer {

    private BusinessAreaPoi[] businessArea;

    public BusinessAreaPoi[] getBusinessArea() {
        return businessArea;
    }
}
