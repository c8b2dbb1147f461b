/*
 * Holds the team summary: two totals as text and a nested page with a count and the member
 * records. The list sits one level down, so members are reached through
 * getMemberDtoList().getRecords(), and either step can be null until set. The outer totals are
 * text while the inner page count is an int, so the two kinds of count can't be compared without
 * parsing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The guide's team: members or counselors with their totals.
 */
public class TeamMemberBean {
    /**
     * Text, not a number; parse it before comparing it with MemberDtoListBean.total.
     */
    private String totalMemberCount;
    private String totalConsultant;
    private MemberDtoListBean memberDtoList;

    public String getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(String totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public String getTotalConsultant() {
        return totalConsultant;
    }

    public void setTotalConsultant(String totalConsultant) {
        this.totalConsultant = totalConsultant;
    }

    public MemberDtoListBean getMemberDtoList() {
        return memberDtoList;
    }

    public void setMemberDtoList(MemberDtoListBean memberDtoList) {
        this.memberDtoList = memberDtoList;
    }

    /**
     * Has the same shape as a store promotion page: an int count beside a list that stays null
     * until set.
     */
    public static class MemberDtoListBean {
        /**
         * Need not equal records.size(); 0 until set.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One member as the list shows it; every field, the spending total and creation time
         * included, is text that passes through unchecked.
         */
        public static class RecordsBean {
            private String id;
            private String nickName;
            private String smallIcon;
            private String telephone;
            /**
             * Kept as the backend's text; no date parsing happens here.
             */
            private String createdTime;
            private String totalConsume;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSmallIcon() {
                return smallIcon;
            }

            public void setSmallIcon(String smallIcon) {
                this.smallIcon = smallIcon;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getTotalConsume() {
                return totalConsume;
            }

            public void setTotalConsume(String totalConsume) {
                this.totalConsume = totalConsume;
            }

        }
    }
}
