/*
 * Serializable response holder for the IoT request: a result string, session id and message, plus
 * an optional list of rows that each carry eight nullable strings.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean

import java.io.Serializable
import java.util.ArrayList

class IotBean : Serializable {

    var result: String? = null
    var sessionid: String? = null
    var message: String? = null
    /**
     * Null when the response has no rows; the adapter accepts a nullable list.
     */
    var rows: ArrayList<RowsBean>? = null

    class RowsBean : Serializable {

        var extendS1: String? = null
        var extendS2: String? = null
        var extendS3: String? = null
        var extendS4: String? = null
        var extendS5: String? = null
        var extendS6: String? = null
        var extendS7: String? = null
        var extendS8: String? = null
    }
}
