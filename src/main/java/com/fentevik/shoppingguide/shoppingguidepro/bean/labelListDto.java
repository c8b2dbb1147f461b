/*
 * Holds a list of label ids as text, null until set rather than empty.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The label ids of a selection.
 */
public class labelListDto {
    private List<String> labelList;

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

}
