/*
 * Mirrors RewardAdLoadOptions as a UTSJSONObject, with each callback held as an untyped
 * UTSCallback instead of a typed lambda.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class RewardAdLoadOptionsJSONObject : UTSJSONObject {
    /**
     * This field is lateinit, so reading it before it is assigned throws.
     */
    open lateinit var mediaId: String
    open var orientation: Number? = null
    open var rewardType: Number? = null
    open var rewardName: String? = null
    open var rewardAmount: Number? = null
    open var success: UTSCallback? = null
    open var fail: UTSCallback? = null
    open var complete: UTSCallback? = null
    constructor() : super()
}
