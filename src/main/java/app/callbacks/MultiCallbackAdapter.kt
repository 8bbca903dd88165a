/*
 * Bundles many single-method callback interfaces into one class, where every override casts target
 * to the type it expects and forwards to it. Where several interfaces share a method, kind picks
 * the branch. An unmatched kind falls into the last branch, so a target and kind that disagree
 * fail with a ClassCastException at the cast. The class keeps no state of its own; every effect
 * lands on target, such as stored completers, updated transforms, permission dialogs or finished
 * activities.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.C_2
import androidx.camera.core.S_2

import accessibility.CommandArguments
import accessibility.ViewCommand
import capture.RepeatingRequestWaiter
import com.application.tutorial.activity.TransAdsLoading
import com.canhub.cropper.CropImageActivity
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity

import engine.app.listener.AppFullAdsCloseListner
import engine.app.serviceprovider.ActivityHandler
import engine.app.serviceprovider.PermissionDialogAction
import engine.app.serviceprovider.PermissionDialogListener

import java.util.concurrent.CountDownLatch

import frames.Frame
import frames.FrameListener
import futures.AsyncFunction
import preview.TextureViewPreview
import support.PickImageLauncher

/** One callback object for many interfaces; [kind] selects the behavior where several share a method. */
@Suppress("UNCHECKED_CAST")
class MultiCallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    androidx.concurrent.futures.k_2,
    S_2,
    OnFailureListener,
    FrameListener,
    AsyncFunction<Void?, Any?>,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2,
    com.applovin.exoplayer2.m.m_2.b.a_2,
    ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    ViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<ConfigContainer, Any?>,
    Transformer<SessionEvent, Any?>,
    AppFullAdsCloseListner {

    /**
     * target must map OutputConfig keys to OutputEdge values; each edge's rotation is the new
     * rotation in info.b minus that config's rotationDegrees.
     */
    override fun a(info: androidx.camera.core.i_2) {
        val it = (target as Map<*, *>).entries.iterator()
        var entry: Map.Entry<*, *>

        while (it.hasNext()) {
            entry = it.next()
            val config = entry.key as OutputConfig
            var degrees: Int = (info.b - (config.rotationDegrees))
            // A mirrored output turns the opposite way, so the difference is negated before it is
            // normalized.
            if (config.mirroring)
                degrees = -degrees
            val rect: RectF = androidx.camera.core.impl.utils.q_2.a
            // Folds any sign into 0..359: info.b 0 and rotationDegrees 90 give -90, then (-90 %
            // 360 + 360) % 360 = 270, or 90 when mirrored.
            degrees = ((degrees % 360) + 360) % 360
            (entry.value as OutputEdge).updateTransformation(degrees, -1)
        }
    }

    override fun apply(t: SessionEvent): Any? {
        return EventGDTLogger.a((target as EventGDTLogger), t)
    }

    /**
     * Kind 12 is an image pick, 26 a multi-permission request, and any other kind a single
     * permission whose result is a Boolean.
     */
    override fun onActivityResult(t: Any?) {
        when (kind) {
            12 -> {
                val callback = (target as PickImageLauncher)
                val result = (t as ActivityResult)
                val handler = callback.handler as ActivityHandler
                // On success the picked URI goes to the crop activity; if the returned intent or
                // its data is null, the launcher's fallbackUri is used, and that may also be null.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val uri = if ((intent == null) || (intent.data == null)) {
                        (callback.fallbackUri as Uri?)
                    }
                    else {
                        intent.data
                    }
                    (handler.target as CropImageActivity).i(uri)
                }
                else {
                    // Any result other than RESULT_OK ends the crop activity with RESULT_CANCELED.
                    val it: Activity = handler.target as CropImageActivity
                    it.setResult(Activity.RESULT_CANCELED)
                    it.finish()
                }
            }

            26 -> {
                val permissions = t as Map<String, Boolean>
                val activity = target as BaseActivity

                // Keys whose value is false, meaning the permissions that were refused; the set is
                // empty when all were granted or the map is empty.
                val finalPermisison = permissions.filter { !it.value }.keys
                when {
                    // On API 34 and up, full image access or user-selected partial access is
                    // enough to continue; any other outcome shows the rationale.
                    Build.VERSION.SDK_INT >= 34 -> {
                        if (permissions[Manifest.permission.READ_MEDIA_IMAGES] == true || permissions[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true) {
                            activity.permissionCallback?.execute()
                            return
                        }


                        println("BaseActivity.handleStoragePermissionResult2455 001 $finalPermisison")

                        // The first text is chosen by hasAnyPermission over the refused keys; the
                        // listener gets the activity, those keys, 10 and false.
                        activity.showPermissionRationale(
                            if (!activity.hasAnyPermission(finalPermisison.toTypedArray())) {
                                activity.getString(2132017835)
                            }
                            else activity.getString(2132017754),
                            activity.getString(2132017600),
                            activity.getString(2132017439),
                            PermissionDialogListener(activity, finalPermisison, 10, false)
                        )
                    }

                    // Below API 34, any refusal shows the same rationale, but with
                    // PermissionDialogAction as the handler.
                    finalPermisison.isNotEmpty() -> {

                        println("BaseActivity.handleStoragePermissionResult2455 001 $finalPermisison")

                        activity.showPermissionRationale(
                            if (!activity.hasAnyPermission(finalPermisison.toTypedArray())) {
                                activity.getString(2132017835)
                            }
                            else activity.getString(2132017754),
                            activity.getString(2132017600),
                            activity.getString(2132017439),
                            PermissionDialogAction(10, activity, finalPermisison)
                        )
                    }
                    else -> {
                        // Every requested permission was granted, so the stored callback runs if
                        // one is set.
                        println("BaseActivity.handleStoragePermissionResult2455 001")

                        activity.permissionCallback?.execute()
                    }
                }
            }

            else -> {
                // Only a toast is shown; the granted flag starts no further work here.
                if (!(t as Boolean)) {
                    Toast.makeText((target as MainActivity), "Notification permission denied", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText((target as MainActivity), "Notification permission granted", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Increments target's e while holding c before passing the frame to i, so concurrent frames
     * cannot lose an increment.
     */
    override fun onFrame(frame: Frame) {
        val owner: C_2 = (target as C_2)
        val h = 1
        synchronized(owner.c) { val i = (owner.e + h)
            owner.e = i
            i}
        owner.i(frame)
    }

    /**
     * Stores the completer p on a target chosen by kind: 0, 1 and 4 by type, any other kind as a
     * RepeatingRequestWaiter. It returns a label string, and kind 0's label includes the future's
     * hashCode.
     */
    override fun d(p: androidx.concurrent.futures.j_2): Any {
        when (kind) {
            0 -> {
                val future = target as PendingFuture
                future.completer = p
                return "SettableFuture hashCode: " + future.hashCode()
            }

            1 -> {
                (target as SurfaceOutputHolder).closeCompleter = p
                return "SurfaceOutputImpl close future complete"
            }
            4 -> {
                (target as TextureViewPreview).nextFrameCompleter.set(p)
                return "textureViewImpl_waitForNextFrame"
            }
        }

        val waiter = target as RepeatingRequestWaiter
        waiter.completer = p
        return "WaitForRepeatingRequestStart[$waiter]"
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }


    /**
     * Kind 13 cleans up the event store and 14 loads client metrics. 15 delegates to an Uploader
     * helper and any other kind to a WorkInitializer helper, and each returns that helper's
     * result.
     */
    override fun execute(): Any? {
        when (kind) {
            13 -> {
                return ((target) as EventStore).cleanUp()
            }
            14 -> {
                return ((target) as ClientHealthMetricsStore).loadClientMetrics()
            }

            15 -> return Uploader.c(target as Uploader)
        }

        return WorkInitializer.a((target as WorkInitializer))
    }

    /**
     * Forwards the provider to a static helper together with target once the deferred component is
     * handed over.
     */
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b((target as CrashlyticsNativeComponentDeferredProxy), provider)
    }
    /**
     * Passes the new default display, together with target, to the static helper a.
     */
    override fun onDefaultDisplayChanged(display: Display) {
        com.applovin.exoplayer2.m.m_2.a((target as com.applovin.exoplayer2.m.m_2), display)
    }
    /**
     * Closing the full-screen ad continues by calling openTutorial3 on target.
     */
    override fun onFullAdClosed() {
        (target as TransAdsLoading).openTutorial3()
    }

    /**
     * The command arguments are ignored; only the view reaches the helper, whose Boolean becomes
     * the command's handled result.
     */
    override fun perform(view: View?, arguments: CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c((target as BottomSheetDragHandleView), view)
    }

    /**
     * Kind 9 hands the buffer to a static helper on c_2, and other kinds call a on a d_2 target;
     * both need the buffer to be a k_2.
     */
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        when (kind) {
            9 -> {
                com.applovin.exoplayer2.i.c_2.a((target as com.applovin.exoplayer2.i.c_2), buffer as com.applovin.exoplayer2.i.k_2)
            }
            else -> {
                (target as com.applovin.exoplayer2.i.d_2).a(buffer as com.applovin.exoplayer2.i.k_2)
            }
        }
    }

    /**
     * Kind 18 draws through the MaskableFrameLayout helper and any other kind through the
     * NavigationView helper, each getting the canvas.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            18 -> {
                MaskableFrameLayout.b((target as MaskableFrameLayout), canvas)
            }
            else -> {
                NavigationView.a((target as NavigationView), canvas)
            }
        }
    }
    /**
     * target must be the fetch response; it goes with the container, which may be null, to the
     * handler's static helper.
     */
    override fun then(t: ConfigContainer?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, t)
    }
    /**
     * The microsecond time is converted by target's a; no conversion happens here.
     */
    override fun timeUsToTargetTime(t: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(t)
    }

    /**
     * The Void input is ignored; the next stage is whatever future target holds in j, cast without
     * a check.
     */
    override fun apply(t: Void?): ListenableFuture<Any?> {
        return (target as androidx.camera.core.q_2).j as ListenableFuture<Any?>
    }
    /**
     * Kind 21 continues through SessionReportingCoordinator and 22 passes the CountDownLatch to
     * Utils. Any other kind treats target as a Task that FirebaseRemoteConfig combines with the
     * finished one.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            21 -> {
                return  SessionReportingCoordinator.b((target as SessionReportingCoordinator), task)
            }
            22 -> {
                return Utils.b(target as CountDownLatch, task)
            }
        }

        return  FirebaseRemoteConfig.d(target as Task<*>, task)
    }
}
