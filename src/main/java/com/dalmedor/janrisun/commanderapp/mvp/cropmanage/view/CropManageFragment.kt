/*
 * Shows a paged list of crop records with pull-to-refresh and scroll-to-load-more. initView
 * attaches the presenter and builds the adapter, and every later callback relies on both. lazyLoad
 * issues the first request and shows a progress dialog. The presenter answers through go2next,
 * which appends the returned page and toggles the empty view, or through showError.
 * onLoadMoreRequested asks for another page only after a full one. onRefresh empties the list,
 * disables load-more while it re-requests, and re-enables it in a posted block.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.view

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
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean.ListBean
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.presenter.CropManageContract
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.presenter.CropManagePresenter
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.risingsun.app.showToast
import com.dalmedor.risingsun.base.BaseFragment
import com.dalmedor.risingsun.net.exception.ErrorStatus
import com.dalmedor.risingsun.utils.SharePrefHelper
import com.dalmedor.risingsun.utils.StatusBarUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class CropManageFragment : BaseFragment(), CropManageContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds only the most recently returned page, not every row shown.
     */
    private var data: ArrayList<ListBean>? = null
    /**
     * Row count in the adapter after the last update. onRefresh sets it to PAGE_SIZE instead of
     * counting.
     */
    private var mCurrentCounter: Int = 0
    /**
     * Size of the last returned page. onLoadMoreRequested compares it with PAGE_SIZE.
     */
    private var currentDataSize = 0
    private lateinit var mCropManageAdapter: CropManageAdapter
    private lateinit var mProgressDialog: ProgressDialog

    private var userInfo: UserInfo? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_example
    }


    private val mPresenter by lazy {
        CropManagePresenter()
    }


    /**
     * Reset to 1 by lazyLoad and onRefresh, and incremented on each accepted load-more.
     */
    private var page = 1
    // 每页多少条数据
    private var rows = "16"
    // 搜索的关键字
    private var myKeyword = ""

    /**
     * Full-page threshold. For example, a page of 16 rows allows another load-more, but a page of
     * 10 ends it.
     */
    private var PAGE_SIZE = 16


    companion object {
        fun getInstance(title: String): CropManageFragment {

            val fragment = CropManageFragment()
            // The title is kept in the arguments bundle, so a recreated fragment keeps it; initView reads it there.
            fragment.arguments = Bundle().apply { putString("title", title) }
            return fragment
        }
    }


    override fun initView() {
        StatusBarUtils.darkMode(activity)
        // requireView throws if the fragment has no view yet, so initView must run after the view
        // is created.
        StatusBarUtils.setPaddingSmart(activity!!, requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<TextView>(R.id.toolbar_title).text = arguments?.getString("title")


        mPresenter.attachView(this)

        // The non-null cast throws if nothing is stored under Constant.USER or the stored object
        // is another type.
        userInfo = SharePrefHelper.getObject(Constant.USER) as UserInfo

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.rv_email).layoutManager = LinearLayoutManager(activity)
        initAdapter()
    }


    private fun initAdapter() {
        mCropManageAdapter = CropManageAdapter(R.layout.item_example_list, this.data)
        mCropManageAdapter.setOnLoadMoreListener(this, requireView().findViewById<RecyclerView>(R.id.rv_email))
        mCropManageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        requireView().findViewById<RecyclerView>(R.id.rv_email).adapter = mCropManageAdapter
        // The block is posted to the current thread's Handler, so it runs after the current work
        // finishes. It then resets the list, stops the refresh spinner and turns load-more on.
        Handler().post {
            mCropManageAdapter.setNewData(this.data)
            mCropManageAdapter.setKeyWord(myKeyword)
            mCurrentCounter = mCropManageAdapter.data.size
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            mCropManageAdapter.setEnableLoadMore(true)
        }
    }

    /**
     * The request is issued before the dialog is created. go2next and showError later dismiss that
     * dialog.
     */
    override fun lazyLoad() {
        page = 1
        mPresenter.request("", "")
        initProgressDialog()
    }

    private fun initProgressDialog() {
        mProgressDialog = ProgressDialog(activity)
        mProgressDialog.setMessage(getString(R.string.loading_data))
        mProgressDialog.show()
    }

    /**
     * 获取数据后回调
     */
    override fun go2next(cropManageBean: CropManageBean) {
        // data now holds only the latest page, so currentDataSize is that page's size. addData
        // appends the page after the rows already shown. A missing list counts as an empty page.
        this.data = cropManageBean.list ?: ArrayList()
        currentDataSize = this.data!!.size
        mCropManageAdapter.addData(this.data!!)
        // This counts every row shown, so the empty view appears only when the whole list is
        // empty. For example, with 16 rows already shown, an empty next page leaves the counter at
        // 16 and the empty view hidden.
        mCurrentCounter = mCropManageAdapter.data.size
        mCropManageAdapter.openLoadAnimation()
        // Ends the footer's loading state so that reaching the bottom can trigger
        // onLoadMoreRequested again.
        mCropManageAdapter.loadMoreComplete()
        if (mCurrentCounter == 0) {
            requireView().findViewById<LinearLayout>(R.id.ly_empty_view).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_empty_view).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
        }
        mProgressDialog.dismiss()
    }

    /**
     * 接口调用错误的回调
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        showToast(errorMsg)
        // A network error shows the no-network status view, and any other code shows the generic
        // error view. loadMoreFail then puts the footer into its failed state.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else {
            mLayoutStatusView?.showError()
        }
        mCropManageAdapter.loadMoreFail()
        mProgressDialog.dismiss()

    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Clears both the adapter's list and data in place before re-requesting. Load-more stays
        // off until the posted block runs, so a scroll meanwhile cannot start a second request.
        page = 1
        myKeyword = ""
        mCropManageAdapter.data.clear()
        this.data?.clear()
        mCropManageAdapter.setKeyWord("")
        mPresenter.request("", "")
        mCropManageAdapter.setEnableLoadMore(false)
        Handler().post {
            mCropManageAdapter.setNewData(this.data)
            mCurrentCounter = PAGE_SIZE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            mCropManageAdapter.setEnableLoadMore(true)
        }
    }

    override fun onLoadMoreRequested() {
        // 上次返回的数据不足一页时，不再加载更多
        if (currentDataSize < PAGE_SIZE) {
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            mCropManageAdapter.loadMoreEnd(false)
        } else {
            page++
            mCropManageAdapter.setKeyWord(myKeyword)
            mPresenter.request("", "")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog exists only after lazyLoad has run, hence the isInitialized check. Dismissing
        // it avoids leaving a dialog window open after the fragment is destroyed.
        if (::mProgressDialog.isInitialized) mProgressDialog.dismiss()
    }

    /**
     * Loading feedback comes from mProgressDialog and the status views, so this method and
     * dismissLoading are left empty.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun onClick(v: View?) {

    }
}
