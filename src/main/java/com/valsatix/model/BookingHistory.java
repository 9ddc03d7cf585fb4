/*
 * Plain holder for one booking-history row: seven string fields, each with a getter and a setter
 * that store and return the value unchanged and with no checks, so null or empty values pass
 * through as given. The fields are package-private, so other code in com.valsatix.model can also
 * reach them directly.
 */
package com.valsatix.model;

public class BookingHistory {

    /**
     * Every value, the two dates included, is kept as a string in whatever format the caller
     * supplies; nothing here parses or validates it.
     */
    String cart_id, name, orderdate, date_of_delivery, orderstatus, remarks, reason;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getDate_of_delivery() {
        return date_of_delivery;
    }

    public void setDate_of_delivery(String date_of_delivery) {
        this.date_of_delivery = date_of_delivery;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
