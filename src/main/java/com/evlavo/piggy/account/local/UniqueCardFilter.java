/*
 * Keeps, in input order, the entries that pass every matcher and whose card id has not been seen
 * yet. It returns a new list and leaves the input untouched. Example: ids "1", "2", "1", all
 * matching, give the first "1" and then "2". With no matchers it only removes duplicate ids, and
 * an empty input yields a new empty list.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.TradeUserInf;

import java.util.LinkedList;
import java.util.List;

class UniqueCardFilter implements AccountListFilter<TradeUserInf> {

    @Override
    public List<TradeUserInf> filter(List<TradeUserInf> list, AccountMatcher<TradeUserInf>... matchers) {
        if(list.isEmpty()){
            return new LinkedList<>();
        }
        List<TradeUserInf> tempList = new LinkedList<>();
        for(TradeUserInf inf : list){
            boolean match = true;
            if(matchers.length > 0){
                for(AccountMatcher<TradeUserInf> m : matchers){
                    if(!m.test(inf)){
                        match = false;
                        break;
                    }
                }
            }
            if(!match){
                continue;
            }
            boolean exists = false;
            for(TradeUserInf tui : tempList){
                if(StrUtils.equals(inf.getCardId(), tui.getCardId())){
                    exists = true;
                    break;
                }
            }
            if(!exists){
                tempList.add(inf);
            }
        }
        return tempList;
    }
}
