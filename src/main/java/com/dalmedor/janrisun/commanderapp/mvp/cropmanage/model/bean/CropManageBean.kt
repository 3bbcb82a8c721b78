/*
 * Serializable holder for one page of results: paging counters plus a nullable list of area
 * records, each with text fields and two coordinates.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean

import java.io.Serializable

class CropManageBean : Serializable {

    var count: Int = 0
    var first: Int = 0
    var last: Int = 0
    var pageNo: Int = 0
    var pageSize: Int = 0
    var prev: Int = 0
    var next: Int = 0
    /**
     * Starts as null and stays null unless the reply fills it.
     */
    var list: ArrayList<ListBean>? = null

    class ListBean : Serializable {

        var id: String? = null
        var vcareadesc: String? = null
        var vcareano: String? = null
        var vcboundpoints: String? = null
        var vcorgno: String? = null
        var vcareaaddress: String? = null
        var vcoperateuser: String? = null
        var dtoperatedate: String? = null
        var vcoperateusermobile: String? = null
        /**
         * Defaults to 0.0, so a missing coordinate cannot be told apart from a real zero.
         */
        var fgisx :Double =0.0
        var fgisy :Double =0.0
        var vcareaacreage: String? = null
    }
}
