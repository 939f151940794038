package smart.tv.wifi.remote.control.samcontrol;

/**
 * The build's constants, which ACRA reads into its reports.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "smart.tv.wifi.remote.control.samcontrol";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
