package com.dalmedor.risingsun.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 列表中显示搜索结果文字的 TextView
 */
class SearchTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
