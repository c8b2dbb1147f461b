/*
 * Plain holder of one child district's id and full name as parsed from a reply. Both fields stay
 * null when the reply omits them.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A city or area below a district.
 */
public class ChildDistrictBean {
    private String id;
    private String fullName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
