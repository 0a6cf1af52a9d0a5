/*
 * Keeps four timestamps and two flags in one process-wide TimingStore, loaded once from a JSON
 * string in SharedPreferences and written back whole by save. getInstance fills the fields on its
 * first call and returns the same object afterwards. Callers change the fields directly and must
 * call save for the changes to persist.
 */
package app.db.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.collections.i_2;

import org.json.JSONObject;

/** 单例，字段以 JSON 形式保存在 SharedPreferences 中 */
public final class TimingStore extends AbstractStatementBinder {

  public static final String PREFS_NAME = i_2.k("", "");

  public static final String PREFS_KEY = i_2.k("", "");

  public long lastShownTime;
  public long lastClickTime;
  public long sessionStartTime;
  public long installTime;
  public boolean isFirstLaunch;
  public boolean isRated;

  /**
   * Cached after the first getInstance call; later calls ignore their context.
   */
  public static TimingStore instance = null;

  /** 获取单例实例（懒加载，从 SharedPreferences 中的 JSON 读取） */
  public static TimingStore getInstance(Context context) {
    if (instance == null) {
      Context appContext = context.getApplicationContext();
      TimingStore store = new TimingStore();
      store.lastShownTime = 0L;
      store.lastClickTime = 0L;
      store.sessionStartTime = 0L;
      store.installTime = 0L;
      store.isFirstLaunch = false;
      store.isRated = false;
      String cached = "";
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
      if (prefs != null) {
        cached = prefs.getString(PREFS_KEY, "");
      }
      // An empty or missing string leaves every field at 0 or false, and keys absent from the JSON
      // keep those same defaults through optLong and optBoolean. Malformed JSON is logged and the
      // store still becomes the instance with its defaults.
      if (!TextUtils.isEmpty(cached)) {
        try {
          JSONObject obj = new JSONObject(cached);
          store.lastShownTime = obj.optLong(i_2.k("", ""), 0L);
          store.sessionStartTime = obj.optLong(i_2.k("", ""), 0L);
          store.lastClickTime = obj.optLong(i_2.k("", ""), 0L);
          store.installTime = obj.optLong(i_2.k("", ""), 0L);
          store.isFirstLaunch = obj.optBoolean(i_2.k("", ""), false);
          store.isRated = obj.optBoolean(i_2.k("", ""), false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      instance = store;
    }
    return instance;
  }

  /** 持久化自身 */
  public final void save(Context context) {
    try {
      JSONObject obj = new JSONObject();
      obj.put(i_2.k("", ""), lastShownTime);
      obj.put(i_2.k("", ""), sessionStartTime);
      obj.put(i_2.k("", ""), lastClickTime);
      obj.put(i_2.k("", ""), installTime);
      obj.put(i_2.k("", ""), isFirstLaunch);
      obj.put(i_2.k("", ""), isRated);
      String json = obj.toString();
      String name = PREFS_NAME;
      String key = PREFS_KEY;
      SharedPreferences prefs = context.getSharedPreferences(name, 0);
      if (prefs != null) {
        // commit() writes synchronously on the calling thread, and the stored string is replaced,
        // so every field is saved each time.
        prefs.edit().putString(key, json).commit();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
