package evlavo.android.piggy;

/**
 * Build constants, as the Android build would generate them, plus the app's own build fields that
 * AppConfig copies by name (debug switches, server addresses, channel and cooperation ids). The
 * addresses are placeholders: runs point the app at a server through its URL setting.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "evlavo.android.piggy";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "6.1.0";

    public static final String DEBUGY_TYPE = "false";
    public static final String DEBUGY_ENTRY_TYPE = "false";
    public static final String URL_HB = "https://data.fundapp.example/cgi/";
    public static final String URL_TRADE = "https://trade.fundapp.example/cgi/";
    public static final String URL_CAB = "https://trade.fundapp.example/cab/";
    public static final String URL_NOTICE = "https://data.fundapp.example/notice/";
    public static final String CHANNE_ID = "44509653";
    public static final String UMENG_CHANNEL = "fundapp";
    public static final String TRANSACTION_COOPID = "H20120701";
    public static final String TRANSACTION_ACTIONID = "HD0001";
    public static final String TRANSACTION_CORPID = "000004";
}
