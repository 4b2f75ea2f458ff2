/*
 * Describes the outcome of showing a reward ad: a required success flag and message, plus optional
 * reward verification and reward details.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RewardAdShowResult(

    // 是否成功
    @JsonNotNull
    open var success: Boolean = false,
    
    // 结果消息
    @JsonNotNull
    open var message: String,
    
    // 激励视频奖励验证结果
    open var rewardVerify: Boolean? = null,
    
    // 奖励类型
    open var rewardType: Number? = null,
    
    // 奖励名称
    open var rewardName: String? = null,
    
    // 奖励数量
    open var rewardAmount: Number? = null,
    
    // 奖励提案
    open var rewardPropose: String? = null,
) : UTSObject() {}
