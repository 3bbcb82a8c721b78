/*
 * Binds IoT rows to list items with BaseQuickAdapter. For each row, convert finds four
 * SearchTextView widgets in the item view and stores them in the custom holder. It then fills them
 * with extendS1 through extendS4.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.view

import android.view.View
import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean.IotBean
import com.dalmedor.risingsun.widget.SearchTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class IotAdapter(layoutResId: Int, data: ArrayList<IotBean.RowsBean>?) : BaseQuickAdapter<IotBean.RowsBean, IotAdapter.MyViewHolder>(layoutResId, data) {

    private var myKeyWord: String? = null

    override fun convert(helper: MyViewHolder?, item: IotBean.RowsBean?) {

        // helper!! throws NullPointerException if a null holder is passed in.
        helper!!.apply {

            // The lookups run again on every bind, so the holder's fields always point at the
            // current item view.
            tvTitle = helper.convertView.findViewById(R.id.tv_title)
            tvLqArea = helper.convertView.findViewById(R.id.tv_agri_area)
            tvBhqArea = helper.convertView.findViewById(R.id.tv_fun_agr_area)
            tvGnqArea = helper.convertView.findViewById(R.id.tv_pro_agr_area)
            // If item is null, all four texts are set to null.
            tvTitle.text = item?.extendS1
            tvLqArea.text = item?.extendS2
            tvBhqArea.text = item?.extendS3
            tvGnqArea.text = item?.extendS4
        }

    }

    inner class MyViewHolder : BaseViewHolder {

        /**
         * These stay uninitialized until convert assigns them, so reading them before a bind
         * throws.
         */
        lateinit var tvTitle: SearchTextView
        lateinit var tvLqArea: SearchTextView
        lateinit var tvBhqArea: SearchTextView
        lateinit var tvGnqArea: SearchTextView

        constructor(view: View?) : super(view)


    }

    fun setKeyWord(keyword: String) {
        this.myKeyWord = keyword
    }

}
