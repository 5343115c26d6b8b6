/*
 * Groups a list of SupportBankBranch entries under the response header passed to the AbsBody
 * constructor. It does not itself implement Parcelable, and the list is stored and returned by
 * reference.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class SupportBankBranchs extends AbsBody{
    ArrayList<SupportBankBranch> supportBankBranchDtos;

    public SupportBankBranchs(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public ArrayList<SupportBankBranch> getSupportBankBranchDtos() {
        return supportBankBranchDtos;
    }

    public void setSupportBankBranchDtos(ArrayList<SupportBankBranch> supportBankBranchDtos) {
        this.supportBankBranchDtos = supportBankBranchDtos;
    }
}
