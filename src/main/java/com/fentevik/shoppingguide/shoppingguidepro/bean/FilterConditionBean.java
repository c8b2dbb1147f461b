/*
 * Holds the choices of the goods filter in three lists: categories, brands and reward bands. Each
 * entry has an id, a name and an isCheck flag. A filter screen can tick entries through setCheck
 * and then read the ticked ids back when it builds a query. Reward bands can also be built in code
 * through the full constructor, not only parsed from a reply.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * Categories, brands and reward bands of the goods filter.
 */
public class FilterConditionBean {
    /**
     * Each of the three lists is null, not empty, when the reply omits it, so check before
     * iterating.
     */
    private List<HostCategoryListBean> hostCategoryList;
    private List<HostBrandListBean> hostBrandList;
    private List<RewardIntervalListBean> rewardIntervalList;

    public List<HostCategoryListBean> getHostCategoryList() {
        return hostCategoryList;
    }

    public void setHostCategoryList(List<HostCategoryListBean> hostCategoryList) {
        this.hostCategoryList = hostCategoryList;
    }

    public List<HostBrandListBean> getHostBrandList() {
        return hostBrandList;
    }

    public void setHostBrandList(List<HostBrandListBean> hostBrandList) {
        this.hostBrandList = hostBrandList;
    }

    public List<RewardIntervalListBean> getRewardIntervalList() {
        return rewardIntervalList;
    }

    public void setRewardIntervalList(List<RewardIntervalListBean> rewardIntervalList) {
        this.rewardIntervalList = rewardIntervalList;
    }

    public static class HostCategoryListBean {
        private String categoryId;
        private String categoryName;
        /**
         * False after parsing unless the reply sends an "isCheck" key, because Gson maps by field
         * name. setCheck changes it.
         */
        private boolean isCheck;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

    }

    public static class HostBrandListBean {
        private String brandId;
        private String brandName;
        /**
         * Same ticking rule as for categories: false until set, and read back through isCheck().
         */
        private boolean isCheck;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

    }

    public static class RewardIntervalListBean {
        private String id;
        private String name;
        private boolean isCheck;

        public RewardIntervalListBean() {
        }

        /**
         * Sets all three fields at once. For example, new RewardIntervalListBean(id, name, false)
         * gives an unticked band. The no-arg constructor above is needed because declaring this
         * one removes the default.
         */
        public RewardIntervalListBean(String id, String name, boolean isCheck) {
            this.id = id;
            this.name = name;
            this.isCheck = isCheck;
        }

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

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

    }
}
