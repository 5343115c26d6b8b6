/*
 * Holds one message's details as twelve read-only strings and travels inside NewMsgBean through a
 * Parcel. The strings cover ids, hboneNo, scope, channel, directive, link, title, content,
 * creation date, picture URL and uniqueKey. The class has no setters and its public constructor
 * leaves everything null, so values reach the fields only through the Parcel constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewMsgResponseBean implements Parcelable {
    public String getMessageId() {
        return messageId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getHboneNo() {
        return hboneNo;
    }

    public String getScope() {
        return scope;
    }

    public String getChannel() {
        return channel;
    }

    public String getDirective() {
        return directive;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    private String directive;
    private String messageId;
    private String content;
    private String title;
    private String picUrl;
    private String channel;
    private String uuid;
    private String createDate;
    private String url;
    private String scope;
    private String uniqueKey;
    private String hboneNo;

    public NewMsgResponseBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in getter order, from messageId to uniqueKey, not in field declaration order. The
        // Parcel constructor must keep this exact sequence because values are matched by position.
        // For example, dropping the scope write would shift each later value up one slot, so
        // channel's text would land in scope.
        dest.writeString(this.messageId);
        dest.writeString(this.uuid);
        dest.writeString(this.hboneNo);
        dest.writeString(this.scope);
        dest.writeString(this.channel);
        dest.writeString(this.directive);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createDate);
        dest.writeString(this.picUrl);
        dest.writeString(this.uniqueKey);
    }

    /**
     * Reads the twelve strings in the same order writeToParcel wrote them. Null strings come back
     * as null.
     */
    protected NewMsgResponseBean(Parcel in) {
        this.messageId = in.readString();
        this.uuid = in.readString();
        this.hboneNo = in.readString();
        this.scope = in.readString();
        this.channel = in.readString();
        this.directive = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.createDate = in.readString();
        this.picUrl = in.readString();
        this.uniqueKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewMsgResponseBean> CREATOR = new Creator<NewMsgResponseBean>() {
        @Override
        public NewMsgResponseBean createFromParcel(Parcel source) {
            return new NewMsgResponseBean(source);
        }

        @Override
        public NewMsgResponseBean[] newArray(int size) {
            return new NewMsgResponseBean[size];
        }
    };
}
