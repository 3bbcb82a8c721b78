/*
 * A TitleFragment made through getInstance, which sets the title its page shows.
 */
package com.dalmedor.janrisun.commanderapp.ui.fragment

class MineFragment : TitleFragment() {

    companion object {
        fun getInstance(title: String): MineFragment {
            val fragment = MineFragment()
            fragment.mTitle = title
            return fragment
        }
    }
}
