/*
 * Stand-in for the ID-card OCR SDK's view settings (dalravex.cardrec), which cannot be had: the
 * same session settings as ConfigManager, under the name the viewfinder uses.
 */
package dalravex.cardrec;

public final class ScanConfig {
    private ScanConfig() {
    }

    public static ConfigManager getInstance() {
        return ConfigManager.getInstance();
    }
}
