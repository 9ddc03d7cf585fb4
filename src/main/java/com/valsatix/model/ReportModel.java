/*
 * Holds one report row with every field kept as a String. Amounts, counts and dates therefore need
 * parsing before arithmetic or comparison.
 */
package com.valsatix.model;

public class ReportModel {
     /**
      * The fields are package-private and the public accessors neither validate nor convert, so a
      * field that was never set reads back as null.
      */
     String bkng_id,customer_name,bkno,doc,plan,emi,emi_no,total_amount,dod,created_date;

    public String getBkng_id() {
        return bkng_id;
    }

    public void setBkng_id(String bkng_id) {
        this.bkng_id = bkng_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getBkno() {
        return bkno;
    }

    public void setBkno(String bkno) {
        this.bkno = bkno;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getEmi_no() {
        return emi_no;
    }

    public void setEmi_no(String emi_no) {
        this.emi_no = emi_no;
    }

    /**
     * The total comes back as text. Code that sums or compares totals must parse it itself and
     * handle null or empty values.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDod() {
        return dod;
    }

    public void setDod(String dod) {
        this.dod = dod;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
