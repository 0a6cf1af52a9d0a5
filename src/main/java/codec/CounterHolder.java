package codec;

import android.text.TextUtils;

import org.json.JSONObject;

import settings.TextSize;

/**
 * Writes a reader text size into the settings' JSON and reads it back; what can't be read gives
 * the default size.
 */
public final class CounterHolder {
    private static final String KEY_SIZE = "size";

    private CounterHolder() {
    }

    public static String serialize(TextSize textSize) {
        try {
            return new JSONObject().put(KEY_SIZE, textSize.size).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static TextSize parse(String json) {
        TextSize textSize = new TextSize();
        if (!TextUtils.isEmpty(json)) {
            try {
                textSize.size = new JSONObject(json).optInt(KEY_SIZE, textSize.size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return textSize;
    }
}
