package support.kit.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Cookies of the app's web pages. The pages read the login from a "userInfo=..." cookie, which is
 * set for a page's URL before it loads.
 */
public class WebLauncher {

    /**
     * Prepares a page that is about to load: its URL gets the cookie.
     */
    public static void launch(Context context, String url, String cookie) {
        syncCookie(context, url, cookie);
    }

    /**
     * Sets the cookie for the URL in the WebView cookie store and writes the store out. An empty
     * URL or cookie changes nothing.
     */
    public static void syncCookie(Context context, String url, String cookie) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /**
     * Removes every cookie, so the next page starts without a login.
     */
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Called when a web page closes: drops the session cookies and writes the store out.
     */
    public static void release() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
    }
}
