/*
 * Holds one page of a message list as plain getters and setters with no logic: a total count next
 * to the page's records, each record carrying an id, title, description, an integer type and a
 * creation time kept as text.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageListBean {
    private int total;
    /**
     * Null until setRecords is called, so callers of getRecords should treat null apart from an
     * empty page.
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

    public static class RecordsBean {
        private String messageId;
        private String title;
        private String description;
        /**
         * Defaults to 0 when never set.
         */
        private int messageType;
        /**
         * Stored as text; nothing here parses or checks its format.
         */
        private String createdTime;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

    }
}
