/*
 * A TitleFragment that shows only the title given to getInstance, which keeps it in the fragment's
 * arguments.
 */
package com.dalmedor.janrisun.commanderapp.ui.fragment

class EcommerceFragmentNull : TitleFragment() {

    companion object {
        fun getInstance(title: String): EcommerceFragmentNull {
            val fragment = EcommerceFragmentNull()
            fragment.mTitle = title
            return fragment
        }
    }
}
