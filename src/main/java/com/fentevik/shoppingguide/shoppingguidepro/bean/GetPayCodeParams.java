/*
 * Request body holding only the pay password, which Gson writes under the key payPassword.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The pay password request.
 */
public class GetPayCodeParams {
    private String payPassword;

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

}
