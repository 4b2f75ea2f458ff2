/*
 * Carries only the success, fail and complete callbacks for showing a reward ad, and each one
 * defaults to null.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.UTSObject

open class RewardAdShowOptions (
    /** 成功回调 **/
    open var success: ((result: RewardAdShowResult) -> Unit)? = null,
    
    /** 失败回调 **/
    open var fail: ((error: UniError) -> Unit)? = null,
    
    /** 完成回调 **/
    open var complete: ((Any) -> Unit)? = null,
) : UTSObject() {}
