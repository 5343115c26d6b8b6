/*
 * Holds the tag numbers of up to three answers, the robot line tied to each answer, a recommended
 * product number and prompt, and an answerStage string, and lets the whole set cross an Android
 * Parcel. Answer n's tag number and robot line sit in answerNNo and answerRobotTalkN, so index 2
 * pairs answer2No with answerRobotTalk2. writeToParcel and the Parcel constructor, reached through
 * CREATOR, handle the nine strings in one fixed order, and toString lists them in that order too.
 * No method checks the values or links them to each other.
 */
package com.evlavo.datalib.entity.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 答案对应信息
 */
public class TagAnswerCorrespond implements Parcelable {
    /**
     * 答案1标签编号
     */
    private String answer1No;
    /**
     * 答案2标签编号
     */
    private String answer2No;
    /**
     * 答案3标签编号
     */
    private String answer3No;
    /**
     * 答案1对应的机器人话术
     */
    private String answerRobotTalk1;
    /**
     * 答案2对应的机器人话术
     */
    private String answerRobotTalk2;
    /**
     * 答案3对应的机器人话术
     */
    private String answerRobotTalk3;
    /**
     * 推荐产品编号
     */
    private String recommendedProduct;
    /**
     * 推荐语
     */
    private String recommendedPrompt;

    /**
     * Stored and returned as given, with no check on its value. It is the ninth and last string in
     * the Parcel layout.
     */
    private String answerStage;

    public String getAnswer1No() {
        return answer1No;
    }

    public void setAnswer1No(String answer1No) {
        this.answer1No = answer1No;
    }

    public String getAnswer2No() {
        return answer2No;
    }

    public void setAnswer2No(String answer2No) {
        this.answer2No = answer2No;
    }

    public String getAnswer3No() {
        return answer3No;
    }

    public void setAnswer3No(String answer3No) {
        this.answer3No = answer3No;
    }

    public String getAnswerRobotTalk1() {
        return answerRobotTalk1;
    }

    public void setAnswerRobotTalk1(String answerRobotTalk1) {
        this.answerRobotTalk1 = answerRobotTalk1;
    }

    public String getAnswerRobotTalk2() {
        return answerRobotTalk2;
    }

    public void setAnswerRobotTalk2(String answerRobotTalk2) {
        this.answerRobotTalk2 = answerRobotTalk2;
    }

    public String getAnswerRobotTalk3() {
        return answerRobotTalk3;
    }

    public void setAnswerRobotTalk3(String answerRobotTalk3) {
        this.answerRobotTalk3 = answerRobotTalk3;
    }

    public String getRecommendedProduct() {
        return recommendedProduct;
    }

    public void setRecommendedProduct(String recommendedProduct) {
        this.recommendedProduct = recommendedProduct;
    }

    public String getRecommendedPrompt() {
        return recommendedPrompt;
    }

    public void setRecommendedPrompt(String recommendedPrompt) {
        this.recommendedPrompt = recommendedPrompt;
    }

    public String getAnswerStage() {
        return answerStage;
    }

    public void setAnswerStage(String answerStage) {
        this.answerStage = answerStage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These nine writes define the Parcel layout: the answer numbers, then the robot lines,
        // then the recommendation pair, then answerStage. The constructor below must read in
        // exactly this order, because a Parcel carries no field names.
        dest.writeString(this.answer1No);
        dest.writeString(this.answer2No);
        dest.writeString(this.answer3No);
        dest.writeString(this.answerRobotTalk1);
        dest.writeString(this.answerRobotTalk2);
        dest.writeString(this.answerRobotTalk3);
        dest.writeString(this.recommendedProduct);
        dest.writeString(this.recommendedPrompt);
        dest.writeString(this.answerStage);
    }

    public TagAnswerCorrespond() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. readString returns null
     * wherever null was written, so any field can come back null.
     */
    protected TagAnswerCorrespond(Parcel in) {
        this.answer1No = in.readString();
        this.answer2No = in.readString();
        this.answer3No = in.readString();
        this.answerRobotTalk1 = in.readString();
        this.answerRobotTalk2 = in.readString();
        this.answerRobotTalk3 = in.readString();
        this.recommendedProduct = in.readString();
        this.recommendedPrompt = in.readString();
        this.answerStage = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up by name to rebuild instances, so
     * it must stay public static final with this name.
     */
    public static final Parcelable.Creator<TagAnswerCorrespond> CREATOR = new Parcelable.Creator<TagAnswerCorrespond>() {
        @Override
        public TagAnswerCorrespond createFromParcel(Parcel source) {
            return new TagAnswerCorrespond(source);
        }

        @Override
        public TagAnswerCorrespond[] newArray(int size) {
            // Returns an array of the given length with every slot null, for the framework to
            // fill.
            return new TagAnswerCorrespond[size];
        }
    };

    @Override
    public String toString() {
        return "TagAnswerCorrespond{" +
                "answer1No='" + answer1No + '\'' +
                ", answer2No='" + answer2No + '\'' +
                ", answer3No='" + answer3No + '\'' +
                ", answerRobotTalk1='" + answerRobotTalk1 + '\'' +
                ", answerRobotTalk2='" + answerRobotTalk2 + '\'' +
                ", answerRobotTalk3='" + answerRobotTalk3 + '\'' +
                ", recommendedProduct='" + recommendedProduct + '\'' +
                ", recommendedPrompt='" + recommendedPrompt + '\'' +
                ", answerStage='" + answerStage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }
}
