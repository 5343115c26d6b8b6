/*
 * Wraps the preference store from SharedPrefHolder with typed getters, a generic put and encrypted
 * string storage, plus helpers that write and read a file with optional encryption. Every
 * preference write goes through buildEditor or edit() and ends with apply(), so the value is
 * visible in memory at once and reaches disk asynchronously. Encrypted values hold the output of
 * LocalEncryptUtils.encryptByAES. They come back decrypted only through getEncrypted, or through
 * readFile with encrypt set to true.
 */
package com.evlavo.fund.base.prefs

import android.content.SharedPreferences
import android.text.TextUtils
import com.evlavo.lib.security.LocalEncryptUtils
import com.evlavo.lib.utils.FileUtils
import com.evlavo.lib.utils.StreamUtils
import java.io.File

/**
 * 提供加密等方法的SharedPrefUtils
 */
object SharedPrefUtils {

    /** This object, for Java callers that ask for the instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * Chooses the put method from the runtime type of o. A Double, null or any other type falls to
     * the else branch and yields an editor with no change, so put("k", 1.5) stores nothing and
     * put("k", null) does not remove k.
     */
    private fun buildEditor(key: String, o: Any?): SharedPreferences.Editor {
        return if (o is Boolean) {
            SharedPrefHolder.preferences.edit().putBoolean(key, o)
        }else if (o is Float) {
            SharedPrefHolder.preferences.edit().putFloat(key, o)
        } else if (o is Int) {
            SharedPrefHolder.preferences.edit().putInt(key, o)
        } else if (o is String) {
            SharedPrefHolder.preferences.edit().putString(key, o)
        } else if (o is Long) {
            SharedPrefHolder.preferences.edit().putLong(key, o)
        } else {
            SharedPrefHolder.preferences.edit()
        }
    }

    /**
     * This is a member extension, so Kotlin callers need SharedPrefUtils in scope, for example
     * with(SharedPrefUtils). It runs action on one editor and applies all the edits once.
     */
    inline fun SharedPreferences.editPreferences(action: (SharedPreferences.Editor) -> Unit) {
        edit().also(action).apply()
    }

    /**
     * Put种Key对于的值
     * @param key   键
     * @param o     值
     */
    fun put(key: String, o: Any?) {
        buildEditor(key, o).apply()
    }

    /**
     * Put种Key对于的值，这个值被加密
     * @param key   键
     * @param s     值
     */
    fun putEncrypted(key: String, s: String?) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        // The encrypted string is stored, so it must be read back through getEncrypted, not
        // getString.
        buildEditor(key, LocalEncryptUtils.encryptByAES(s)).apply()
    }

    /**
     * 获取Key对应的加密Value
     *
     */
    fun getEncrypted(key: String): String? {
        // A missing key yields the default "", which skips decryption and is returned as is, so
        // callers get an empty string rather than null.
        val s = getString(key, "")
        return if (!TextUtils.isEmpty(s)) {
            LocalEncryptUtils.decryptByAES(s)
        } else s
    }

    /**
     * 获取Key对应的字符串类型Value
     *
     */
    fun getString(key: String, defValue: String?): String? {
        return SharedPrefHolder.preferences.getString(key, defValue)
    }

    /**
     * 获取Key对应的Boolean类型Value
     *
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return SharedPrefHolder.preferences.getBoolean(key, defValue)
    }

    /**
     * 获取Key对应的整形Value
     *
     */
    fun getInt(key: String, defValue: Int): Int {
        return SharedPrefHolder.preferences.getInt(key, defValue)
    }

    /**
     * 获取Key对应的Long类型Value
     *
     */
    fun getLong(key: String, defValue: Long): Long {
        return SharedPrefHolder.preferences.getLong(key, defValue)
    }

    /**
     * 获取Key对应的Float类型Value
     *
     */
    fun getFloat(key: String, defValue: Float): Float {
        return SharedPrefHolder.preferences.getFloat(key, defValue)
    }

    /**
     * 写文件
     * @param encrypt true 则加密
     */
    fun writeFile(content: String?, file: File?, encrypt: Boolean) {
        // Null or empty content leaves the file untouched. Any exception below is only printed, so
        // callers cannot tell a failed write from a successful one.
        if (TextUtils.isEmpty(content) || file == null) {
            return
        }
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            FileUtils.saveFile(if (encrypt) LocalEncryptUtils.encryptByAES(content) else content, file, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取文件
     * @param encrypt true 则解密
     */
    fun readFile(file: File?, encrypt: Boolean): String? {
        if (file == null) {
            return null
        }
        // Stays null for a null file, a null stream or any exception while reading or decrypting.
        // The stream is closed in finally either way.
        var s: String? = null
        val inputStream = FileUtils.getInStream(file)
        if (inputStream != null) {
            try {
                s = if (encrypt) {
                    LocalEncryptUtils.decryptByAES(StreamUtils.toStringOnlyOneLine(inputStream))
                } else {
                    StreamUtils.toStringOnlyOneLine(inputStream)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                StreamUtils.closeSilently(inputStream)
            }
        }
        return s
    }

    /**
     * 判断是否包括某个Key
     */
    fun contains(key: String): Boolean {
        return SharedPrefHolder.preferences.contains(key)
    }

    fun remove(key: String) {
        SharedPrefHolder.preferences.edit().remove(key).apply()
    }
}
