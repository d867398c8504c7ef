/*
 * Pairs a booking id with its reservation time. The no-argument constructor leaves these as 0 and
 * null until they are filled in.
 */
package com.td.quicar.app.model.booking;

import java.util.Date;

public class BookingResponse {

    private int bookingId;
    private Date reservationTime;

    public BookingResponse() {
    }

    public BookingResponse(final int bookingId, final Date reservationTime) {
        this.bookingId = bookingId;
        this.reservationTime = reservationTime;
    }

    public int getBookingId() {
        return bookingId;
    }

    public Date getReservationTime() {
        return reservationTime;
    }
}
