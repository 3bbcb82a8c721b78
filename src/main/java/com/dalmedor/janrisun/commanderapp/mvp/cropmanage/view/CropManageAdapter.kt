/*
 * Shows one crop record per list row. BaseQuickAdapter calls convert for each visible position.
 * convert first looks up four SearchTextView children on the row's convertView and stores them in
 * the holder. It then writes four ListBean string fields into them as text. setKeyWord only stores
 * its argument in myKeyWord.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.view

import android.view.View

import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean.ListBean
import com.dalmedor.risingsun.widget.SearchTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CropManageAdapter(layoutResId: Int, data: ArrayList<ListBean>?) : BaseQuickAdapter<ListBean, CropManageAdapter.MyViewHolder>(layoutResId, data) {
    private var myKeyWord: String? = null

    /**
     * The lookups run again on every bind and must come before the text assignments, because the
     * holder's lateinit fields are filled here. A null helper throws at the !!. A null item sets
     * all four texts to null.
     */
    override fun convert(helper: MyViewHolder?, item: ListBean?) {
        helper!!.tvTitle = helper.convertView.findViewById(R.id.tv_title)
        helper.tvLqArea = helper.convertView.findViewById(R.id.tv_agri_area)
        helper.tvBhqArea = helper.convertView.findViewById(R.id.tv_fun_agr_area)
        helper.tvGnqArea = helper.convertView.findViewById(R.id.tv_pro_agr_area)
        helper.tvTitle.text = item?.vcareadesc
        helper.tvLqArea.text = item?.vcareano
        helper.tvBhqArea.text = item?.vcareaaddress
        helper.tvGnqArea.text = item?.vcareaacreage

    }

    fun setKeyWord(keyword: String) {
        this.myKeyWord = keyword;
    }

    /**
     * Reading any of these fields before convert has assigned them throws
     * UninitializedPropertyAccessException.
     */
    inner class MyViewHolder(view: View?) : BaseViewHolder(view) {
        lateinit var tvTitle: SearchTextView
        lateinit var tvLqArea: SearchTextView
        lateinit var tvGnqArea: SearchTextView
        lateinit var tvBhqArea: SearchTextView

    }
}
