package callback

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.ResultCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.DynamicPromptData

/**
 * Hands the prompt list to the callback; an error gives an empty list and false.
 */
class JsonDataCallback(
    private val callback: (DynamicPromptData, Boolean) -> Unit
) : ResultCallback {
    override fun onSuccess(response: Any?) {
        callback(response as DynamicPromptData, true)
    }

    override fun onError() {
        callback(DynamicPromptData(emptyList()), false)
    }
}
