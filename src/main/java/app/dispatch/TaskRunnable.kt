/*
 * Packs one of 27 small jobs into a single Runnable so it can be posted to a handler, an executor
 * or a future listener: cases 0 to 25 plus a fallback for any other value. Each constructor fills
 * the same three fields. The run method switches on constantValue and casts runnable and arg to
 * whatever types that case needs, so a value of the wrong type fails with a ClassCastException
 * when run is called. Most cases run once and keep no state. Case 23 replaces runnable as it
 * drains tasks, and cases 11 and 12 count down an IntRef held in arg and post this same object
 * again every second.
 */
package app.dispatch

import R0.j_2
import T.o_2
import callbacks.Consumer
import purchases.BillingResponseListener
import billing.MultiTaskHandler
import app.scar.tasks.ScarAdLoader
import androidx.core.util.Consumer as AndroidxConsumer
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.m_2
import androidx.work.p_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.common.util.concurrent.ListenableFuture
import engine.app.EngineActivityCallback
import engine.app.adshandler.AHandler
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.s_2
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * A multi-purpose [Runnable]: [constantValue] selects the task, which works on
 * [runnable] and [arg] when the run method is executed.
 */
class TaskRunnable : Runnable {

    /**
     * Selects the branch of run and of toString; 0 to 25 pick a case, and any other value,
     * negative included, falls to the thread-policy branch at the end of run.
     */
    @JvmField
    val constantValue: Int
    /**
     * runnable is a var only because case 23 overwrites it with each task it takes from the
     * dispatcher; every other case only reads it. arg holds the second operand, whose type also
     * depends on constantValue.
     */
    @JvmField
    var runnable: Any?
    @JvmField
    val arg: Any?

    constructor(constantValue: Int, runnable: Any?, arg: Any?) {
        // The values are stored as given, with no check that they match the types the chosen case
        // casts them to.
        this.constantValue = constantValue
        this.runnable = runnable
        this.arg = arg
    }

    /**
     * Same effect as the first constructor with the parameters in another order; flag is not
     * stored.
     */
    constructor(arg: Any?, runnable: Any?, constantValue: Int, flag: Boolean) {
        this.constantValue = constantValue
        this.arg = arg
        this.runnable = runnable
    }

    /**
     * Builds a case-6 task: run reads the first reference back as the EngineActivityCallback and
     * the second as the activity to compare against its currentActivity.
     */
    constructor(weakReference: WeakReference<*>, weakReference2: WeakReference<*>) {
        this.constantValue = 6

        // get() is called here only for the log line; either weak reference may already be cleared
        // by the time run reads it.
        Log.d("EngineActivityCallback", "Hello ActivityResumeRunnable - constructor - " + weakReference2.get())
        this.runnable = weakReference
        this.arg = weakReference2
    }

    override fun run()
    {
        when (constantValue)
        {
            0 ->
            {
                val callbackListener = arg as CallbackListener

                val result: Any?
                try
                {
                    // Reports a future's outcome to a callback. An ExecutionException is unwrapped
                    // to its cause, or passed whole when it has none, while RuntimeException and
                    // Error go through as they are. onSuccess is called outside the try, so
                    // anything it throws reaches the caller rather than onFailure.
                    result = FutureResults.getDone(runnable as Future<*>)
                }
                catch (e: ExecutionException)
                {
                    callbackListener.onFailure(e.cause ?: e)
                    return
                }
                catch (e: RuntimeException)
                {
                    callbackListener.onFailure(e)
                    return
                }
                catch (e: Error)
                {
                    callbackListener.onFailure(e)
                    return
                }

                callbackListener.onSuccess(result)
            }

            1 ->
            {
                val logger = p_2.h()
                // The single item is wrapped in a one-element array so it can be spread into the
                // vararg call d on arg's a field; its a field appears in the log text.
                val workSpecId = arrayOf<Q0.p_2>(runnable as Q0.p_2)
                logger.e(J0.a_2.d, "Scheduling work " + workSpecId[0].a)
                (arg as J0.a_2).a.d(*workSpecId)
            }

            2 ->
            {
                // Every element of the list receives the same value read from arg's e: it is first
                // stored in the element's b field, then passed to its d method along with the
                // element's own d field.
                for (constraintController in runnable as List<N0.c_2>)
                {
                    val state = (arg as O0.e_2).e
                    constraintController.b = state
                    constraintController.d(constraintController.d, state)
                }
            }

            3 ->
            {
                (runnable as Q.g).c = arg
            }

            4 ->
            {
                (runnable as Application).unregisterActivityLifecycleCallbacks(arg as Q.g)
            }

            5 ->
            {
                try
                {
                    // There are two call paths. When Q.h_2.d is set, it is invoked with runnable,
                    // arg, false and a reason string; otherwise Q.h_2.e is invoked with only the
                    // first three.
                    val performStopActivity = Q.h_2.d
                    val token = arg
                    val activityThread = runnable
                    if (performStopActivity != null)
                    {
                        performStopActivity.invoke(
                            activityThread, token, false,
                            "AppCompat recreation",
                        )
                    }
                    else
                    {
                        Q.h_2.e
                            .invoke(activityThread, token, false)
                    }
                }
                catch (rethrow: RuntimeException)
                {
                    // Only a plain "Unable to stop" failure is passed on; other runtime errors are swallowed.
                    if (rethrow.javaClass == RuntimeException::class.java &&
                            rethrow.message?.startsWith("Unable to stop") == true
                    )
                    {
                        // The class test is exact, so a subclass of RuntimeException with the same
                        // message is swallowed. A throw from a catch block is not caught by the
                        // sibling catch below, so this exception leaves run instead of being
                        // logged.
                        throw rethrow
                    }
                }
                catch (error: Throwable)
                {
                    // Any Throwable that is not a RuntimeException is logged, and run returns
                    // normally.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error)
                }
            }

            6 ->
            {
                val activityReference = arg as WeakReference<*>
                Log.d("EngineActivityCallback", "Hello ActivityResumeRunnable - run "+ activityReference.get() +" current Activity - " + ((runnable as WeakReference<*>).get() as EngineActivityCallback).currentActivity)
                // The ad is shown only while appOpenPending is set and the stored activity is the
                // very instance (identity, not equals) the callback reports as current. The flag
                // is cleared first, so a second queued copy of this task does nothing.
                if (((runnable as WeakReference<*>).get() as EngineActivityCallback).appOpenPending && activityReference.get() === ((runnable as WeakReference<*>).get() as EngineActivityCallback).currentActivity)
                {
                    ((runnable as WeakReference<*>).get() as EngineActivityCallback).appOpenPending = false
                    AppOpenAdsHandler.showAppOpenAds(activityReference.get() as Activity)
                }
            }

            7 ->
            {
                val executor = runnable as j_2
                try
                {
                    (arg as Runnable).run()
                }
                finally
                {
                    // a() runs in finally, so it happens whether or not the wrapped task throws;
                    // the exception itself still propagates out of run.
                    executor.a()
                }
            }

            8 ->
            {
                // Fail the worker's future once stopped, otherwise forward the given future.
                val checker = arg as ConstraintTrackingWorker
                // Holding checker.d makes the read of e and the update of f a single step for any
                // other code that locks the same object.
                synchronized(checker.d)
                {
                    if (checker.e)
                    {
                        checker.f.i(m_2())
                    }
                    else
                    {
                        checker.f.k(runnable as ListenableFuture<*>)
                    }
                }
            }

            // Nothing happens when runnable's c field is null; otherwise the typeface in arg is
            // delivered to it.
            9 ->
            {
                ((runnable as s_2).c as o_2?)
                    ?.onFontRetrieved(arg as Typeface)
            }

            10 ->
            {
                (runnable as AndroidxConsumer<Any?>).accept(arg)
            }

            11 ->
            {
                try
                {
                    // Countdown tick: the task reposts itself one second ahead before looking at
                    // the count, so the next tick is already queued when the count runs out. With
                    // element 3, the ticks show 3, 2 and 1, each shown before the decrement; the
                    // fourth tick finds 0 and takes the else branch.
                    if ((runnable as BillingListActivitytheme1).timerHandler != null)
                    {
                        (runnable as BillingListActivitytheme1).timerHandler!!
                            .postDelayed(this, 1000)
                    }
                    if ((arg as Ref.IntRef).element > 0)
                    {
                        (runnable as BillingListActivitytheme1).plan0Text
                            ?.setText("" + (arg as Ref.IntRef).element)
                        (arg as Ref.IntRef).element--
                    }
                    else if ((runnable as BillingListActivitytheme1).timerRunnable != null)
                    {
                        (runnable as BillingListActivitytheme1).timerHandler
                            ?.removeCallbacks((runnable as BillingListActivitytheme1).timerRunnable!!)
                        // After pending posts of timerRunnable are removed, the continue text and
                        // close view are shown and the timer layout is hidden. Each view is
                        // null-checked on its own, so a missing one is simply skipped.
                        if ((runnable as BillingListActivitytheme1).continueAdsText != null)
                        {
                            (runnable as BillingListActivitytheme1).continueAdsText!!.setVisibility(
                                View.VISIBLE)
                        }
                        if ((runnable as BillingListActivitytheme1).closeView != null)
                        {
                            (runnable as BillingListActivitytheme1).closeView!!.setVisibility(
                                View.VISIBLE)
                        }
                        if ((runnable as BillingListActivitytheme1).timerLayout != null)
                        {
                            (runnable as BillingListActivitytheme1).timerLayout!!.setVisibility(
                                View.GONE)
                        }
                    }
                }
                catch (e: Exception)
                {
                    // Any exception during a tick hides topView and headerLayout and is printed;
                    // the repost made at the start of the tick, if it happened, still stands.
                    e.printStackTrace()
                    if ((runnable as BillingListActivitytheme1).topView != null)
                    {
                        (runnable as BillingListActivitytheme1).topView!!.setVisibility(View.GONE)
                    }
                    if ((runnable as BillingListActivitytheme1).headerLayout != null)
                    {
                        (runnable as BillingListActivitytheme1).headerLayout!!.setVisibility(View.GONE)
                    }
                    println("checking timer Exception..." + e.message)
                }
            }

            12 ->
            {
                try
                {
                    // Same countdown as case 11 against the second billing theme: the number goes
                    // into benefitTitleText, and at zero continueWithAdsText and closeImage are
                    // shown and continueTimerLayout is hidden.
                    if ((runnable as BillingListActivitytheme2).timerHandler != null)
                    {
                        (runnable as BillingListActivitytheme2).timerHandler!!
                            .postDelayed(this, 1000)
                    }
                    if ((arg as Ref.IntRef).element > 0)
                    {
                        (runnable as BillingListActivitytheme2).benefitTitleText
                            ?.setText("" + (arg as Ref.IntRef).element)
                        (arg as Ref.IntRef).element--
                    }
                    else if ((runnable as BillingListActivitytheme2).timerRunnable != null)
                    {
                        (runnable as BillingListActivitytheme2).timerHandler
                            ?.removeCallbacks((runnable as BillingListActivitytheme2).timerRunnable!!)
                        if ((runnable as BillingListActivitytheme2).continueWithAdsText != null)
                        {
                            (runnable as BillingListActivitytheme2).continueWithAdsText!!.setVisibility(
                                View.VISIBLE)
                        }
                        if ((runnable as BillingListActivitytheme2).closeImage != null)
                        {
                            (runnable as BillingListActivitytheme2).closeImage!!.setVisibility(
                                View.VISIBLE)
                        }
                        if ((runnable as BillingListActivitytheme2).continueTimerLayout != null)
                        {
                            (runnable as BillingListActivitytheme2).continueTimerLayout!!.setVisibility(
                                View.GONE)
                        }
                    }
                }
                catch (e: Exception)
                {
                    // On an exception, this theme hides timerText and timerLayout instead.
                    e.printStackTrace()
                    if ((runnable as BillingListActivitytheme2).timerText != null)
                    {
                        (runnable as BillingListActivitytheme2).timerText!!.setVisibility(View.GONE)
                    }
                    if ((runnable as BillingListActivitytheme2).timerLayout != null)
                    {
                        (runnable as BillingListActivitytheme2).timerLayout!!.setVisibility(View.GONE)
                    }
                    println("checking timer Exception..." + e.message)
                }
            }

            13 ->
            {
                (arg as ScarAdLoader).scarAdHandlerCache.onActivityAttached(runnable as Activity)
            }

            14 ->
            {
                AHandler.showAd(arg as AHandler, runnable as Activity)
            }

            15 -> {
                // Cases 15, 16, 18 and 19 share one pattern. Each logs through billingClient.i an
                // entry built from 24, a case-specific number (9, 7, 3 and 13) and the same result
                // k1.z_2.k, then gives that result to the listener in arg. Case 15 adds zzai.zzk()
                // as a second value, case 16 an empty ArrayList and case 19 null.
                val billingClient = runnable as k1.b
                val result = k1.z_2.k
                billingClient.i(k1.x_2.a(24, 9, result))
                (arg as BillingResponseListener).onResponse(
                    result,
                    zzai.zzk())
            }

            16 -> {
                val billingClient = runnable as k1.b
                val result = k1.z_2.k
                billingClient.i(k1.x_2.a(24, 7, result))
                (arg as MultiTaskHandler).onSkuDetailsResponse(result,
                    ArrayList<Any>())
            }

            17 -> {
                // The listener is read from runnable's d.c each time the task runs; when it is
                // null, the update in arg is dropped and only a log line is written.
                val listener = (runnable as k1.b).d.c as k1.n_2?
                if (listener != null)
                {
                    listener.onPurchasesUpdated(arg as k1.h_2, null)
                }
                else
                {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }

            18 -> {
                val billingClient = runnable as k1.b
                val result = k1.z_2.k
                billingClient.i(k1.x_2.a(24, 3, result))
                (arg as Consumer).accept(result)
            }

            19 -> {
                val billingClient = runnable as k1.b
                val result = k1.z_2.k
                billingClient.i(k1.x_2.a(24, 13, result))
                (arg as k1.e_2).onBillingConfigResponse(result, null)
            }

            20 -> {
                val future = runnable as Future<*>
                // The cancel with interruption and the follow-up task in arg happen only for a
                // future that is neither done nor cancelled. For any other future the task does
                // nothing, and a null arg skips the follow-up.
                if (!future.isDone)
                {
                    if (!future.isCancelled)
                    {
                        future.cancel(true)
                        zzb.zzk("BillingClient",
                            "Async task is taking too long, cancel it!")
                        (arg as Runnable?)?.run()
                    }
                }
            }

            // Calls i on arg with runnable; case 22 makes the same named call with the roles of
            // the two fields swapped.
            21 -> {
                (arg as kotlinx.coroutines.g).i(runnable as kotlinx.coroutines.u_2)
            }

            22 -> {
                (runnable as kotlinx.coroutines.g).i(arg as kotlinx.coroutines.android.d_2)
            }

            23 -> {
                // Runs queued tasks in a row; after 16 it hands itself back to the dispatcher if one is needed.
                var runCount = 0
                var dispatcher: kotlinx.coroutines.internal.h_2
                do {
                    // Each pass runs the current task, reporting any Throwable through x_2.o
                    // instead of letting it end the loop, then takes the next task from N(). A
                    // null from N() ends run without rescheduling.
                    try {
                        (runnable as Runnable).run()
                    } catch (e: Throwable) {
                        kotlinx.coroutines.x_2.o(e, EmptyCoroutineContext)
                    }
                    dispatcher = arg as kotlinx.coroutines.internal.h_2
                    val task: Runnable = dispatcher.N() ?: return
                    runnable = task
                } while (++runCount < 16 || !dispatcher.e.E(dispatcher))
                // Reached only when E returned true; this same object, already holding the next
                // task in runnable, is passed to s.
                dispatcher.e.s(dispatcher, this)
            }

            24 -> {
                (runnable as kotlinx.coroutines.selects.f_2).d(arg as kotlinx.coroutines.selects.a_2, kotlin.f_2.a)
            }

            25 -> {
                try {
                    // Copies the outcome of the future in runnable into arg. A value goes to
                    // completer a, a cancellation cancels arg without interrupting, and an
                    // execution failure passes on its cause, which may be null. A null completer
                    // leaves the result unset, and other exceptions propagate; pending is cleared
                    // in every case through finally.
                    val value = FutureResults.getUninterruptibly(runnable as ListenableFuture<*>)
                    (arg as SafeFutureImpl<*>).completer?.a(value)
                } catch (e: CancellationException) {
                    (arg as SafeFutureImpl<*>).cancel(false)
                } catch (e: ExecutionException) {
                    val originCause = e.cause
                    (arg as SafeFutureImpl<*>).completer?.b(originCause)
                } finally {
                    (arg as SafeFutureImpl<*>).pending = null
                }
            }

            else ->
            {
                val threadFactory = arg as z1.b
                // Fallback for any constantValue not listed above. When the factory's d flag is
                // set, the current thread's StrictMode policy is replaced before the task runs, so
                // network access on that thread kills the process; the policy stays on the thread
                // after run returns.
                if (threadFactory.d)
                {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build())
                }
                try
                {
                    (runnable as Runnable).run()
                }
                catch (e: Throwable)
                {
                    // Throwables from the task go to c.a on the factory instead of escaping the
                    // thread.
                    threadFactory.c.a(e)
                }
            }
        }
    }

    override fun toString(): String
    {
        return when (constantValue)
        {
            0 ->
            {
                // Only case 0 has a custom form: the class's simple name, a comma and the callback
                // listener's own toString. Every other case uses the default Object form.
                TaskRunnable::class.java.simpleName + "," + (arg as CallbackListener)
            }

            else -> {
                super.toString()
            }
        }
    }
}
