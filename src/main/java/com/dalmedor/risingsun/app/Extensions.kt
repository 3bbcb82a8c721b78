/*
 * Falls back to MyApplication.context when the fragment has no activity, and returns the toast so
 * a caller can cancel it.
 */
package com.dalmedor.risingsun.app

import android.support.v4.app.Fragment
import android.widget.Toast

fun Fragment.showToast(content: String): Toast {
    val toast = Toast.makeText(activity?.applicationContext ?: MyApplication.context, content, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
