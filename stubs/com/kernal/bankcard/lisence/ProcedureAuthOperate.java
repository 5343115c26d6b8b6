/*
 * Stand-in for the bank-card OCR SDK's licence file store (com.kernal.bankcard.lisence), which
 * cannot be had: the path where a licence would lie, and no licence read from it.
 */
package com.kernal.bankcard.lisence;

import android.content.Context;

import java.io.File;

public class ProcedureAuthOperate {
    private final Context context;

    public ProcedureAuthOperate(Context context) {
        this.context = context;
    }

    public String getOriginalAuthFilePathByProjectType(String projectType) {
        return new File(context.getFilesDir(), "wintone/" + projectType + ".lsc").getPath();
    }

    public String[] readOriginalAuthFileContent(String path) throws Exception {
        throw new Exception("no licence in " + path);
    }
}
