/*
 * Lets subclasses supply only a layout id and two setup hooks. The layout is inflated with
 * attachToRoot false, because the fragment manager adds the returned view to the container itself.
 * Both hooks run from onViewCreated, so they can already look up views in it.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 登录模块的 Fragment 基类：视图创建后先 initView，再 initListener
 */
abstract class DepthBaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initListener()
}
