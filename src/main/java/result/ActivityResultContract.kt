/*
 * Defines a contract that turns typed input into an Intent, and turns the returned result code and
 * Intent back into typed output.
 */
package result

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * The default returns null; subclasses may override it to give a result from the input alone.
     */
    @Suppress("AutoBoxing")
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
