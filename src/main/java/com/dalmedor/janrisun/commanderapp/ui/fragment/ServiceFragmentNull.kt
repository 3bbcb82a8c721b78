/*
 * Builds, through getInstance, a TitleFragment whose page shows nothing but the given title.
 */
package com.dalmedor.janrisun.commanderapp.ui.fragment

class ServiceFragmentNull : TitleFragment() {

    companion object {
        fun getInstance(title: String): ServiceFragmentNull {
            val fragment = ServiceFragmentNull()
            fragment.mTitle = title
            return fragment
        }
    }
}
