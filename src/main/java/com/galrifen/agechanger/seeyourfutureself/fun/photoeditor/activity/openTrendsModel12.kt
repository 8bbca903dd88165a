package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

private fun MainActivity.openTrendsModel(trendsModel: TrendsModel?) {
        // A null model or a null techName returns without opening anything.
        this.openStyleList(trendsModel?.techName ?: return,trendsModel.groupId,trendsModel.designType)
    }
