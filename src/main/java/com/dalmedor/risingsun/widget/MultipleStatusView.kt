/*
 * Overlays a full-size white message on top of its children. The message view is created and added
 * as the last child on first use, and each show call sets its text, makes it visible and raises it
 * above the content.
 */
package com.dalmedor.risingsun.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dalmedor.risingsun.R

/**
 * 多种状态的布局：内容，或盖住内容的出错 / 无网络提示；点一下提示回到内容
 */
class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val statusView: TextView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFFFFF.toInt())
            setOnClickListener { visibility = GONE }
            this@MultipleStatusView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showError() = showStatus(R.string.status_error)

    fun showNoNetwork() = showStatus(R.string.status_no_network)

    private fun showStatus(textId: Int) {
        statusView.setText(textId)
        statusView.visibility = VISIBLE
        // bringToFront keeps the message on top even when children are added after it was created.
        statusView.bringToFront()
    }
}
