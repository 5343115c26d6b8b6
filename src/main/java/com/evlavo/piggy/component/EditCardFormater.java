/*
 * Supplies per-group lengths to EditGroupFormater, which inserts a divider when each group fills;
 * a 20-digit number splits into 6, 8 and 6.
 */
package com.evlavo.piggy.component;

/**
 *         输入银行卡时，第一组6位，第二组8位，其余每组6位进行分隔
 */
public class EditCardFormater extends EditGroupFormater{

    public EditCardFormater(char divider) {
        super(6, divider);
    }

    @Override
    protected int calcCycleDivider(int index) {
        if (index == 0) { //第一组使用默认组长度
            return super.calcCycleDivider(index);
        } else if(index==1) {
            return 8;
        } else {
            return 6;
        }
    }
}
