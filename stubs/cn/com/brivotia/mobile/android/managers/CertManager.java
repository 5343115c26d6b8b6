/*
 * Stand-in for the GM (national-crypto) certificate SDK of cn.com.brivotia, which cannot be had:
 * its certificate store, SM2 signing and certificate service are not available here. This
 * stand-in has no certificate service: initialization reports failure, no certificate exists,
 * and every certificate or signing operation answers with a failure result, so every
 * certificate check of the app stays in force.
 */
package cn.com.brivotia.mobile.android.managers;

import android.content.Context;

import cn.com.brivotia.mobile.android.result.Result;

public class CertManager {
    public CertManager(Context context) {
    }

    private static void fail(Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }

    public void getStatusOnLine(String userID, Result.ResultListener listener) {
        fail(listener);
    }

    public String getCertField(String userID, int fieldType) {
        return null;
    }

    public void requestCert(String userID, String csrInfo, String password, Result.ResultListener listener) {
        fail(listener);
    }

    public void updateCert(String userID, String pkcs10, Result.ResultListener listener) {
        fail(listener);
    }

    public String getCert(String userID) {
        return null;
    }

    public String getCertPubKey(String userID) {
        return null;
    }

    public boolean isCertExist(String userID) {
        return false;
    }

    public void changePIN(String userID, String oldPIN, String newPIN, Result.ResultListener listener) {
        fail(listener);
    }

    public void verifyPIN(String userID, String pin, Result.ResultListener listener) {
        fail(listener);
    }

    public boolean deleteCert(String userID) {
        return false;
    }

    public byte[] encryptByCert(String userID, byte[] text) {
        return null;
    }

    public void decryptByCert(String userID, String password, byte[] text, Result.ResultListener listener) {
        fail(listener);
    }

    public String makeEnvelop(String userID, String algorithm, byte[] text) {
        return null;
    }

    public String makeEnvelopWithPubCert(String certb64, String algorithm, byte[] text) {
        return null;
    }

    public void makeSignedEnvelop(String userID, String sourceb64, String password, byte[] envelop, String certb64,
                                  Result.ResultListener listener) {
        fail(listener);
    }

    public void makeEnvelopWithPubCertAndAttachSign(String userID, String sourceb64, String password, String encCertB64,
                                                    byte[] signCertB64, Result.ResultListener listener) {
        fail(listener);
    }

    public void openEnvelop(String userID, String envelopB64, String password, Result.ResultListener listener) {
        fail(listener);
    }
}
