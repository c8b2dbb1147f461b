package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * A label type with its labels; flag 0 marks the member's own.
 */
public class LabelListBean {
    private String typeName;
    private List<MemberLabelVosBean> memberLabelVos;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MemberLabelVosBean> getMemberLabelVos() {
        return memberLabelVos;
    }

    public void setMemberLabelVos(List<MemberLabelVosBean> memberLabelVos) {
        this.memberLabelVos = memberLabelVos;
    }

    public static class MemberLabelVosBean {
        private String id;
        private String name;
        private int flag;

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

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

    }
}
