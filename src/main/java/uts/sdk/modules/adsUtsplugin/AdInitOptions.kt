/*
 * Carries the typed init arguments: appId and appName must be present, while debug and the three
 * result callbacks are optional and default to null.
 */
package uts.sdk.modules.adsUtsplugin

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AdInitOptions (
    @JsonNotNull
    var appId: String /* required */,
    @JsonNotNull
    var appName: String /* required */,
    var debug: Boolean? = null,
    var success: ((res: AdInitResult) -> Unit)? = null,
    var fail: ((error: UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()
