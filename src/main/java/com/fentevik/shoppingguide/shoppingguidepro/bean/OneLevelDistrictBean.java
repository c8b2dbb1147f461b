/*
 * Holds an id and a full name as plain text; both start null, and each setter just replaces the
 * stored value.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A province.
 */
public class OneLevelDistrictBean {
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
