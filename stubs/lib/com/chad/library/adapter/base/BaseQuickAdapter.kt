// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by any registry reached here):
// a RecyclerView adapter over a list, one item layout, the holder class that the subclass names, and load-more.
package com.chad.library.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, data: List<T>?) : RecyclerView.Adapter<K>() {

    companion object {
        const val ALPHAIN = 0x00000001
        const val SLIDEIN_BOTTOM = 0x00000003
    }

    interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    /** The list shown, kept by reference as given (a new empty one for null). */
    var data: MutableList<T> = asMutable(data)
        private set

    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loadMoreEnable = false
    private var loading = false
    private var loadMoreEnd = false

    /** The item animation asked for; this stand-in shows the rows without animating them. */
    var animationType = ALPHAIN
        private set

    protected abstract fun convert(helper: K?, item: T?)

    fun setNewData(data: List<T>?) {
        this.data = asMutable(data)
        loading = false
        loadMoreEnd = false
        notifyDataSetChanged()
    }

    private fun asMutable(data: List<T>?): MutableList<T> = if (data is MutableList<T>) data else data?.toMutableList() ?: ArrayList()

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreListener = listener
        loadMoreEnable = true
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnable = enable
        if (enable) loadMoreEnd = false
    }

    /** The page asked for has arrived: the next bind of the last row may ask again. */
    fun loadMoreComplete() {
        loading = false
    }

    /** The page asked for did not come: the next bind of the last row may ask again. */
    fun loadMoreFail() {
        loading = false
    }

    /** There is nothing more to load: no more asking until the data or the setting is renewed. */
    fun loadMoreEnd(gone: Boolean) {
        loading = false
        loadMoreEnd = true
    }

    fun openLoadAnimation(animationType: Int) {
        this.animationType = animationType
    }

    fun openLoadAnimation() = openLoadAnimation(ALPHAIN)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K =
        createHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: K, position: Int) {
        convert(holder, data[position])
        if (position == data.size - 1 && loadMoreEnable && !loading && !loadMoreEnd && loadMoreListener != null) {
            loading = true
            loadMoreListener!!.onLoadMoreRequested()
        }
    }

    /**
     * Creates the subclass's holder type K (read from its generic superclass); an inner class's
     * constructor takes this adapter before the view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createHolder(view: View): K {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val holderClass = type.actualTypeArguments[1] as Class<*>
        val constructor = holderClass.declaredConstructors.first { it.parameterTypes.last() == View::class.java }
        constructor.isAccessible = true
        return (if (constructor.parameterTypes.size == 2) constructor.newInstance(this, view) else constructor.newInstance(view)) as K
    }
}
