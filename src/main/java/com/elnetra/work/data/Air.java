/*
 * A plain mutable record of text fields (airportBuild, carrier, flight number, origin,
 * destination, name, identity, print and ticket codes) plus one integer fuel value, each with a
 * single final getter and setter. It implements Serializable so whole instances can go through
 * Java serialization.
 */
package com.elnetra.work.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Air implements Serializable {

    private String airportBuild;
    private String carrier;
    private String destination;
    private String flightNumber;
    /**
     * The only primitive field: an unset fuel reads as 0, while every unset String field reads as
     * null.
     */
    private int fuel;
    private String identityCode;
    private String name;
    private String origin;
    private String printCode;
    private String ticketNumber;

    public final String getAirportBuild() {
        return airportBuild;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final String getDestination() {
        return destination;
    }

    public final String getFlightNumber() {
        return flightNumber;
    }

    public final int getFuel() {
        return fuel;
    }

    public final String getIdentityCode() {
        return identityCode;
    }

    public final String getName() {
        return name;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getPrintCode() {
        return printCode;
    }

    public final String getTicketNumber() {
        return ticketNumber;
    }

    public final void setAirportBuild(String airportBuild) {
        this.airportBuild = airportBuild;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public final void setFuel(int fuel) {
        this.fuel = fuel;
    }

    public final void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final void setPrintCode(String printCode) {
        this.printCode = printCode;
    }

    public final void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
