/*
 * Holds one page of notices as parsed from a reply: a total count and the records of this page.
 * Each record is Parcelable, so a single notice can be passed in an Intent or Bundle. Its
 * writeToParcel method and Parcel constructor must handle the same fields in the same order with
 * the same types.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of notices.
 */
public class AllMaterialBean {
    /**
     * Stays 0, and records stays null, when the reply leaves them out, so check records before
     * iterating.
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
     * Parcelable lets one notice travel as an Intent extra.
     */
    public static class RecordsBean implements Parcelable {
        private String id;
        private String title;
        private String citation;
        private String coverUrl;
        /**
         * sourceType is the only int field and goes through writeInt and readInt. Every other
         * field goes through writeString and readString, which also carry null.
         */
        private int sourceType;
        private String createdTime;
        private String url;

        /**
         * This no-arg constructor is needed because declaring the Parcel constructor removes
         * Java's default one.
         */
        public RecordsBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCitation() {
            return citation;
        }

        public void setCitation(String citation) {
            this.citation = citation;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the parcel layout: id, title, citation, coverUrl, sourceType,
            // createdTime, url. A new field must go at the same position here and in the Parcel
            // constructor.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.citation);
            dest.writeString(this.coverUrl);
            dest.writeInt(this.sourceType);
            dest.writeString(this.createdTime);
            dest.writeString(this.url);
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. A mismatch shifts
         * every later value, for example readInt would land on a string slot.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.citation = in.readString();
            this.coverUrl = in.readString();
            this.sourceType = in.readInt();
            this.createdTime = in.readString();
            this.url = in.readString();
        }

        /**
         * The Android framework finds this static field by name to rebuild notices from a Parcel,
         * and uses newArray to build arrays of them.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

    }
}
