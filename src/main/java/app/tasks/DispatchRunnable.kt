/*
 * Packs many unrelated small jobs into one Runnable: run() casts target to the type its kind
 * expects and acts on that object, so a kind paired with a target of another type fails with
 * ClassCastException at the first cast. Kinds 0 to 18 each have their own branch, and any other
 * value clears the two fields of a ReferenceHolder. The class keeps no state beyond target and
 * kind, and all mutable state lives on the target. Several branches post this same instance again
 * to keep going: the two billing countdowns every second, the auto-scroller on each animation
 * frame, the typewriter once per character, and the task loop on a new executor thread after a
 * failure.
 */
package app.tasks

import workruntime.WorkManagerDatabaseHolder
import workspec.ReferralHolder
import constraints.ConstraintsChecker
import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.preference.PreferenceFragmentCompat
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import androidx.work.p_2
import com.google.common.util.concurrent.ListenableFuture
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.animators.TypeWriterTextView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import engine.app.EngineActivityCallback
import engine.app.adshandler.AHandler
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2
import engine.app.listener.OnCacheFullAdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.ServiceEvent
import appbar.ScreenHost
import autoscroll.ListAutoScroller
import drawer.DrawerDragCallback
import drawer.DrawerParams
import taskrunner.TaskGroup
import taskrunner.TaskScheduler
import taskutil.TaskLogger
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import billing.BillingResult
import billing.BillingEventFactory
import billing.FinalPreviewArgs
import billing.FinalPreviewClickListener
import app.dispatch.TaskRunnable
import app.dispatch.ReferenceHolder

/**
 * Runs one of several small tasks against [target]; [kind] selects which one.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Each call runs exactly one branch. The timer, scroller and typewriter branches post this
     * instance again, so one instance may run many times, always with the same target and kind.
     */
    override fun run() {
        when (kind) {
            0 -> {
                Log.d("EngineActivityCallback", "Hello appForegroundRunnable - run ")
                // target must be a WeakReference to an EngineActivityCallback; a cleared
                // reference skips the update.
                val ref = target as WeakReference<*>
                // A referent of any other type throws ClassCastException here instead of being
                // skipped.
                val activityReference: EngineActivityCallback = (ref.get() ?: return) as EngineActivityCallback
                activityReference.isForeground = false
            }
            1 -> {
                val worker = target as ConstraintTrackingWorker
                // The delegate's class name is read from the input data under the
                // ConstraintTrackingWorker argument key. Each failure below (no name, no delegate,
                // no stored work spec) ends the same way, by passing a new l_2 to worker.f.i.
                val delegateClassName = worker.getInputData()
                    .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                // TextUtils.isEmpty is true for both null and an empty string, so the !! below
                // never sees null.
                if (TextUtils.isEmpty(delegateClassName)) {
                    p_2.h().f(ConstraintTrackingWorker.h, "No worker to delegate to.")
                    worker.f.i(l_2())
                } else {
                    // The worker factory builds the delegate from the class name. The result is
                    // stored in worker.g, which the null check and the startWork call below read.
                    worker.g = worker.getWorkerFactory().a(
                        worker.getApplicationContext(),
                        delegateClassName!!,
                        worker.c
                    )
                    if (worker.g == null) {
                        p_2.h().e(ConstraintTrackingWorker.h, "No worker to delegate to.")
                        worker.f.i(l_2())
                    } else {
                        // The work spec is looked up by this worker's id in the WorkManager
                        // database. The DAO is cast to ReferralHolder to call getWorkSpec, so a
                        // DAO of another type throws here.
                        val workDatabase = WorkManagerDatabaseHolder.getInstance(worker.getApplicationContext())
                        val workSpecDao = workDatabase.workDatabase.workSpecDao()
                        val workSpec = (workSpecDao as ReferralHolder).getWorkSpec(worker.getId().toString())
                        if (workSpec == null) {
                            worker.f.i(l_2())
                        } else {
                            // The checker is built with this worker as its third argument and
                            // tracks a one-element list holding only this spec. areConstraintsMet
                            // is then queried with the same id string used for the lookup.
                            val workConstraintsTracker = ConstraintsChecker(
                                worker.getApplicationContext(),
                                worker.taskExecutor,
                                worker
                            )
                            workConstraintsTracker.track(Collections.singletonList(workSpec))
                            // Unmet constraints log "Requesting retry" and pass an m_2 instead of
                            // an l_2 to worker.f.i.
                            if (!workConstraintsTracker.areConstraintsMet(worker.getId().toString())) {
                                p_2.h().e(
                                    ConstraintTrackingWorker.h,
                                    "Constraints not met for delegate " + delegateClassName + ". Requesting retry."
                                )
                                worker.f.i(androidx.work.m_2())
                            } else {
                                p_2.h().e(
                                    ConstraintTrackingWorker.h,
                                    "Constraints met for delegate " + delegateClassName
                                )
                                try {
                                    // startWork runs on the delegate. Its future gets a
                                    // TaskRunnable holding the worker and that future, which runs
                                    // on the worker's background executor once the future
                                    // completes.
                                    val innerFuture = worker.g.startWork()
                                    innerFuture.addListener(
                                        TaskRunnable(
                                            worker,
                                            innerFuture,
                                            8,
                                            false
                                        ),
                                        worker.backgroundExecutor
                                    )
                                } catch (t: Throwable) {
                                    // A throw from startWork is logged with the throwable. The
                                    // outcome then depends on worker.e, read while holding
                                    // worker.d so the read is serialized with other code locking
                                    // worker.d. True passes an m_2 and false passes an l_2.
                                    p_2.h().e(
                                        ConstraintTrackingWorker.h,
                                        "Delegated worker " + delegateClassName + " threw exception in startWork.",
                                        arrayOf<Throwable?>(t)
                                    )
                                    synchronized(worker.d) {
                                        if (worker.e) {
                                            p_2.h().e(
                                                ConstraintTrackingWorker.h,
                                                "Constraints were unmet, Retrying."
                                            )
                                            worker.f.i(androidx.work.m_2())
                                        } else {
                                            worker.f.i(l_2())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // Countdown tick for the first billing theme. When priceHandler is non-null, the
                // next tick is posted before any other work, so an exception below still leaves
                // the timer ticking.
                val rcTimer1 = target as BillingListActivitytheme1
                try {
                    rcTimer1.priceHandler?.postDelayed((this as Runnable), 1000)

                    Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val currentTime = Date()
                    // INAPP_EXPERIMENT_END_DATE is converted with toLong and used as epoch
                    // milliseconds. Any exception in this block lands in the catch, which hides
                    // topView and headerLayout.
                    calendar.setTimeInMillis(Slave.INAPP_EXPERIMENT_END_DATE.toLong())

                    // Once past the end time, both views are hidden and timerRunnable is removed
                    // from priceHandler. If that field refers to this instance, this also cancels
                    // the tick posted at the top and ends the loop.
                    if (currentTime.after(calendar.time)) {
                        rcTimer1.headerLayout?.visibility = View.GONE
                        rcTimer1.topView?.visibility = View.GONE
                        val timerRunnable = rcTimer1.timerRunnable
                        if (timerRunnable != null) {
                            rcTimer1.priceHandler?.removeCallbacks(timerRunnable)
                        }
                    } else {
                        rcTimer1.headerLayout?.visibility = View.VISIBLE
                        rcTimer1.topView?.visibility = View.VISIBLE
                        rcTimer1.headerLayout?.visibility = View.VISIBLE

                        // diff is split into whole days, then the hours, minutes and seconds of
                        // each remainder. If dayMillis, hourMillis, minuteMillis and secondMillis
                        // hold those lengths in milliseconds, a diff of 93,784,000 ms gives 1, 2,
                        // 3 and 4.
                        val diff = calendar.getTime().time - currentTime.time
                        val diffDays = diff / rcTimer1.dayMillis
                        val diffHours = diff % rcTimer1.dayMillis / rcTimer1.hourMillis
                        val diffMinutes =
                            diff % rcTimer1.dayMillis % rcTimer1.hourMillis / rcTimer1.minuteMillis
                        val diffSeconds =
                            diff % rcTimer1.dayMillis % rcTimer1.hourMillis % rcTimer1.minuteMillis / rcTimer1.secondMillis

                        // Days are folded into the hour field, so no day unit is shown. The
                        // example above gives 2 + 1 × 24 = 26, displayed as "26" HRS ":03" MIN
                        // ":04" SEC. %02d only pads to two digits, so 100 or more hours show three
                        // digits.
                        if (diffDays.toInt() > 0) {
                            val modifiedHours = diffHours + diffDays * 24
                            rcTimer1.plan1Text?.text = String.format("%02d", modifiedHours)
                        } else {
                            rcTimer1.plan1Text?.text = String.format("%02d", diffHours)
                        }
                        rcTimer1.plan2Text?.text = "HRS"

                        rcTimer1.plan3Text?.text = ":" + String.format("%02d", diffMinutes)
                        rcTimer1.plan4Text?.text = "MIN"

                        rcTimer1.plan5Text?.text = ":" + String.format("%02d", diffSeconds)
                        rcTimer1.plan6Text?.text = "SEC"
                    }

                    // Prints the current time and the raw end value to standard output on every
                    // tick that does not throw.
                    System.out.println("printing inapp page experiment time current time " + currentTime + "  endTime: " + Slave.INAPP_EXPERIMENT_END_DATE)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    rcTimer1.topView?.visibility = View.GONE
                    rcTimer1.headerLayout?.visibility = View.GONE
                    println("checking timer Exception..." + e2.message)
                }
            }
            3 -> {
                // Same countdown as the kind 2 branch, for the second billing theme. It uses
                // timerLayout and timerText in place of the header views, and benefitText1 to
                // benefitText6 in place of plan1Text to plan6Text.
                val rcTimer2 = target as BillingListActivitytheme2
                try {
                    rcTimer2.priceHandler?.postDelayed(this as Runnable, 1000)

                    Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val currentTime = Date()
                    calendar.timeInMillis = Slave.INAPP_EXPERIMENT_END_DATE.toLong()

                    // Past the end time, the timer views are hidden and timerRunnable is removed
                    // from priceHandler. This stops the repeat only if that field refers to this
                    // instance.
                    if (currentTime.after(calendar.time)) {
                        rcTimer2.timerLayout?.visibility = View.GONE
                        rcTimer2.timerText?.visibility = View.GONE
                        val timerRunnable = rcTimer2.timerRunnable
                        if (timerRunnable != null) {
                            rcTimer2.priceHandler?.removeCallbacks(timerRunnable)
                        }
                    } else {
                        rcTimer2.timerLayout?.visibility = View.VISIBLE
                        rcTimer2.timerText?.visibility = View.VISIBLE
                        rcTimer2.timerLayout?.visibility = View.VISIBLE

                        val diff = calendar.time.time - currentTime.time
                        val diffDays = diff / rcTimer2.dayMillis
                        val diffHours = diff % rcTimer2.dayMillis / rcTimer2.hourMillis
                        val diffMinutes =
                            diff % rcTimer2.dayMillis % rcTimer2.hourMillis / rcTimer2.minuteMillis
                        val diffSeconds =
                            diff % rcTimer2.dayMillis % rcTimer2.hourMillis % rcTimer2.minuteMillis / rcTimer2.secondMillis

                        // Hours beyond a day are folded in the same way, so 2 days and 5 hours
                        // show "53".
                        if (diffDays.toInt() > 0) {
                            val modifiedHours2 = diffHours + diffDays * 24
                            rcTimer2.benefitText1?.text = String.format("%02d", modifiedHours2)
                        } else {
                            rcTimer2.benefitText1?.text = String.format("%02d", diffHours)
                        }
                        rcTimer2.benefitText2?.text = "HRS"

                        rcTimer2.benefitText3?.text = ":" + String.format("%02d", diffMinutes)
                        rcTimer2.benefitText4?.text = "MIN"

                        rcTimer2.benefitText5?.text = ":" + String.format("%02d", diffSeconds)
                        rcTimer2.benefitText6?.text = "SEC"
                    }

                    System.out.println("printing inapp page experiment time current time " + currentTime + "  endTime: " + Slave.INAPP_EXPERIMENT_END_DATE)
                } catch (e22: Exception) {
                    e22.printStackTrace()
                    rcTimer2.timerText?.visibility = View.GONE
                    rcTimer2.timerLayout?.visibility = View.GONE
                    println("checking timer Exception..." + e22.message)
                }
            }
            4 -> {
                (target as androidx.customview.widget.h_2).s(0)
            }
            5 -> {
                (target as com.bumptech.glide.l_2).e.g(target)
            }
            6 -> {
                // Sets the current thread's priority to 10 through android.os.Process, then runs
                // the wrapped Runnable on this same thread. The new priority stays on the thread
                // after it returns.
                android.os.Process.setThreadPriority(10)
                (target as Runnable).run()
            }
            7 -> {
                // This branch only returns on interrupt, so it occupies whichever thread runs it.
                // Each reference taken from the queue is cast and handed to cleaner.c.
                val cleaner = target as com.bumptech.glide.load.engine.c_2
                // Drains the reference queue for as long as the thread lives.
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued. An interrupt is
                        // re-flagged on the thread and the loop ends.
                        cleaner.c((cleaner.f as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.b?)
                    } catch (x: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            8 -> {
                (target as DiscreteScrollView).b()
            }
            9 -> {
                Log.d(
                    "DataHubHandler",
                    "NewEngine showFullAdsOnLaunch Test DataHubHandler old hjhjhjhjh111"
                )
                val serviceEvent = target as ServiceEvent
                // The handler, activity and listener all come from the ServiceEvent and are cast
                // before the static showFullAdsOnLaunch call. A field of another type throws
                // ClassCastException.
                val aHandler = serviceEvent.handler as AHandler
                AHandler.showFullAdsOnLaunch(
                    aHandler,
                    serviceEvent.activity as Activity,
                    serviceEvent.listener as OnCacheFullAdLoaded,
                )
            }
            10 -> {
                // Rebuilds the host's menu through its window callback.
                val screenHost0 = target as ScreenHost
                val windowCallbackA = screenHost0.windowCallback
                val menuSThree: Menu = screenHost0.getMenu()
                // Item-change dispatch is paused only for menus of type m_2, while the menu is
                // cleared and refilled. The finally block resumes it even if a callback throws.
                val isMenuBuilderVar: Boolean = menuSThree is androidx.appcompat.view.menu.m_2
                if (isMenuBuilderVar) {
                    (menuSThree as androidx.appcompat.view.menu.m_2).stopDispatchingItemsChanged()
                }
                try {
                    menuSThree.clear()
                    // onPreparePanel runs only if onCreatePanelMenu returned true. If either
                    // returns false, the menu is cleared again, leaving it empty rather than half
                    // built.
                    if (!windowCallbackA.onCreatePanelMenu(0, menuSThree) || !windowCallbackA.onPreparePanel(
                            0,
                            null,
                            menuSThree
                        )
                    ) {
                        menuSThree.clear()
                    }
                } finally {
                    if (isMenuBuilderVar) {
                        (menuSThree as androidx.appcompat.view.menu.m_2).startDispatchingItemsChanged()
                    }
                }
            }
            11 -> {
                // One frame of auto-scroll, which does nothing unless animating is true. Each
                // frame that keeps going posts this instance for the next animation frame on
                // targetView.
                val snapScroller = target as ListAutoScroller
                if (snapScroller.animating) {
                    var scroller = snapScroller.scroller
                    // After a reset, the scroller restarts at the current animation time with no
                    // stop time and stopValue 0.5. The time check below then keeps the loop alive
                    // until a stop time is set.
                    if (snapScroller.needsReset) {
                        snapScroller.needsReset = false
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.stopTime = -1
                        scroller.deltaTime = scroller.startTime
                        scroller.stopValue = 0.5f
                    }
                    // The loop clears animating and stops in two cases: stopTime is set and the
                    // clock passes stopTime plus rampDownDuration, or shouldAnimate returns false.
                    if (scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) {
                        if (snapScroller.shouldAnimate()) {
                            // A pending cancel sends one ACTION_CANCEL at (0, 0) to targetView, so
                            // its current touch sequence is cancelled before scrolling. The event
                            // is recycled afterwards.
                            if (snapScroller.needsCancel) {
                                snapScroller.needsCancel = false
                                val now = SystemClock.uptimeMillis()
                                val e = MotionEvent.obtain(
                                    now,
                                    now,
                                    MotionEvent.ACTION_CANCEL,
                                    0f,
                                    0f,
                                    0
                                )
                                snapScroller.targetView.onTouchEvent(e)
                                e.recycle()
                            }
                            // deltaTime is set from the start time on reset, so zero here means
                            // the scroller was never started.
                            if (scroller.deltaTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val easedF = scroller.getValueAt(currentTime)
                            // Eases the scroll speed with 4a - 4a^2.
                            val f = easedF * 4f + -4f * easedF * easedF
                            // The curve is 0 at a = 0 and a = 1, peaks at 1 when a = 0.5, and
                            // gives 0.75 at a = 0.25. dy is the time since the last frame times
                            // that factor times targetVelocityY, truncated by toInt. For example,
                            // 16 ms at factor 1 and velocity 0.5 scrolls 8 pixels.
                            val timePassed = currentTime - scroller.deltaTime
                            scroller.deltaTime = currentTime
                            val dy = (timePassed * f * scroller.targetVelocityY).toInt()
                            snapScroller.listView.scrollListBy(dy)
                            snapScroller.targetView.postOnAnimation(this)
                        } else snapScroller.animating = false
                    } else snapScroller.animating = false
                }
            }
            12 -> {
                // Moves a drawer to its peek position when it sits further off screen than the
                // peek distance.
                val itemDragListener = target as DrawerDragCallback
                val drawerView: View?
                val drawerPeekDistance = itemDragListener.dragHelper.o
                val sMin = 3
                val sGravity = itemDragListener.gravity
                val childLeft: Int
                val drawerLayout = itemDragListener.drawerLayout
                // When gravity equals 3, the drawer is looked up with Gravity.LEFT and its target
                // left edge is its negative width plus the peek: width 300 and peek 20 give -280.
                // Otherwise the Gravity.RIGHT drawer targets the layout width minus the peek: 1080
                // - 20 gives 1060.
                val isLayoutRtl = sGravity == sMin
                if (isLayoutRtl) {
                    drawerView =
                        drawerLayout.d(Gravity.LEFT)
                    // A missing drawer gives a target equal to the peek distance alone, but the
                    // null check below skips the move.
                    childLeft =
                        (if (drawerView != null) -drawerView.width else 0) + drawerPeekDistance
                } else {
                    drawerView =
                        drawerLayout.d(Gravity.RIGHT)
                    childLeft = drawerLayout.width - drawerPeekDistance
                }
                if (drawerView != null) {
                    // Only a drawer further off screen than the target moves, so one already
                    // peeking or more visible stays put.
                    if (isLayoutRtl && drawerView.left < childLeft ||
                        !isLayoutRtl && drawerView.left > childLeft
                    ) {
                        // Nothing happens unless drawerLayout.g returns 0 for this drawer.
                        if (drawerLayout.g(drawerView) == 0) {
                            val lp: DrawerParams =
                                drawerView.layoutParams as DrawerParams
                            itemDragListener.dragHelper.v(
                                drawerView,
                                childLeft,
                                drawerView.top
                            )
                            // After the drag helper call with the target left edge and the current
                            // top, the drawer's params are marked peeking and the layout is
                            // redrawn.
                            lp.peeking = true
                            drawerLayout.invalidate()
                            // The drawer on the other side, found by swapping LEFT and RIGHT, is
                            // passed to drawerLayout.b with true.
                            val toCapture =
                                drawerLayout.d(
                                    if (sGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
                                )
                            if (toCapture != null) {
                                drawerLayout.b(toCapture, true)
                            }
                            // The cancel goes to every child only while drawerLayout.t is false.
                            // Because t is set afterwards, later peeks skip this step until
                            // something clears t.
                            if (!drawerLayout.t) {
                                val now = SystemClock.uptimeMillis()
                                val cancelEvent =
                                    MotionEvent.obtain(
                                        now,
                                        now,
                                        MotionEvent.ACTION_CANCEL,
                                        0f,
                                        0f,
                                        0
                                    )
                                val childCount = drawerLayout.childCount
                                for (i in 0 until childCount) {
                                    drawerLayout.getChildAt(i).dispatchTouchEvent(
                                        cancelEvent
                                    )
                                }
                                cancelEvent.recycle()
                                drawerLayout.t = true
                            }
                        }
                    }
                }
            }
            13 -> {
                // Resets the client's connection fields to 0 and null and logs an event built from
                // fixed codes and FinalPreviewArgs.fallbackResult. It then hands that same result
                // to deliverResult, so the logged and delivered results are one object.
                val previewClickListener = target as FinalPreviewClickListener
                previewClickListener.client.connectionState = 0
                previewClickListener.client.connection = null
                val result: BillingResult = FinalPreviewArgs.fallbackResult
                previewClickListener.client.logEvent(
                    BillingEventFactory.create(
                        24,
                        6,
                        result
                    )
                )
                previewClickListener.deliverResult(result)
            }
            14 -> {
                val dis = target as CircularProgressBar
                with(dis) {
                    // Nothing runs unless indeterminateMode is true. Each run posts C on d with a
                    // 1500 ms delay.
                    if (indeterminateMode) {
                        d?.postDelayed(C, 1500L)
                        CircularProgressBar.a(
                            this,
                            if (CircularProgressBar.e(A)) {
                                CircularProgressBar.ProgressDirection.TO_LEFT
                            } else {
                                CircularProgressBar.ProgressDirection.TO_RIGHT
                            }
                        )
                        if (CircularProgressBar.e(A)) {
                            CircularProgressBar.h(this, 0f, 1500L, 12)
                        } else {
                            CircularProgressBar.h(this, progressMax, 1500L, 12)
                        }
                    }
                }
            }
            15 -> {
                val twT = target as TypeWriterTextView
                // Shows the first index characters of fullText, then increments index.
                twT.setText(if (twT.fullText != null) twT.fullText!!.subSequence(0, twT.index++) else null)
                // Posts itself again after characterDelay while index has not passed the text
                // length. For "abc" starting at index 0, it shows "", "a", "ab" and "abc" over
                // four runs, then sets started to false.
                if (twT.index <= twT.fullText!!.length) {
                    twT.typingHandler.postDelayed(this, twT.characterDelay)
                    twT.started = true
                } else {
                    twT.started = false
                }
            }
            16 -> {
                (target as PreferenceFragmentCompat).e.run { focusableViewAvailable(this) }
            }
            // Each pass takes the next task while holding the scheduler's lock. A null task ends
            // the loop and returns from run.
            17 -> {
                while (true) {
                    val runner = target as TaskScheduler
                    val task = synchronized(runner) {
                        runner.nextTask()
                    } ?: return
                    val queue: TaskGroup = task.queue!!
                    val runnerThree = target as TaskScheduler
                    var oldStartedAt = -1L
                    // Timing and the "starting", "finished" and "failed" log lines happen only
                    // when the logger allows FINE. Otherwise oldStartedAt stays -1 and is never
                    // read.
                    val isLogging =
                        TaskScheduler.logger.isLoggable(Level.FINE)
                    if (isLogging) {
                        oldStartedAt = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    }
                    // A task that throws skips the "finished" line. Its thrown value leaves run
                    // after the catch below has submitted this runnable again.
                    try {
                        TaskScheduler.runTask(runnerThree, task)
                    } catch (t: Throwable) {
                        try {
                            // Hands the loop to a fresh thread before rethrowing.
                            (runnerThree.backend.executor as ThreadPoolExecutor).execute(this)
                            throw t
                        } finally {
                            // The failure line is written in finally, so it is logged even though
                            // the rethrow leaves the loop.
                            if (isLogging) {
                                TaskLogger.log(task, queue, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - oldStartedAt))
                            }
                        }
                    }
                    if (isLogging) {
                        TaskLogger.log(task, queue, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - oldStartedAt))
                    }
                }
            }
            18 -> {
                (target as ListenableFuture<*>).cancel(true)
            }
            else -> {
                // Default branch for any kind outside 0 to 18: both references of the holder are
                // set to null, second before first.
                val holder = target as ReferenceHolder
                holder.second = null
                holder.first = null
            }
        }
    }
}
