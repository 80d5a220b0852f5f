package core.shared.storage;

/**
 * Keys of the SpHelper preferences.
 */
public class SpKeys {

    /** JSON of the newer app version found by the last version check (VersionBean). */
    public static final String APP_VERSION = "app_version";
}
