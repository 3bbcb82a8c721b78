/*
 * Sets up each fragment in onViewCreated: it looks up the optional status view, then runs initView
 * and then lazyLoad, so loading starts only once the views are ready.
 */
package com.dalmedor.risingsun.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalmedor.risingsun.R
import com.dalmedor.risingsun.widget.MultipleStatusView

abstract class BaseFragment : Fragment() {

    /**
     * 多种状态的 View，取布局中 id 为 multipleStatusView 的视图（没有时为 null）
     */
    protected var mLayoutStatusView: MultipleStatusView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLayoutStatusView = view.findViewById(R.id.multipleStatusView)
        initView()
        lazyLoad()
    }

    /**
     * Returns the fragment's root view, throwing when there is none, for instance before
     * onCreateView or after the view is destroyed.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()
}
