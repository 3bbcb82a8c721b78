/*
 * Holds the view a presenter reports to and the disposables of its requests. A request method
 * calls checkViewAttached first and registers its subscription through addSubscription, so that
 * detachView can end it.
 */
package com.dalmedor.risingsun.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T : IBaseView> : IPresenter<T> {

    var mRootView: T? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mRootView: T) {
        this.mRootView = mRootView
    }

    /**
     * 解绑 view，并取消所有未完成的请求
     */
    override fun detachView() {
        mRootView = null
        // clear, unlike dispose, leaves the container usable, so the same presenter can be
        // attached again and take new subscriptions.
        compositeDisposable.clear()
    }

    fun checkViewAttached() {
        if (mRootView == null) throw MvpViewNotAttachedException()
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    class MvpViewNotAttachedException : RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data")
}
