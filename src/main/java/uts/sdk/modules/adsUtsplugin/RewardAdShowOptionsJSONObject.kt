/*
 * Mirrors RewardAdShowOptions as a UTSJSONObject, holding each callback as an untyped UTSCallback.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class RewardAdShowOptionsJSONObject : UTSJSONObject {
    open var success: UTSCallback? = null
    open var fail: UTSCallback? = null
    open var complete: UTSCallback? = null
    constructor() : super()
}
