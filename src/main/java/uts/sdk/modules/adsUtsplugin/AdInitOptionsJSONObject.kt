/*
 * JSON-object form of the init arguments; appId and appName are lateinit, so reading either before
 * it is assigned throws.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class AdInitOptionsJSONObject : UTSJSONObject() {
    var debug: Boolean? = null
    var success: UTSCallback? = null
    var fail: UTSCallback? = null
    var complete: UTSCallback? = null
    lateinit var appId: String
    lateinit var appName: String
}
