/*
 * The answer to a tag question: question number, answer number and answer text, all strings.
 * Callers fill it through setters, and it can be passed in a Parcel. The three fields are written
 * and read back in the same order.
 */
package com.evlavo.datalib.entity.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签题目的答案
 */
public class TagInfo implements Parcelable {
    private String questionNo;
    private String answerNo;
    private String answerDesc;

    public TagInfo() {
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads questionNo, answerNo and answerDesc in this exact order.
        // Strings in a Parcel carry no names, so reordering one side silently mixes up the values.
        dest.writeString(questionNo);
        dest.writeString(answerNo);
        dest.writeString(answerDesc);
    }

    protected TagInfo(Parcel in) {
        questionNo = in.readString();
        answerNo = in.readString();
        answerDesc = in.readString();
    }

    /**
     * Android calls this to rebuild one TagInfo, or an array of them, from a parcel.
     */
    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
