package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.teltevex.pandaassistant.application.MyApplication;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.bean.WorkTypeListBean;
import com.teltevex.pandaassistant.bean.event.LogoutEvent;
import com.teltevex.pandaassistant.module.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.data.SharedPrefs;

/**
 * Image URL sizing, text styling for number views, share texts, asset reading and logout.
 */
public class ImageUtils {

    /** Smallest size, in sp, that fitText shrinks a text to. */
    private static final int MIN_FIT_TEXT_SP = 12;

    /**
     * Adds a resize instruction to an image URL, for example "a.jpg" with 72 x 72 gives
     * "a.jpg?x-oss-process=image/resize,m_fill,w_72,h_72". Empty URLs, and URLs that already
     * carry a query, come back unchanged.
     */
    public static String resize(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    public static String resizeImageUrl(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String getThumbnailUrl(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String getSizedUrl(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String getResizedUrl(String url, int width, int height) {
        return resize(url, width, height);
    }

    public static String loadThumbnail(String url, int width, int height) {
        return resize(url, width, height);
    }

    /**
     * Keeps the first and last four characters of an id number and stars the rest, for example
     * "110101199001011234" becomes "1101**********1234". Null gives "", and numbers of eight
     * characters or fewer are shown as they are.
     */
    public static String maskIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        if (idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder masked = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            masked.append('*');
        }
        masked.append(idCard.substring(idCard.length() - 4));
        return masked.toString();
    }

    /**
     * Share title: "【name】" followed by at most three work types separated by "|", for example
     * "【张三】保姆|月嫂|育儿嫂".
     */
    public static String getShareTitle(HouseKeeperListItemBean item) {
        StringBuilder title = new StringBuilder();
        title.append("【").append(item.getName()).append("】");
        List<WorkTypeListBean> types = item.getWorkTypeList();
        if (types != null && types.size() > 0) {
            int count = Math.min(types.size(), 3);
            for (int i = 0; i < count; i++) {
                title.append(types.get(i).getName());
                if (i != count - 1) {
                    title.append("|");
                }
            }
        }
        return title.toString();
    }

    /**
     * Share description, for example "你好，我叫张三,广西壮族人,5年工作经验,保姆,月嫂". Parts without
     * data are left out.
     */
    public static String getShareDesc(HouseKeeperListItemBean item) {
        StringBuilder desc = new StringBuilder();
        desc.append("你好，我叫").append(item.getName());
        if (item.getHouseholdRegisterDto() != null && !TextUtils.isEmpty(item.getHouseholdRegisterDto().getProvinceName())) {
            String province = item.getHouseholdRegisterDto().getProvinceName();
            province = province.replace("省", "").replace("市", "").replace("自治区", "");
            desc.append(",").append(province).append("人");
        }
        if (!TextUtils.isEmpty(item.getExperienceChinese())) {
            desc.append(",").append(item.getExperienceChinese()).append("工作经验");
        }
        List<WorkTypeListBean> types = item.getWorkTypeList();
        if (types != null && types.size() > 0) {
            for (int i = 0; i < types.size(); i++) {
                desc.append(",").append(types.get(i).getName());
            }
        }
        return desc.toString();
    }

    /**
     * Reads a file from assets as UTF-8 text. A missing or unreadable file gives "".
     */
    public static String readJsonFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Typeface of the big number views.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Gives a number view the number typeface.
     */
    public static void styleText(Context context, TextView textView) {
        textView.setTypeface(getTypeface(context));
    }

    /**
     * Gives a number view the number typeface and, once it is laid out, shrinks its text until it
     * fits on one line, down to 12sp.
     */
    public static void fitText(Context context, final TextView textView) {
        styleText(context, textView);
        final float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_FIT_TEXT_SP,
                context.getResources().getDisplayMetrics());
        textView.post(() -> {
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0) {
                return;
            }
            String text = textView.getText().toString();
            Paint paint = new Paint(textView.getPaint());
            float size = textView.getTextSize();
            paint.setTextSize(size);
            while (size > minSize && paint.measureText(text) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        });
    }

    public static void adjustTextSize(Context context, TextView textView) {
        fitText(context, textView);
    }

    /**
     * 退出登录: clears the stored login, tells open screens (LogoutEvent action 1) and opens the
     * login screen as a new task.
     */
    public static void logout() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        prefs.remove("token");
        prefs.remove("actor");
        prefs.remove("organ");
        prefs.remove("organ_name");
        prefs.remove("organ_branch");
        prefs.remove("organ_channel");
        EventBus.getDefault().post(new LogoutEvent(1));
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
