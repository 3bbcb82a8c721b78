/*
 * Shows a paged list of IoT rows in a RecyclerView, with pull-to-refresh and load-more. initView
 * sets up the toolbar, attaches the presenter, reads the stored user and builds the adapter.
 * lazyLoad and onRefresh call the presenter's request, and the presenter answers through go2next
 * with rows or through showError. go2next appends each delivered page to the adapter and records
 * its size, and onLoadMoreRequested reads that size to decide whether paging continues.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.view

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.app.Constant
import com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean.IotBean
import com.dalmedor.janrisun.commanderapp.mvp.iot.presenter.IotContract
import com.dalmedor.janrisun.commanderapp.mvp.iot.presenter.IotPresenter
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.risingsun.app.showToast
import com.dalmedor.risingsun.base.BaseFragment
import com.dalmedor.risingsun.net.exception.ErrorStatus
import com.dalmedor.risingsun.utils.SharePrefHelper
import com.dalmedor.risingsun.utils.StatusBarUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class IotFragment : BaseFragment(), IotContract.View, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private val mPresenter by lazy { IotPresenter() }

    //adapter
    private lateinit var mIotAdapter: IotAdapter
    /**
     * Item count in the adapter after the last update; onRefresh sets it to PAGE_SIZE without
     * counting.
     */
    private var mCurrentCounter: Int = 0
    /**
     * Row count of the most recent response; with PAGE_SIZE 16, a page of 16 allows another
     * load-more, while a page of 10 ends paging.
     */
    private var currentDataSize: Int = 0
    //进度
    private lateinit var mProgressDialog: ProgressDialog

    private var rows: String = "16"
    private var myKeyword: String = ""
    private var PAGE_SIZE = 16
    private var page = 1
    private var userInfo: UserInfo? = null
    /**
     * Null until the first go2next; afterwards holds only the latest page, not the whole list.
     */
    private var data:ArrayList<IotBean.RowsBean>?=null

    companion object {
        /**
         * The "title" key must match the one initView reads for the toolbar text.
         */
        fun getInstance(title: String): IotFragment {
            val fragment = IotFragment()
            fragment.arguments = Bundle().apply { putString("title", title) }
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_example

    }

    override fun initView() {
        StatusBarUtils.darkMode(activity)
        StatusBarUtils.setPaddingSmart(activity!!, requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<TextView>(R.id.toolbar_title).text=arguments?.getString("title")

        // Must run before lazyLoad issues a request, so presenter callbacks reach this view.
        mPresenter.attachView(this)

        // The cast expects a UserInfo stored under Constant.USER; a missing or different object
        // makes it throw.
        userInfo = SharePrefHelper.getObject(Constant.USER) as UserInfo
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        //设置下拉进度的主题颜色

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        //初始化RlecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_email).layoutManager = LinearLayoutManager(activity)
        initAdapter()

    }

    private fun initAdapter() {
        mIotAdapter = IotAdapter(R.layout.item_example_list, data)

        mIotAdapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.rv_email))
        mIotAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        requireView().findViewById<RecyclerView>(R.id.rv_email).adapter = mIotAdapter

        // Posted to run after the current main-thread work; it resets the adapter to data, which
        // is still null on first setup, stops the refresh spinner and re-enables load-more.
        Handler().post {
            mIotAdapter.setNewData(data)
            mIotAdapter.setKeyWord(myKeyword)
            mCurrentCounter = mIotAdapter.data.size
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            mIotAdapter.setEnableLoadMore(true)
        }
    }
    /**
     * 需要懒加载的数据请复写此方法
     */
    override fun lazyLoad() {
        //初始化参数
        page = 1
        mPresenter.request("", "")
        // go2next and showError dismiss this dialog when the response arrives.
        initProgressDialog()
    }

    private fun initProgressDialog() {
        mProgressDialog = ProgressDialog(activity)
        mProgressDialog.setMessage(getString(R.string.loading_data))
        mProgressDialog.show()
    }

    override fun go2next(iotBean: IotBean) {
        // A null rows list becomes empty, so addData and the size checks below still run.
        data = iotBean.rows ?: ArrayList()
        currentDataSize = data!!.size
        mIotAdapter.addData(data!!)
        mCurrentCounter = mIotAdapter.data.size
        mIotAdapter.openLoadAnimation()
        mIotAdapter.loadMoreComplete()

        // The empty view depends on the adapter's total count, not just this page; the progress
        // bar is hidden either way.
        if (mCurrentCounter == 0) {
            requireView().findViewById<LinearLayout>(R.id.ly_empty_view).visibility=View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.mProgressBar).visibility=View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_empty_view).visibility=View.GONE
            requireView().findViewById<ProgressBar>(R.id.mProgressBar).visibility=View.GONE
        }
        mProgressDialog.dismiss()

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        showToast(errorMsg)
        //网络连接异常时  自动适配并展示相应的无网络状态视图
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else {
            mLayoutStatusView?.showError()
        }
        mIotAdapter.loadMoreFail()
        mProgressDialog.dismiss()
    }

    override fun showLoading() {
    }
    override fun dismissLoading() {
    }

    override fun onClick(v: View?) {
    }

    override fun onRefresh() {
        page = 1
        myKeyword = ""
        // Clears both the adapter list and the last page before re-requesting, so the refreshed
        // rows are not appended to stale ones.
        mIotAdapter.data.clear()
        data?.clear()
        mIotAdapter.setKeyWord("")
        mPresenter.request("", "")
        mIotAdapter.setEnableLoadMore(false)
        Handler().post{
            mIotAdapter.setNewData(this.data)
            // Assumes a full first page rather than counting the adapter's items.
            mCurrentCounter = PAGE_SIZE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            mIotAdapter.setEnableLoadMore(true)
        }

    }




    override fun onLoadMoreRequested() {
        // Paging stops once the last response had fewer than PAGE_SIZE rows.
        if (currentDataSize < PAGE_SIZE) {
            mIotAdapter.loadMoreEnd(false)
        } else {
            page++
            mIotAdapter.setKeyWord(myKeyword)
            mPresenter.request("", "")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The dialog exists only after lazyLoad, so dismissing it is guarded by an initialization
        // check.
        if (::mProgressDialog.isInitialized) mProgressDialog.dismiss()
    }
}
