/*
 * Stand-in for the ID-card OCR engine's licence state (dalravex exocrengine), which cannot be had.
 * There is no licence here: the answer is always "not valid", with no trial expiry date.
 */
package dalravex.exocrengine;

public final class LicenseStatus {
    private LicenseStatus() {
    }

    public static boolean isValid() {
        return false;
    }

    public static String getErrorMessage() {
        return "No OCR engine licence";
    }

    public static String getExpiryDate() {
        return "";
    }
}
