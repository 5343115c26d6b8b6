/*
 * Handles occupation data in two ways. An instance maps between occupation codes and names through
 * two string-array resources read in its constructor. The static methods read the cached
 * occupation list as JSON from shared preferences, and OccupationDialog consumes that list through
 * a Single.
 */
package com.evlavo.piggy.account;

import android.content.Context;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.Occupation;

import evlavo.android.piggy.R;

import io.reactivex.Single;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class OccupationHelper {
    /**
     * The two arrays are read as parallel, so the name at index i belongs to the code at index i.
     */
    private String[] occupationNames;
    private String[] occupationCodes;

    public OccupationHelper(Context context) {
        occupationNames = context.getResources().getStringArray(R.array.OccupationArray);
        occupationCodes = context.getResources().getStringArray(R.array.OccupationCodeArray);
    }

    /**
     * Scans the codes for the first equal entry and returns the name at the same index. An empty
     * code, an empty array or no match returns null.
     */
    public String getNameByCode(String code) {
        if (StrUtils.isEmpty(code))
            return null;
        if (occupationCodes == null || occupationCodes.length <= 0
                || occupationNames == null || occupationNames.length <= 0)
            return null;
        int offset = -1;
        for (int i = 0; i < occupationCodes.length; i++) {
            if (StrUtils.equals(occupationCodes[i], code)) {
                offset = i;
                break;
            }
        }
        if (offset < 0)
            return null;
        return occupationNames[offset];
    }

    /**
     * The reverse of getNameByCode: the first name that matches gives the code at the same index,
     * and otherwise null.
     */
    public String getCodeByName(String name) {
        if (StrUtils.isEmpty(name))
            return null;
        if (occupationCodes == null || occupationCodes.length <= 0
                || occupationNames == null || occupationNames.length <= 0)
            return null;
        int offset = -1;
        for (int i = 0; i < occupationNames.length; i++) {
            if (StrUtils.equals(occupationNames[i], name)) {
                offset = i;
                break;
            }
        }
        if (offset < 0)
            return null;
        return occupationCodes[offset];
    }


    /**
     * fromCallable defers reading the preferences until subscription, and each subscription reads
     * them again.
     */
    public static Single<List<Occupation>> loadOccupationsAsync() {
        return Single.fromCallable((Callable<List<Occupation>>) OccupationHelper::loadCachedOccupations);
    }

    /**
     * A missing or empty entry under the key "ZYXX" returns an empty list. JSON that fails to
     * parse returns null. OccupationDialog treats both as nothing to show.
     */
    public static List<Occupation> loadCachedOccupations() {
        String occupationJson = SharedPrefUtils.instance.getString("ZYXX", "");
        if (StrUtils.isEmpty(occupationJson))
            return new LinkedList<>();
        try {
            return (List<Occupation>) GsonUtils.toObj(occupationJson, new TypeToken<List<Occupation>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
