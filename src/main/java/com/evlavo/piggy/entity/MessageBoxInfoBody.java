/*
 * Holds one page of a message list as a parcelable response body: an unread-flag string, a current
 * message-type string and a list of MsgItem entries. The outer object and each MsgItem write and
 * read their fields in one fixed order. The list is written as a typed list, so each element is
 * rebuilt through MsgItem.CREATOR when read back. No setters exist, so in this code only the
 * parcel constructors assign the fields.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

import java.util.List;

/**
 * 消息列表实体类
 *
 */

public class MessageBoxInfoBody extends AbsNormalBody implements Parcelable {


    private String existUnread;
    private String curMessageType;
    private List<MsgItem> detailArray;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other puts values into the wrong fields.
     */
    protected MessageBoxInfoBody(Parcel in) {
        existUnread = in.readString();
        curMessageType = in.readString();
        // createTypedArrayList rebuilds each element with MsgItem.CREATOR, and a null list written
        // by writeTypedList comes back as null.
        detailArray = in.createTypedArrayList(MsgItem.CREATOR);
    }

    /**
     * Creator the Android framework calls to rebuild instances from a parcel, for example when the
     * body is passed in an Intent or Bundle.
     */
    public static final Creator<MessageBoxInfoBody> CREATOR = new Creator<MessageBoxInfoBody>() {
        @Override
        public MessageBoxInfoBody createFromParcel(Parcel in) {
            return new MessageBoxInfoBody(in);
        }

        @Override
        public MessageBoxInfoBody[] newArray(int size) {
            return new MessageBoxInfoBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(existUnread);
        dest.writeString(curMessageType);
        // Every element must be a MsgItem, since the list is read back only through
        // MsgItem.CREATOR.
        dest.writeTypedList(detailArray);
    }

    public String getExistUnread() {
        return existUnread;
    }

    public String getCurMessageType() {
        return curMessageType;
    }

    public List<MsgItem> getDetailArray() {
        return detailArray;
    }

    /**
     * One message entry whose nine strings go through the parcel in the order messageId,
     * messageType, channel, directive, messageUrl, content, createDate, messagetitle, picUrl.
     */
    public static class MsgItem implements Parcelable {
        private String messageId;
        private String messageType;
        private String channel;
        private String directive;
        private String messageUrl;
        private String content;
        private String createDate;
        private String messagetitle;
        private String picUrl;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getChannel() {
            return channel;
        }

        public String getDirective() {
            return directive;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getMessagetitle() {
            return messagetitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Must read in the same order as writeToParcel below, field for field.
         */
        protected MsgItem(Parcel in) {
            messageId = in.readString();
            messageType = in.readString();
            channel = in.readString();
            directive = in.readString();
            messageUrl = in.readString();
            content = in.readString();
            createDate = in.readString();
            messagetitle = in.readString();
            picUrl = in.readString();
        }

        public static final Creator<MsgItem> CREATOR = new Creator<MsgItem>() {
            @Override
            public MsgItem createFromParcel(Parcel in) {
                return new MsgItem(in);
            }

            @Override
            public MsgItem[] newArray(int size) {
                return new MsgItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(messageId);
            dest.writeString(messageType);
            dest.writeString(channel);
            dest.writeString(directive);
            dest.writeString(messageUrl);
            dest.writeString(content);
            dest.writeString(createDate);
            dest.writeString(messagetitle);
            dest.writeString(picUrl);
        }
    }


}
