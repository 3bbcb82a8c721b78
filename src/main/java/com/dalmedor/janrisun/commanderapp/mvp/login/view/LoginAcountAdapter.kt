/*
 * Adapts a list of saved UserData for a list view. Each row is the platform's simple_list_item_1
 * showing the entry's acount, and a row's position also serves as its item id.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserData

/**
 * 下拉框中保存的账号，一行一个
 */
class LoginAcountAdapter(private val context: Context?, private val list: List<UserData>?) : BaseAdapter() {

    override fun getCount(): Int = list?.size ?: 0

    /**
     * A null list gives a count of 0, so the list view asks for no position here.
     */
    override fun getItem(position: Int): UserData = list!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is; the cast holds because simple_list_item_1 is a single
        // TextView.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getItem(position).acount
        return view
    }
}
