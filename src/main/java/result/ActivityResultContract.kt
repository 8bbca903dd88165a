package result

import android.content.Intent
import androidx.activity.p_2
import billing.MultiTaskHandler

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: p_2, input: I): Intent

    /**
     * Null by default means no synchronous result is available for this input.
     */
    @Suppress("AutoBoxing")
    open fun getSynchronousResult(context: p_2, input: I): MultiTaskHandler<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
