/*
 * Stand-in for the ID-card OCR SDK's scan outcome codes (dalravex.cardrec), which cannot be had.
 */
package dalravex.cardrec;

public final class ScanAction {
    public static final int SCAN_SUCCESS = 0;
    public static final int SCAN_FAILED = 1;
    public static final int SCAN_CANCEL = 2;

    private ScanAction() {
    }
}
