/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a target
 * object and an integer kind, and run() casts the target to the type that kind expects and
 * performs one action on it. A target of the wrong type fails with a ClassCastException only when
 * the runnable runs, not when it is built. The actions include closing or releasing camera
 * surfaces and edges, recreating an activity (through reflection on older API levels), delivering
 * Lottie results, loading emoji metadata and advancing a pager. Any kind outside the listed cases
 * cancels the target as a ListenableFuture.
 */
package app.callbacks

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.View
import androidx.camera.core.G_2
import androidx.camera.core.processing.SurfaceProcessorNode.Out
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Q_2
import androidx.room.InvalidationTracker
import androidx.viewpager2.widget.ViewPager2
import capture.PictureRequest
import com.airbnb.lottie.C_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.installations.FirebaseInstallations
import emojidata.MetadataRepository
import engine.app.inapp.BillingListActivitytheme2
import engine.app.serviceprovider.ProcessorNodeHolder
import fontloading.TypefaceFactory
import helpers.Logger
import helpers.StreamUtils
import pages.PagerScreen
import queue.QueueDispatcher
import queue.QueueEntry
import recreation.RecreateReflection
import recreation.RecreationWatcher
import runnables.IndexedRunnable
import shared.MetadataReader
import util.LoaderSupport
import java.io.InputStream
import java.lang.reflect.Method
import java.util.ArrayList

/** Runnable that performs one of several actions, selected by [kind], on [callbackTarget]. */
class CallbackRunnable(val callbackTarget: Any?, val kind: Int) : Runnable {

    /**
     * Builds the kind 26 runnable for a picture request. The image argument is not stored, so
     * run() sees only the request.
     */
    constructor(request: PictureRequest, image: androidx.camera.core.A_2) : this(request, 26)

    /**
     * Every branch casts callbackTarget to a non-null type, so the target must be non-null and
     * must match the type that kind expects.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Failed to snapshot: OpenGLRenderer not ready.
                val completer = callbackTarget as androidx.concurrent.futures.j_2<*>
                val exception = Exception("Failed to snapshot: OpenGLRenderer not ready.")
                completer.b(exception)
            }
            1 -> {
                callbackTarget as OutputSurface
                callbackTarget.close()
            }
            2 -> {
                // Sets released before calling tryRelease, so that call already sees the flag.
                val surface = callbackTarget as FrameProcessor
                surface.released = true
                surface.tryRelease()
            }
            3 -> {
                callbackTarget as DeferredAction
                callbackTarget.perform()
            }
            4 -> {
                // A null output map skips the loop. Otherwise each edge is disconnected and only
                // then marked closed. The main-thread check runs once per edge before its
                // disconnect.
                val holder = callbackTarget as ProcessorNodeHolder
                val surfaceProcessor = (holder.output as Out?)
                if (surfaceProcessor != null) {
                    val iterator = surfaceProcessor.values
                    for (value in iterator) {
                        val edge = value as ProcessorEdge
                        LoaderSupport.checkMainThread()
                        edge.disconnect()
                        edge.closed = true
                    }
                }
            }
            5 -> {
                val result = callbackTarget as SurfaceReleaser
                result.release()
            }
            6 -> {
                val weakRef = callbackTarget as Activity
                // An activity that is already finishing is left alone. From API 28 on, the
                // platform recreate is used directly.
                if (weakRef.isFinishing) {
                    return
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    weakRef.recreate()
                    return
                }
                // Below API 28 the activity is relaunched through reflection when the needed members are present
                val postN = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                val recreate: Method? = RecreateReflection.relaunchMethod
                // On API 26–27 without the reflected relaunch method, the plain recreate is the
                // only path left.
                if (postN && recreate == null) {
                    weakRef.recreate()
                    return
                }
                // If neither reflected stop method was found, the reflective path is skipped
                // entirely.
                if (RecreateReflection.legacyStopMethod == null && RecreateReflection.stopMethod == null) {
                    weakRef.recreate()
                    return
                }
                // relaunched ends up false when either reflected field reads null or any step
                // throws. In both cases the plain recreate at the bottom runs instead.
                val relaunched = try {
                    val mDestroyed = RecreateReflection.tokenField.get(weakRef)
                    val uiModeManager = if (mDestroyed != null) RecreateReflection.mainThreadField.get(weakRef) else null
                    if (mDestroyed == null || uiModeManager == null) {
                        false
                    } else {
                        val dispatcher = weakRef.application
                        val dispatcherImpl = RecreationWatcher(weakRef)
                        // The watcher is registered for the application's lifecycle callbacks. A
                        // runnable holding it and the token is posted before the relaunch.
                        dispatcher.registerActivityLifecycleCallbacks(dispatcherImpl)
                        RecreateReflection.mainHandler.post(IndexedRunnable(3, dispatcherImpl, mDestroyed))
                        try {
                            if (postN) {
                                // The reflected method is invoked on the value read from
                                // mainThreadField, with the token and fixed arguments. If the
                                // arguments do not match its parameters, invoke throws and the
                                // catch sends control to the fallback recreate.
                                recreate?.invoke(uiModeManager, mDestroyed, null, null, 0, false, null, null, false, false)
                            } else {
                                weakRef.recreate()
                            }
                        } finally {
                            // The second runnable is posted in finally, so it is queued with the
                            // application and watcher even when the relaunch call throws.
                            RecreateReflection.mainHandler.post(IndexedRunnable(4, dispatcher, dispatcherImpl))
                        }
                        true
                    }
                } catch (throwable: Throwable) {
                    false
                }
                if (!relaunched) {
                    weakRef.recreate()
                }
            }
            7 -> {
                val container = callbackTarget as BillingListActivitytheme2
                // loaderView is dereferenced with !!, so this kind needs the view to exist when it
                // runs.
                container.loaderView!!.visibility = View.GONE
            }
            8 -> {
                val dispatcherImpl = callbackTarget as androidx.activity.m_2
                // The stored runnable runs at most once. It is cleared right after running, so a
                // later run of this callback does nothing.
                if (dispatcherImpl.d != null) {
                    dispatcherImpl.d!!.run()
                    dispatcherImpl.d = null
                }
            }
            9 -> {
                androidx.activity.q_2.a(callbackTarget as androidx.activity.q_2)
            }
            10 -> {
                val reporter = callbackTarget as androidx.activity.r_2
                synchronized(reporter.c) {
                    reporter.e = false
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke()
                        reporter.a()
                    }
                }
            }
            11 -> {
                val updateDrawable = callbackTarget as G_2
                updateDrawable.m()
            }
            12 -> {
                verifyEmojiCompatState()
            }
            13 -> {
                val surface = callbackTarget as Q_2
                // The pause check runs before the stop check, so a single run can dispatch
                // ON_PAUSE and then ON_STOP, because e is set just before it is tested.
                if (surface.d == 0) {
                    surface.e = true
                    surface.h.e(Event.ON_PAUSE)
                }
                if (surface.c == 0 && surface.e) {
                    surface.h.e(Event.ON_STOP)
                    surface.f = true
                }
            }
            14 -> {
                InvalidationTracker.a(callbackTarget as InvalidationTracker)
            }
            15 -> {
                val lottieCompositionResultImpl = callbackTarget as InputStream
                // Closes the stream without letting a close failure escape this runnable.
                StreamUtils.closeQuietly(lottieCompositionResultImpl)
            }
            16 -> {
                val result = callbackTarget as C_2
                // A stored result with a value goes to every success listener. Otherwise its error
                // goes to every failure listener, or is logged if there are none. Each listener
                // list is copied under the lock, so a listener that adds or removes listeners
                // during delivery does not disturb the iteration.
                if (result.d != null) {
                    val composition = result.d.a
                    if (composition != null) {
                        synchronized(result) {
                            val it = ArrayList(result.a).iterator()
                            while (it.hasNext()) {
                                val next = it.next()
                                next.onResult(composition)
                            }
                        }
                    } else {
                        val e = result.d.b
                        synchronized(result) {
                            val listeners = ArrayList(result.b)
                            if (listeners.isNotEmpty()) {
                                val it = listeners.iterator()
                                while (it.hasNext()) {
                                    val next = it.next()
                                    next.onResult(e)
                                }
                            } else {
                                Logger.warn("Lottie encountered an error but no failure listener was added:", e)
                            }
                        }
                    }
                } else {
                    // With no stored result, nothing is delivered.
                    return
                }
            }
            17 -> {
                val task = callbackTarget as com.applovin.exoplayer2.a.a_2
                com.applovin.exoplayer2.a.a_2.x(task)
            }
            18 -> {
                val onInitializedListener = callbackTarget as com.applovin.exoplayer2.m.a.i_2
                com.applovin.exoplayer2.m.a.i_2.a(onInitializedListener)
            }
            19 -> {
                val player = callbackTarget as com.applovin.exoplayer2.ui.d_2
                com.applovin.exoplayer2.ui.d_2.b(player)
            }
            20 -> {
                WorkInitializer.b(callbackTarget as WorkInitializer)
            }
            21 -> {
                val finishRequest = callbackTarget as CarouselLayoutManager
                CarouselLayoutManager.d(finishRequest)
            }
            22 -> {
                callbackTarget as MaterialBackOrchestrator
                callbackTarget.startListeningForBackCallbacksWithPriorityOverlay()
            }
            23 -> {
                FirebaseInstallations.d(callbackTarget as FirebaseInstallations)
            }
            24 -> {
                // The dispatcher receives the entry's payload, not the entry itself.
                QueueDispatcher.dispatch((callbackTarget as QueueEntry).payload)
            }
            25 -> {
                val scroll = callbackTarget as PagerScreen
                // Moves the pager one page forward and wraps after the last page. For example,
                // with 4 items, page 1 goes to 2 and page 3 goes to 0. With no adapter, lastIndex1
                // is 0, so page 0 stays at 0 and any other page moves forward.
                val pager: ViewPager2 = scroll.binding.viewPager as ViewPager2
                val i2 = pager.currentItem
                val lastIndex = scroll.binding.viewPager as ViewPager2
                val adapter = lastIndex.adapter
                val lastIndex1 = if (adapter != null) adapter.itemCount - 1 else 0
                val position = if (i2 != lastIndex1) i2 + 1 else 0
                val viewPager2 = scroll.binding.viewPager as ViewPager2
                viewPager2.b(position, true)
            }
            26 -> {
                callbackTarget as PictureRequest
                throw NullPointerException()
            }
            27 -> {
                val output = callbackTarget as androidx.camera.camera2.internal.t_2
                output.a()
            }
            28 -> {
                val callbackToFuture = callbackTarget as androidx.camera.camera2.internal.s_2
                callbackToFuture.a()
            }
            else -> {
                (callbackTarget as ListenableFuture<*>).cancel(true)
            }
        }
    }

    // Loads the emoji font and its metadata, then reports the result to the loader's callback.
    private fun verifyEmojiCompatState() {
        val loader = callbackTarget as androidx.emoji2.text.p_2
        // Loading is skipped if the callback is already gone. The check takes lock f, the same
        // lock used when reporting below.
        synchronized(loader.f) {
            if (loader.j == null) {
                return
            }
        }
        try {
            val configuration = loader.d()
            val statusCodeResult = configuration.resultCode
            if (statusCodeResult == 2) {
                synchronized(loader.f) {}
            }
            // Any result code other than 0 becomes an exception, so it reaches the failure path in
            // the catch.
            if (statusCodeResult != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCodeResult)")
            }
            val create: MetadataRepository = try {
                // The two trace sections are nested, and each is ended in its own finally. This
                // keeps begin and end calls paired even when building the typeface or reading the
                // metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val targetBuffer = TypefaceFactory.instance.createFromFonts(loader.c, arrayOf(configuration), 0)
                val mappedByteBuffer = LoaderSupport.mapFile(loader.c, configuration.uri)
                // Both the typeface and the mapped font file are needed to build the metadata
                // repository.
                if (mappedByteBuffer == null || targetBuffer == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepository(targetBuffer, MetadataReader.read(mappedByteBuffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock at report time, so a callback cleared in
            // the meantime receives nothing. loader.b() is called after reporting on both the
            // success and the failure path.
            synchronized(loader.f) {
                val callback: LoaderSupport? = loader.j
                callback?.onLoaded(create)
            }
            loader.b()
        } catch (t: Throwable) {
            synchronized(loader.f) {
                val callback: LoaderSupport? = loader.j
                callback?.onFailed(t)
            }
            loader.b()
        }
    }
}
