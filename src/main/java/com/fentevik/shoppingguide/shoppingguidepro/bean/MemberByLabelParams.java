package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * A page of the members that carry the labels.
 */
public class MemberByLabelParams {
    private int current;
    private int size;
    private List<String> labelIdList;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<String> getLabelIdList() {
        return labelIdList;
    }

    public void setLabelIdList(List<String> labelIdList) {
        this.labelIdList = labelIdList;
    }

}
