/*
 * Wraps one private SharedPreferences file, data_sp, for reading and writing simple key values.
 * getInstance builds the single instance on its first call, so the application context must be
 * ready by then. Writes go through one editor, which is stored in a field and created on the first
 * write.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltevex.pandaassistant.application.MyApplication;

public class SharedPrefs {
    public static SharedPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SharedPrefs(){
        this.prefs = MyApplication.getContext().getSharedPreferences("data_sp", Context.MODE_PRIVATE);
    }

    public void clear2(){
        if(this.prefs != null){
            // Uses a fresh editor rather than the stored one, and removes every key in the file.
            this.prefs.edit().clear().apply();
        }
    }

    public static SharedPrefs getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still build a single instance.
        synchronized (SharedPrefs.class) {
            if (instance == null) {
                instance = new SharedPrefs();
            }
            return instance;
        }
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key){
        // A missing key reads as an empty string, not null.
        return prefs.getString(key,"");
    }

    /**
     * 按照 key:value 写入（put）数据
     *
     * @param key 键
     * @param val 值
     */
    public void putString(String key, String val) {
        if (editor == null) editor = prefs.edit();
        editor.putString(key, val);
        // apply updates memory at once and writes to disk in the background, without returning a
        // result.
        editor.apply();
    }

    /**
     * 按照 key:value 写入（put）数据
     *
     * @param key 键
     * @param val 值
     */
    public void putBoolean(String key, boolean val) {
        if (editor == null) editor = prefs.edit();
        editor.putBoolean(key,val);
        editor.apply();
    }

    /**
     * 按照 key:value 写入（put）数据
     *
     * @param key 键
     * @param val 值
     */
    public void putStringPersisted(String key, String val) {
        if (editor == null) editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * 删除某个key对应的值
     * @param key
     */
    public void remove(String key){
        if(editor == null){
            editor = prefs.edit();
        }
        editor.remove(key);
        // commit writes synchronously and returns whether it succeeded, but that result is dropped
        // here.
        editor.commit();
    }

}
