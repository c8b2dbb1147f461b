/*
 * Holds one page of order summaries: a total count and a list of records. Each record carries
 * identity, state, a numeric order time, customer contact, amounts, store and receiver
 * coordinates, and its own list of goods lines. The three levels nest as page, record and goods
 * line, and every value arrives through setters with no checks or conversions. Lists are stored by
 * reference and start null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderListBean {
    /**
     * Set apart from records and never compared with its size, so a page of 10 records may carry a
     * total of 45; it reads 0 when unset.
     */
    private int total;
    /**
     * Null until set and not copied; callers should handle both a null list and an empty one.
     */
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
     * One order summary; unlike OrderDetailBean, its order time is a long and its address is one
     * string rather than a nested object.
     */
    public static class RecordsBean {
        private String orderId;
        private String orderNo;
        /**
         * Numeric codes with 0 as the default, so an unset code reads the same as a real code 0.
         */
        private int orderType;
        private int orderState;
        /**
         * A long, not text; this class does not fix its unit or epoch, and 0 is the unset value.
         */
        private long orderTime;
        /**
         * Member name and telephone are plain text, null until set, with no format check.
         */
        private String memberName;
        private String telephone;
        /**
         * The amounts and the goods count are text, so they need a parse before arithmetic and may
         * be null.
         */
        private String orderPayTotal;
        private String actutalFreight;
        private String totalGoodsNum;
        /**
         * A single text line for the receiver address, not split into parts here.
         */
        private String orderAddressDetail;
        /**
         * Coordinates are text, not numbers, unlike the double longitude and latitude in
         * StoreBean; each must be parsed before any distance math, and a null value fails that
         * parse.
         */
        private String storeLng;
        private String storeLat;
        private String receiverLng;
        private String receiverLat;
        /**
         * The logistics name and number are text and start null.
         */
        private String logisticsTypeName;
        private String logisticsNo;
        /**
         * The goods lines of this order, one level below the record; null until set and kept by
         * reference.
         */
        private List<OrderDetailVosBean> orderDetailVos;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getOrderPayTotal() {
            return orderPayTotal;
        }

        public void setOrderPayTotal(String orderPayTotal) {
            this.orderPayTotal = orderPayTotal;
        }

        public String getActutalFreight() {
            return actutalFreight;
        }

        public void setActutalFreight(String actutalFreight) {
            this.actutalFreight = actutalFreight;
        }

        public String getTotalGoodsNum() {
            return totalGoodsNum;
        }

        public void setTotalGoodsNum(String totalGoodsNum) {
            this.totalGoodsNum = totalGoodsNum;
        }

        public String getOrderAddressDetail() {
            return orderAddressDetail;
        }

        public void setOrderAddressDetail(String orderAddressDetail) {
            this.orderAddressDetail = orderAddressDetail;
        }

        public String getStoreLng() {
            return storeLng;
        }

        public void setStoreLng(String storeLng) {
            this.storeLng = storeLng;
        }

        public String getStoreLat() {
            return storeLat;
        }

        public void setStoreLat(String storeLat) {
            this.storeLat = storeLat;
        }

        public String getReceiverLng() {
            return receiverLng;
        }

        public void setReceiverLng(String receiverLng) {
            this.receiverLng = receiverLng;
        }

        public String getReceiverLat() {
            return receiverLat;
        }

        public void setReceiverLat(String receiverLat) {
            this.receiverLat = receiverLat;
        }

        public String getLogisticsTypeName() {
            return logisticsTypeName;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public List<OrderDetailVosBean> getOrderDetailVos() {
            return orderDetailVos;
        }

        public void setOrderDetailVos(List<OrderDetailVosBean> orderDetailVos) {
            this.orderDetailVos = orderDetailVos;
        }

        /**
         * One goods line that names the item by itemId and skuId, both text, with no check that
         * they match each other.
         */
        public static class OrderDetailVosBean {
            private String itemId;
            private String skuId;
            private String itemName;
            private String itemImage;
            private String specification;
            /**
             * Quantity as text; "3" must be parsed into 3 before it can be used as a number, and
             * null or text that is not digits fails that parse.
             */
            private String goodsNum;
            /**
             * Three prices side by side, all text, with no rule here that relates optionPrice,
             * defaultPrice and goodPreferentialPrice.
             */
            private String optionPrice;
            private String defaultPrice;
            private String goodPreferentialPrice;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getItemImage() {
                return itemImage;
            }

            public void setItemImage(String itemImage) {
                this.itemImage = itemImage;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getOptionPrice() {
                return optionPrice;
            }

            public void setOptionPrice(String optionPrice) {
                this.optionPrice = optionPrice;
            }

            public String getDefaultPrice() {
                return defaultPrice;
            }

            public void setDefaultPrice(String defaultPrice) {
                this.defaultPrice = defaultPrice;
            }

            public String getGoodPreferentialPrice() {
                return goodPreferentialPrice;
            }

            public void setGoodPreferentialPrice(String goodPreferentialPrice) {
                this.goodPreferentialPrice = goodPreferentialPrice;
            }

        }
    }
}
