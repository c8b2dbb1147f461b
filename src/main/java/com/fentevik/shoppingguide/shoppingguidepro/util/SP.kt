/*
 * Keeps values in two private SharedPreferences files, and every public method routes to one of
 * them. read and write pick the typed getter or putter from the runtime type of the default or the
 * value. saveLoginInfo and saveGuideInfo write their fields through one editor each, and getToken
 * reads back the guideLoginId that saveLoginInfo stored. clear touches only FILE.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util

import android.content.Context
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean

/**
 * The app's stored values: one SharedPreferences file for the signed-in guide (cleared on logout)
 * and another for what outlives a session (the last account typed). get returns a value of the
 * default's type.
 */
object SP {
    private const val FILE = "share_data"
    private const val OTHER_FILE = "share_data_other"

    /**
     * context!! throws NullPointerException on a null context, so every method needs a real one
     * despite the nullable type.
     */
    private fun prefs(context: Context?, file: String) = context!!.getSharedPreferences(file, Context.MODE_PRIVATE)

    private fun read(context: Context?, file: String, key: String, default: Any): Any {
        val sp = prefs(context, file)
        // A key must be read with a default of the type it was stored with, or SharedPreferences
        // throws ClassCastException, as for "type" written by putInt and read with "". Any other
        // default, such as a Double 2.5, reads through getString with "2.5" and returns a String.
        return when (default) {
            is String -> sp.getString(key, default)!!
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            is Long -> sp.getLong(key, default)
            else -> sp.getString(key, default.toString())!!
        }
    }

    private fun write(context: Context?, file: String, key: String, value: Any?) {
        val editor = prefs(context, file).edit()
        // Types not listed go through putString as toString text; null passes null, which
        // SharedPreferences treats as removing the key.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after a put already sees the new value.
        editor.apply()
    }

    @JvmStatic
    operator fun get(context: Context?, key: String, default: Any): Any = read(context, FILE, key, default)

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?) = write(context, FILE, key, value)

    @JvmStatic
    fun getOther(context: Context?, key: String, default: Any): Any = read(context, OTHER_FILE, key, default)

    @JvmStatic
    fun putOther(context: Context?, key: String, value: Any?) = write(context, OTHER_FILE, key, value)

    /** The guideLoginId that every request carries; "" when no guide is signed in. */
    @JvmStatic
    fun getToken(context: Context?): String = get(context, "guideLoginId", "") as String

    @JvmStatic
    fun saveLoginInfo(context: Context?, bean: LoginBean) {
        // All ten fields go into one editor and one apply, so they land together; type is stored
        // as an Int and must be read with an Int default.
        prefs(context, FILE).edit()
                .putString("guideLoginId", bean.guideLoginId)
                .putString("guideId", bean.guideId)
                .putString("userName", bean.userName)
                .putString("realName", bean.realName)
                .putString("telephone", bean.telephone)
                .putString("smallIcon", bean.smallIcon)
                .putString("storeId", bean.storeId)
                .putString("storeName", bean.storeName)
                .putString("merchantId", bean.merchantId)
                .putInt("type", bean.type)
                .apply()
    }

    @JvmStatic
    fun saveGuideInfo(context: Context?, bean: GuideInfoBean) {
        // Overwrites only these three fields, leaving guideLoginId and the ids stored at login as
        // they were.
        prefs(context, FILE).edit()
                .putString("realName", bean.realName)
                .putString("smallIcon", bean.smallIcon)
                .putString("storeName", bean.storeName)
                .apply()
    }

    @JvmStatic
    fun clear(context: Context?) {
        // OTHER_FILE is untouched, and getToken returns "" afterwards.
        prefs(context, FILE).edit().clear().apply()
    }
}
