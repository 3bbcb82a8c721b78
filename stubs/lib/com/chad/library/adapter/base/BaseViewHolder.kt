// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served by any registry reached here).
package com.chad.library.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.View

open class BaseViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    val convertView: View get() = itemView
}
