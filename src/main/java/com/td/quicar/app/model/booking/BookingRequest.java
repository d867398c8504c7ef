/*
 * Carries the vehicle id, the pre-air-conditioning flag and the account id for a new booking. It
 * has no getters, and its values are set through the constructor or the nested builder.
 */
package com.td.quicar.app.model.booking;

public class BookingRequest {

    private int vehicleId;
    private boolean preAircondition;
    private int accountId;

    public BookingRequest(final int vehicleId,
                          final boolean preAircondition,
                          final int accountId) {
        this.vehicleId = vehicleId;
        this.preAircondition = preAircondition;
        this.accountId = accountId;
    }

    /**
     * Collects the three values step by step. Each setter returns the builder so calls can be
     * chained. Values never set stay 0 or false. Every createBookingRequest call builds a new
     * request from the values held at that moment.
     */
    public static class BookingRequestBuilder {
        private int vehicleId;
        private boolean preAircondition;
        private int accountId;

        public BookingRequestBuilder setVehicleId(final int vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        public BookingRequestBuilder setPreAircondition(final boolean preAircondition) {
            this.preAircondition = preAircondition;
            return this;
        }

        public BookingRequestBuilder setAccountId(final int accountId) {
            this.accountId = accountId;
            return this;
        }

        public BookingRequest createBookingRequest() {
            return new BookingRequest(vehicleId, preAircondition, accountId);
        }
    }

}
