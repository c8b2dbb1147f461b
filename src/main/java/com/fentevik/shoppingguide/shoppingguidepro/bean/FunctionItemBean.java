/*
 * Describes one home-grid shortcut by module ids, name, image address and a selected flag. It is
 * built either by Gson or through the four-argument constructor.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A shortcut of the home grid.
 */
public class FunctionItemBean {
    private String moduleIds;
    private String name;
    private String imageUrl;
    private boolean select;

    public FunctionItemBean() {
    }

    /**
     * Sets every field at once, for example new FunctionItemBean(ids, name, url, false) gives an
     * unselected shortcut.
     */
    public FunctionItemBean(String moduleIds, String name, String imageUrl, boolean select) {
        this.moduleIds = moduleIds;
        this.name = name;
        this.imageUrl = imageUrl;
        this.select = select;
    }

    public String getModuleIds() {
        return moduleIds;
    }

    public void setModuleIds(String moduleIds) {
        this.moduleIds = moduleIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * getSelect and isSelect return the same field, so either can be used. Gson reads neither
     * getter and maps the field "select" directly.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

}
