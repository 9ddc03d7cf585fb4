/*
 * Plain holder for a general record. Only id, name and state have getters. plan, plan_month_year,
 * city, area and country can only be set here; elsewhere they are readable only from inside
 * com.valsatix.model, through the package-private fields. Setters store values as given, without
 * checks.
 */
package com.valsatix.model;

public class GeneralModel {

    String id, name, plan, plan_month_year, city, state, area, country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlan_month_year(String plan_month_year) {
        this.plan_month_year = plan_month_year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
