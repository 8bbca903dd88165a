/*
 * Bundles deferred two-argument actions into one Runnable. kind selects the action, target is
 * usually the object acted on and argument its input, and each branch casts both to the types it
 * expects. Several kinds set up the GL frame processor: they register output surfaces, queue tasks
 * and create input surfaces, and they call the renderer's GL-thread checks. Kind 26 processes a
 * capture input and posts kind 27, 28 or the default branch to the main-thread executor with the
 * image, saved result or failure. Those branches then deliver to the picture request's callback
 * executor unless the tracker was aborted.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import androidx.activity.A_2
import androidx.camera.core.C_2
import androidx.camera.core.F_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.T_2
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import capture.CaptureInput
import capture.CaptureProcessor
import capture.CaptureRequest
import capture.RequestCallbackRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.OutputResult
import core.ValueObserver
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2
import fontcallbacks.FontRetrievalCallback
import preview.PreviewSurfaceHolder
import shared.TaskExecutors
import state.StateValue
import tasks.OrderedTaskExecutor
import util.LoaderSupport
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/** Runnable that performs one of several actions, selected by [kind], on [target] and [argument]. */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds the kind 3 runnable with the argument order swapped: the reference becomes target and
     * the surface becomes argument.
     */
    constructor(result: OutputSurface, reference: AtomicReference<*>) : this(3, reference, result)

    /**
     * Every branch casts target and argument at run time, so a mismatch for the chosen kind fails
     * here, not at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as FrameProcessor
                val surface = argument as OutputSurface
                val glExecutor = processor.glExecutor
                val listener = OutputEventListener(0, processor, surface)
                val hasListeners: Boolean
                // Executor, listener and the pending close flag are written and read together
                // under the surface lock. A close requested before this point is therefore seen
                // here.
                synchronized(surface.lock) {
                    surface.executor = glExecutor
                    surface.listener = listener
                    hasListeners = surface.closeRequested
                }
                // A close requested earlier is replayed now that a listener and executor are
                // attached.
                if (hasListeners) {
                    surface.requestClose()
                }
                val window = surface.surface
                val eglContext = processor.renderer
                eglContext.checkInitialized(true)
                eglContext.checkGlThread()
                val eglDisplay = eglContext.outputSurfaceMap
                // The window is added to the renderer's map with NO_OUTPUT_SURFACE only if it is
                // absent, so an existing entry for the same window is kept.
                if (!eglDisplay.containsKey(window)) {
                    eglDisplay[window] = GlRenderer.NO_OUTPUT_SURFACE
                }
                // The processor records which window belongs to this output surface.
                processor.outputSurfaces[surface] = window
            }

            1 -> {
                val listener = target as FrameProcessor
                val callback2: QueuedTask = argument as QueuedTask
                listener.queuedTasks.add(callback2)
            }

            2 -> {
                val renderer = target as FrameProcessor
                renderer.inputCount++
                val glRenderer = renderer.renderer
                glRenderer.checkInitialized(true)
                glRenderer.checkGlThread()
                // Creates the input texture from the renderer's texture id and sizes it to the
                // request's resolution. It is wrapped in a Surface and handed to the request
                // together with the GL executor and a callback that holds both. Frame-available
                // events then reach the processor on its GL handler.
                val surfaceTexture = SurfaceTexture(glRenderer.textureId)
                val request = (argument as T_2)
                surfaceTexture.setDefaultBufferSize(request.b_3.width, request.b_3.height)
                val surfaceSurface = Surface(surfaceTexture)
                val surfaceCallback = InputSurfaceCallback(renderer, surfaceTexture, surfaceSurface)
                request.a(surfaceSurface, renderer.glExecutor, surfaceCallback)
                surfaceTexture.setOnFrameAvailableListener(renderer, renderer.glHandler)
            }

            3 -> {
                val surfaceOutput: OutputSurface = argument as OutputSurface
                val completer = target as AtomicReference<*>
                @Suppress("UNCHECKED_CAST")
                val callback = completer.get() as androidx.core.util.a_2<Any>
                callback.accept(androidx.camera.core.g(surfaceOutput))
            }

            4 -> {
                val surfaceProcessor = target as androidx.camera.view.c_2
                val request: T_2 = argument as T_2
                surfaceProcessor.c.m.a(request)
            }

            5 -> {
                val holder = target as PreviewSurfaceHolder
                val currentRequest: T_2? = holder.surfaceRequest
                // The stored request is cleared only if it is the very instance passed in
                // (identity check), so a newer request set in between is kept. The releaser, if
                // present, is released and cleared either way.
                if (currentRequest != null && currentRequest === argument as T_2?) {
                    holder.surfaceRequest = null
                    holder.requestData = null
                }
                val releaser = holder.releaser
                if (releaser != null) {
                    releaser.release()
                    holder.releaser = null
                }
            }

            6 -> {
                val callback = target as FontRetrievalCallback
                val typeface: Typeface = argument as Typeface
                callback.onFontRetrieved(typeface)
            }

            7 -> {
                val recyclerView = argument as RecyclerView
                val decorator = target as BillingListActivitytheme1
                // Scrolls to the last plan only when there are at least two. For example, 5 plans
                // scroll to position 4. A null or one-item list stays put, and any exception while
                // scrolling is swallowed.
                val n = if (decorator.planList != null) decorator.planList!!.size else 0
                try {
                    if (n > 1) {
                        val count3 = if (decorator.planList != null) decorator.planList!!.size - 1 else 0
                        recyclerView.smoothScrollToPosition(count3)
                    }
                } catch (ignored: Exception) {
                }
            }

            8 -> {
                val recyclerView = argument as RecyclerView
                val adapter = target as BillingListActivitytheme2
                // Same behaviour as kind 7, but for the other theme's activity.
                val n = if (adapter.planList != null) adapter.planList!!.size else 0
                try {
                    if (n > 1) {
                        val count = if (adapter.planList != null) adapter.planList!!.size - 1 else 0
                        recyclerView.smoothScrollToPosition(count)
                    }
                } catch (ignored: Exception) {
                }
            }

            9 -> {
                val activity = target as androidx.activity.p_2
                val callback2: A_2 = argument as A_2
                androidx.activity.p_2.`_access$addObserverForBackInvoker`(activity, callback2)
            }

            10 -> {
                val stateValue = target as StateValue
                val observer = argument as ValueObserver
                observer.update(stateValue)
            }

            11 -> {
                val cameraState = target as C_2
                val observer = argument as ValueObserver
                observer.update(cameraState)
            }

            12 -> {
                val useCase = target as F_2
                val request = argument as T_2
                useCase.a(request)
            }

            13 -> {
                val dispatchQueue = target as androidx.lifecycle.j_2
                val runnable = argument as Runnable
                // offer returns false when the queue cannot take the runnable. That case becomes
                // an IllegalStateException, and the queue's a() is not called.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }

            14 -> {
                // From API 28 on, the handler comes from the profileinstaller helper; on lower
                // levels it is a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    androidx.profileinstaller.i_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) yields 0–999, so the task is posted 5000 to 5999 ms later. For
                // example, 372 gives 5372 ms.
                val delay = Random().nextInt(max(1000, 1))
                val context2: Context = argument as Context
                handler.postDelayed(androidx.profileinstaller.f_2(context2, 0), (delay + 5000).toLong())
            }

            15 -> {
                val client = target as MultiInstanceInvalidationClient
                val tables = argument as Array<String>
                `MultiInstanceInvalidationClient$callback$1`.a(client, tables)
            }

            16 -> {
                val runnable = target as Runnable
                val executor = argument as TransactionExecutor
                TransactionExecutor.a(runnable, executor)
            }

            17 -> {
                val consumer1 = target as androidx.window.layout.p_2
                val windowLayoutInfo: androidx.window.layout.v_2 = argument as androidx.window.layout.v_2
                consumer1.c.accept(windowLayoutInfo)
            }

            18 -> {
                com.applovin.exoplayer2.b.g.a_2.a(
                    target as com.applovin.exoplayer2.b.g.a_2,
                    argument as String
                )
            }

            19 -> {
                com.applovin.exoplayer2.l.w_2.a(
                    target as com.applovin.exoplayer2.l.w_2,
                    argument as com.applovin.exoplayer2.l.w_2.b
                )
            }

            20 -> {
                com.applovin.exoplayer2.m.n_2.a_2.j(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as String
                )
            }

            21 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as com.applovin.exoplayer2.m.o_2
                )
            }

            22 -> {
                com.applovin.exoplayer2.m.n_2.a_2.g(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as Exception
                )
            }

            23 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                JobInfoSchedulerService.a(service, parameters)
            }

            24 -> {
                val task = argument as Runnable
                val executor = target as OrderedTaskExecutor
                // scheduleNext runs in finally, so the executor moves on even if the task throws.
                // The exception still propagates to the caller.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            25 -> {
                val violation = argument as Violation
                // Logs with the target as the location text, then rethrows the violation on the
                // thread running this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${target as String?}", violation)
                throw violation
            }

            26 -> {
                val processor = target as CaptureProcessor
                val input = argument as CaptureInput
                val request = input.request
                try {
                    // Without output file options the capture is processed in memory and kind 27
                    // delivers the image. Otherwise it is saved to a file and kind 28 delivers the
                    // result. Every outcome is posted to the main thread rather than delivered
                    // here.
                    if (request.outputFileOptions == null) {
                        val image = processor.processInMemory(input)
                        TaskExecutors.mainThreadExecutor().execute(TaskRunnable(27, request, image))
                    } else {
                        val result = processor.processToFile(input)
                        TaskExecutors.mainThreadExecutor().execute(TaskRunnable(28, request, result))
                    }
                } catch (e: ImageCaptureException) {
                    // Capture exceptions pass through unchanged. Out-of-memory and runtime errors
                    // are wrapped in ImageCaptureException, so the failure branch always receives
                    // that type. Other Throwables are not caught.
                    TaskExecutors.mainThreadExecutor().execute(TaskRunnable(29, request, e))
                } catch (e: OutOfMemoryError) {
                    val failure = ImageCaptureException("Processing failed due to low memory.", e)
                    TaskExecutors.mainThreadExecutor().execute(TaskRunnable(29, request, failure))
                } catch (e: RuntimeException) {
                    val failure = ImageCaptureException("Processing failed.", e)
                    TaskExecutors.mainThreadExecutor().execute(TaskRunnable(29, request, failure))
                }
            }

            27 -> {
                val tracker = (target as CaptureRequest).tracker
                LoaderSupport.checkMainThread()
                // An aborted tracker gets nothing. Otherwise, whether the capture future is done
                // is passed to the check that carries the ordering message, then the tracker is
                // marked complete before delivery.
                if (!tracker.aborted) {
                    com.bumptech.glide.b.i(
                        tracker.captureState.captureFuture.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    tracker.markComplete()
                    val pictureRequest = tracker.pictureRequest
                    val image = argument as androidx.camera.core.A_2
                    // Uses CallbackRunnable's picture-request constructor and runs it on the
                    // request's own callback executor.
                    val callback = CallbackRunnable(pictureRequest, image)
                    pictureRequest.callbackExecutor.execute(callback)
                }
            }

            28 -> {
                val tracker = (target as CaptureRequest).tracker
                LoaderSupport.checkMainThread()
                if (!tracker.aborted) {
                    com.bumptech.glide.b.i(
                        tracker.captureState.captureFuture.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    tracker.markComplete()
                    val pictureRequest = tracker.pictureRequest
                    val result = argument as OutputResult
                    // Saved-file results go through RequestCallbackRunnable kind 2 on the
                    // request's callback executor.
                    val callback = RequestCallbackRunnable(2, pictureRequest, result)
                    pictureRequest.callbackExecutor.execute(callback)
                }
            }

            else -> {
                // Reached by kind 29 posted from kind 26, and by any other unmatched kind. The
                // argument must be an ImageCaptureException.
                val tracker = (target as CaptureRequest).tracker
                LoaderSupport.checkMainThread()
                if (!tracker.aborted) {
                    com.bumptech.glide.b.i(
                        tracker.captureState.captureFuture.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    tracker.markComplete()
                    LoaderSupport.checkMainThread()
                    val pictureRequest = tracker.pictureRequest
                    val failure = argument as ImageCaptureException
                    // Failures go through RequestCallbackRunnable kind 1 on the request's callback
                    // executor.
                    val callback = RequestCallbackRunnable(1, pictureRequest, failure)
                    pictureRequest.callbackExecutor.execute(callback)
                }
            }
        }
    }
}
