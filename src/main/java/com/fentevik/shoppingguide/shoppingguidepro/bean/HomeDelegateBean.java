/*
 * Pairs an int type with a canRefresh flag, both given at construction and changeable by setters.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class HomeDelegateBean {

    private int type;
    private boolean canRefresh;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only constructor, so every instance must be given both values; there is no no-argument
     * form.
     */
    public HomeDelegateBean(int type, boolean canRefresh) {
        this.type = type;
        this.canRefresh = canRefresh;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
