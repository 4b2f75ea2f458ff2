/*
 * Start options with untyped callbacks; each callback is optional and stays null unless it is
 * assigned.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/**
 * 启动广告SDK的选项参数类
 */
open class AdStartOptionsJSONObject : UTSJSONObject() {
    var success: UTSCallback? = null
    var fail: UTSCallback? = null
    var complete: UTSCallback? = null
}
