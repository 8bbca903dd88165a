/*
 * Opens the activity's style list for one trending item, passing along its techName, groupId and
 * designType.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

fun handleMapper30OpenStyle(activity: MainActivity, trending: TrendsModel?) {
    // A null item or null techName skips the call entirely.
    trending?.techName?.let { techname ->
        activity.openStyleList(techname, trending.groupId, trending.designType)
    }
}
