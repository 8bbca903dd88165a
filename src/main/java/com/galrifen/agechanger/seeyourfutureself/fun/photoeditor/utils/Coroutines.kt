package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {
    // Runs the block on the IO dispatcher, tied to no lifecycle.
    fun io(work: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { work() }
}
