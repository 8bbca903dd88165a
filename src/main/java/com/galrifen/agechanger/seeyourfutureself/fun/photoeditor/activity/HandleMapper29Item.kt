/*
 * Opens the activity's style list for a trends model, and silently does nothing when the model or
 * its techName is null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

fun handleMapper29Item(activity: MainActivity, model: TrendsModel?) {
    val currentModel = model
    if (currentModel != null) {
        val techName = currentModel.techName
        // Only techName is required; groupId and designType are passed on without checks.
        if (techName != null) {
            val groupId = currentModel.groupId
            val designType = currentModel.designType
            activity.openStyleList(techName, groupId, designType)
        }
    }
}
