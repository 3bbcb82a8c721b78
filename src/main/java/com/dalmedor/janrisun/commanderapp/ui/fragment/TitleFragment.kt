package com.dalmedor.janrisun.commanderapp.ui.fragment

import android.os.Bundle
import android.widget.TextView
import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.risingsun.base.BaseFragment

/**
 * 还没有内容的页面：只显示标题
 */
open class TitleFragment : BaseFragment() {

    /** Kept in the arguments bundle, so a fragment the system recreates keeps it. */
    var mTitle: String?
        get() = arguments?.getString("title")
        set(value) {
            arguments = Bundle().apply { putString("title", value) }
        }

    override fun getLayoutId(): Int = R.layout.fragment_title

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = mTitle
    }

    override fun lazyLoad() {
    }
}
