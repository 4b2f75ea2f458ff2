/*
 * Holds the arguments for a reward ad load request: the mediaId, optional orientation and reward
 * details, and success, fail and complete callbacks.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Only mediaId has no default, so every caller must supply it.
 */
open class RewardAdLoadOptions (
    
    //广告位id
    @JsonNotNull
    open var mediaId: String,
    
    //广告方向
    open var orientation: Number? = null,
    
    //激励广告专用参数
    open var rewardType: Number? = null, //奖励类型
    open var rewardName: String? = null, //奖励名称
    open var rewardAmount: Number? = null, //奖励数量
    
    /** 成功回调 **/
    open var success: ((result: RewardAdLoadResult) -> Unit)? = null,
    
    /** 失败回调 **/
    open var fail: ((error: UniError) -> Unit)? = null,
    
    /** 完成回调 **/
    open var complete: ((Any) -> Unit)? = null,
) : UTSObject()
