/*
 * Stand-in for the GM (national-crypto) certificate SDK of cn.com.brivotia, which cannot be had:
 * its certificate store, SM2 signing and certificate service are not available here. This
 * stand-in has no certificate service: initialization reports failure, no certificate exists,
 * and every certificate or signing operation answers with a failure result, so every
 * certificate check of the app stays in force.
 */
package cn.com.brivotia.mobile.android.result;

public class Result {
    /** Code of a successful operation. */
    public static final String SUCCESS = "000000";
    /** Code of this stand-in: no certificate service. */
    public static final String NO_SERVICE = "900001";

    private final String resultID;
    private final String resultDesc;

    public Result(String resultID, String resultDesc) {
        this.resultID = resultID;
        this.resultDesc = resultDesc;
    }

    public String getResultID() {
        return resultID;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    @Override
    public String toString() {
        return "Result[" + resultID + ", " + resultDesc + "]";
    }

    /** The failure every operation of this stand-in answers with. */
    public static Result noService() {
        return new Result(NO_SERVICE, "certificate service not available");
    }

    public interface ResultListener {
        void handleResult(Result result);
    }
}
