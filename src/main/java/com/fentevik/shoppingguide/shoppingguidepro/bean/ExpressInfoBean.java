/*
 * Carries a parcel's tracking state, number, carrier name and a list of step texts as parsed from
 * a reply. Each step is one plain string, so its time and text are not split into separate fields.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The logistics state of a parcel and its steps, newest first.
 */
public class ExpressInfoBean {
    private String state;
    private String number;
    private String company;
    /**
     * Null, not empty, when the reply has no steps, so check it before iterating.
     */
    private List<String> dataList;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

}
