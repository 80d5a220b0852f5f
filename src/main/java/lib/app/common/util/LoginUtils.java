package lib.app.common.util;

import app.data.AppData;

/**
 * Readies the login screen: what the previous session loaded is forgotten.
 */
public class LoginUtils {

    public static void prepare() {
        AppData.getAppData().setUserInfo(null);
        AppData.getAppData().setUserPermissions(null);
    }
}
