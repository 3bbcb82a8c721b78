/*
 * Reads and writes one private preferences file through the app-wide context, so MyApplication
 * must have been created first. put removes the key when given null and refuses any value that is
 * neither String nor Serializable. getString and getObject return null for a missing key.
 */
package com.dalmedor.risingsun.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.dalmedor.risingsun.app.MyApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * SharedPreferences 工具：字符串直接保存，Serializable 对象序列化后以 Base64 保存
 */
object SharePrefHelper {

    private const val FILE_NAME = "share_data"

    private val sp: SharedPreferences
        get() = MyApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // String is tested before Serializable because a String is itself Serializable; if the
        // order were swapped, a string would be saved serialized and getString would return Base64
        // text.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Serializable -> {
                val bytes = ByteArrayOutputStream()
                ObjectOutputStream(bytes).use { it.writeObject(value) }
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
            }
            else -> throw IllegalArgumentException("Cannot store ${value.javaClass.name}")
        }
        // apply writes to disk in the background, but reads in the same process see the new value
        // at once.
        editor.apply()
    }

    fun getString(key: String): String? = sp.getString(key, null)

    fun getObject(key: String): Any? {
        val stored = sp.getString(key, null) ?: return null
        return ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { it.readObject() }
    }
}
