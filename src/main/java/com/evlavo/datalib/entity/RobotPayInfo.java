/*
 * Holds the payment choices for a purchase and ranks the cards offered. These choices are the
 * estimated net amounts, the last payment mode, the last used card id, and two card lists:
 * ordinary bank cards and piggy cards. getPiggyBankList marks every piggy card before returning
 * it, and the static helpers build on that. isPiggyAvail checks whether a piggy card can cover an
 * amount. getSoftCards moves cards that cannot take an amount behind those that can.
 * getSoftPiggyCards orders piggy cards by balance and can pull the last used card to the front.
 * The helpers sort copies of the lists, but the card objects are shared with this instance.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotPayInfo extends AbsBody implements Parcelable {

    /**
     * 预估净申购金额
     */
    private String estimatedFee;
    /**
     * 活期宝预估净申购金额
     */
    private String piggyEstimatedFee;

    /**
     * 上次支付方式
     */
    private String lastPmtMode;

    /**
     * 上次支付的银行卡编号
     */
    private String custBankId;

    /**
     * 可用银行卡列表
     */
    private ArrayList<CustCard> bankList;
    /**
     * 可用活期宝银行卡列表
     */
    private ArrayList<CustCard> piggyBankList;

    public RobotPayInfo(HeaderInfo headInfo) {
        super(headInfo);
    }

    protected RobotPayInfo(Parcel in) {
        // Reads the four strings and the two lists in the order writeToParcel writes them, which
        // is not the declaration order. The AbsBody header is neither written nor read.
        this.piggyEstimatedFee = in.readString();
        this.lastPmtMode = in.readString();
        this.custBankId = in.readString();
        this.estimatedFee = in.readString();
        this.bankList = in.createTypedArrayList(CustCard.CREATOR);
        this.piggyBankList = in.createTypedArrayList(CustCard.CREATOR);
    }

    public static final Creator<RobotPayInfo> CREATOR = new Creator<RobotPayInfo>() {
        @Override
        public RobotPayInfo createFromParcel(Parcel source) {
            return new RobotPayInfo(source);
        }

        @Override
        public RobotPayInfo[] newArray(int size) {
            return new RobotPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.piggyEstimatedFee);
        dest.writeString(this.lastPmtMode);
        dest.writeString(this.custBankId);
        dest.writeString(this.estimatedFee);
        // Both lists go through CustCard's parcel format, and a null list is restored as null.
        dest.writeTypedList(this.bankList);
        dest.writeTypedList(this.piggyBankList);
    }

    public String getEstimatedFee() {
        return estimatedFee;
    }

    public void setEstimatedFee(String estimatedFee) {
        this.estimatedFee = estimatedFee;
    }

    public String getPiggyEstimatedFee() {
        return piggyEstimatedFee;
    }

    public void setPiggyEstimatedFee(String piggyEstimatedFee) {
        this.piggyEstimatedFee = piggyEstimatedFee;
    }

    public String getLastPmtMode() {
        return lastPmtMode;
    }

    public void setLastPmtMode(String lastPmtMode) {
        this.lastPmtMode = lastPmtMode;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public ArrayList<CustCard> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<CustCard> bankList) {
        this.bankList = bankList;
    }

    public ArrayList<CustCard> getPiggyBankList() {
        // Every call sets isPiggyCur to true and paySign to "2" on each card in place, so the
        // flags stick to the shared card objects. getSoftCards relies on isPiggyCur to switch a
        // card to the balance test.
        if (piggyBankList != null) {
            for (int i = 0; i < piggyBankList.size(); i++) {
                piggyBankList.get(i).setPiggyCur(true);
                piggyBankList.get(i).setPaySign("2");
            }
        }
        return piggyBankList;
    }

    public void setPiggyBankList(ArrayList<CustCard> piggyBankList) {
        this.piggyBankList = piggyBankList;
    }

    public static boolean isPiggyAvail(ArrayList<CustCard> mPiggyList, String rebTx, RobotPayInfo mRobotPayInfo) {
        // Returns whether the piggy cards can cover rebTx. A null or empty list gives false, and
        // mRobotPayInfo must not be null. When a last used card id is set, only a card with that
        // id counts. For example, rebTx "100" against a balance of "150" gives true, and against
        // "80" gives false.
        if (mPiggyList == null || mPiggyList.size() == 0)
            return false;
        String custBankId = mRobotPayInfo.getCustBankId();
        if (!StrUtils.isEmpty(custBankId)) {
            for (CustCard card : mPiggyList) {
                if (StrUtils.equals(custBankId, card.getCustBankId())) {
                    // In this branch a matching card with an empty balance gives no match; an
                    // unparseable rebTx makes parseDouble throw.
                    if (!StrUtils.isEmpty(card.getAvailAmt())
                        && Double.parseDouble(card.getAvailAmt()) >= Double.parseDouble(rebTx)) {
                        return true;
                    }
                }
            }
        } else {
            // No last used card is known, so the first card whose balance reaches the amount
            // decides.
            for (CustCard card : mPiggyList) {
                if (!StrUtils.isEmpty(card.getAvailAmt())
                    && Double.parseDouble(card.getAvailAmt()) >= Double.parseDouble(rebTx)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 会受限额影响的卡排在不受限额影响的卡后面
     * @param cards
     * @param amount
     */
    public static List<CustCard> getSoftCards(List<CustCard> cards, String amount) {
        // A card is soft when the amount lies outside its range: above limitPerTime (a missing
        // limit counts as Double.MAX_VALUE) or below singleMinLimitAmount (a missing minimum
        // counts as 0). A piggy card is instead soft when the amount exceeds its balance. An empty
        // amount makes no card soft and leaves the order unchanged. Null cards give null.
        if (cards != null) {
            // The copy keeps the caller's list order intact, though the CustCard objects inside it
            // are shared.
            List<CustCard> custCards = new ArrayList<>();
            for (CustCard card : cards) {
                custCards.add(card);
            }
            // Exchange pass: whenever position i holds a soft card, it takes the first later
            // non-soft card, so all non-soft cards end up ahead. Soft cards may change order among
            // themselves. For example, soft S1 and S2 followed by non-soft N go from S1, S2, N to
            // N, S2, S1.
            for (int i = 0; i < custCards.size(); i++) {
                for (int j = i + 1; j < custCards.size(); j++) {
                    CustCard card1 = custCards.get(i);
                    CustCard card2 = custCards.get(j);
                    boolean isSoft1, isSoft2;
                    Double limitPerTime = StrUtils.isEmpty(card1.getLimitPerTime()) ? Double.MAX_VALUE : Double.parseDouble(card1.getLimitPerTime());
                    Double singleMinAmount = StrUtils.isEmpty(card1.getSingleMinLimitAmount()) ? 0 : Double.parseDouble(card1.getSingleMinLimitAmount());
                    isSoft1 = !StrUtils.isEmpty(amount) && (Double.parseDouble(amount) > limitPerTime
                            || Double.parseDouble(amount) < singleMinAmount);
                    if (card1.isPiggyCur()) {
                        isSoft1 = !StrUtils.isEmpty(amount) && Double.parseDouble(amount) > Double.parseDouble(card1.getAvailAmt());
                    }
                    Double maxAmount2 = StrUtils.isEmpty(card2.getLimitPerTime()) ? Double.MAX_VALUE : Double.parseDouble(card2.getLimitPerTime());
                    Double minAmount2 = StrUtils.isEmpty(card2.getSingleMinLimitAmount()) ? 0 : Double.parseDouble(card2.getSingleMinLimitAmount());
                    isSoft2 = !StrUtils.isEmpty(amount) && (Double.parseDouble(amount) > maxAmount2
                            || Double.parseDouble(amount) < minAmount2);
                    if (card2.isPiggyCur()) {
                        isSoft2 = !StrUtils.isEmpty(amount) && Double.parseDouble(amount) > Double.parseDouble(card2.getAvailAmt());
                    }
                    if (isSoft1 && !isSoft2) {
                        custCards.set(i, card2);
                        custCards.set(j, card1);
                    }
                }
            }
            return custCards;
        }
        return null;
    }

    /**
     * 将软限额的地方里放到了最后
     * @param mobileAmt
     * @param mRobotPayInfo
     * @param isPiggyFirst
     * @return
     */
    public static List<CustCard> getSoftPiggyCards(String mobileAmt, RobotPayInfo mRobotPayInfo, boolean isPiggyFirst) {
        // The getter marks each piggy card and sets its paySign before sorting. mRobotPayInfo must
        // not be null, and a null piggy list gives null.
        ArrayList<CustCard> piggyBankList = mRobotPayInfo.getPiggyBankList();
        if (piggyBankList != null) {
            List<CustCard> custCards = new ArrayList<>();
            for (CustCard card : piggyBankList) {
                custCards.add(card);
            }
            // Puts larger balances first. Balances 50, 300, 120 become 300, 50, 120 at i=0 and
            // then 300, 120, 50 at i=1.
            for(int i = 0; i < custCards.size(); i++){
                for(int j = i + 1; j < custCards.size(); j++){
                    CustCard card1 = custCards.get(i);
                    CustCard card2 = custCards.get(j);
                    Double card1Amount = TradeUtils.toDouble(card1.getAvailAmt(), 0.0);
                    Double card2Amount = TradeUtils.toDouble(card2.getAvailAmt(), 0.0);
                    if(card1Amount < card2Amount){
                        custCards.set(i, card2);
                        custCards.set(j, card1);
                    }
                }
            }


            // In this pass a card counts as soft when mobileAmt is below its balance, and soft
            // cards are moved ahead of the others. With mobileAmt "100" and balances 300, 120, 50,
            // the first two are soft and stay in front. An empty mobileAmt makes no card soft, so
            // nothing is swapped.
            for (int i = 0; i < custCards.size(); i++) {
                for (int j = i + 1; j < custCards.size(); j++) {
                    CustCard card1 = custCards.get(i);
                    CustCard card2 = custCards.get(j);
                    boolean isSoft1, isSoft2;
                    // As in the first pass, an empty or unparseable balance counts as 0.0.
                    isSoft1 = !StrUtils.isEmpty(mobileAmt) && (Double.parseDouble(mobileAmt) < TradeUtils.toDouble(card1.getAvailAmt(), 0.0));
                    isSoft2 = !StrUtils.isEmpty(mobileAmt) && (Double.parseDouble(mobileAmt) < TradeUtils.toDouble(card2.getAvailAmt(), 0.0));

                    if (!isSoft1 && isSoft2) {
                        custCards.set(i, card2);
                        custCards.set(j, card1);
                    }
                }
            }

            // When isPiggyFirst is set and a last used card id is known, the first card with that
            // id moves to index 0 and the rest keep their order. break stops the loop after that
            // single move, since removing and reinserting shifts the indices.
            if(isPiggyFirst && !StrUtils.isEmpty(mRobotPayInfo.getCustBankId())){
                for(int i = 0; i < custCards.size(); i++){
                    CustCard custCard = custCards.get(i);
                    if(StrUtils.equals(mRobotPayInfo.getCustBankId(),custCard.getCustBankId())){
                        custCards.remove(i);
                        custCards.add(0, custCard);
                        break;
                    }
                }
            }

            return custCards;
        }
        return null;
    }
}
