/*
 * Loads typefaces from the app's assets by path and caches each one in a lazily created map, so a
 * given font file is parsed only once. A null or empty path returns null. A failed load also
 * returns null and is not cached, so a later call tries again.
 */
package com.evlavo.piggy.util

import android.graphics.Typeface
import android.text.TextUtils
import android.util.ArrayMap
import com.evlavo.lib.compont.GlobalApp

object FontManager {
    private const val TAG = "FontUtils"

    /**
     * Renamed on the JVM so the property getter does not clash with the getTypefaceCache() method,
     * which has the same signature.
     */
    @get:JvmName("typefaceCacheValue")
    private val typefaceCache by lazy { ArrayMap<String, Typeface>() }

    private fun getTypefaceCache(): ArrayMap<String, Typeface> {
        return typefaceCache
    }

    fun loadTypeface(path: String?): Typeface? {
        if (TextUtils.isEmpty(path)) return null
        val typeface = getTypefaceCache()[path]
        if (typeface != null) return typeface

        return try {
            val createFromAsset = Typeface.createFromAsset(GlobalApp.getApp().assets, path)
            getTypefaceCache().put(path, createFromAsset)
            createFromAsset
        } catch (e: Exception) {
            null
        }
    }

    fun getTitleTypeface(): Typeface? {
        return loadTypeface("fonts/YouSheBiaoTiHei.ttf")
    }

}
