/*
 * Packs many unrelated background jobs into one Runnable, chosen by kind, with three untyped slots
 * whose meaning depends on kind. Kinds 0 to 5 start the ad loads queued by ScarAdLoader. Kinds 6
 * to 12 cover WorkManager steps: reporting a finished execution, starting a worker and collecting
 * its result, toggling constraint proxy receivers, tracking constrained work specs, starting work,
 * and loading work infos by tag. Any other kind runs a Callable and posts its result to a Handler.
 * Callers must fill the slots with exactly the types the chosen kind casts to, or run fails with a
 * ClassCastException.
 */
package tasks;

import scarads.AdEntry;
import scarads.ScarInterstitialAdLoader;

import scaradtasks.ScarInterstitialAdTask;
import scaradtasks.ScarRewardedAdTask;

import banner.ScarBannerAdLoader;

import workimpl.ExecutionTracker;
import workimpl.WorkManagerDatabaseHolder;
import workimpl.WorkRunner;

import workmodel.WorkInfoRecord;
import workmodel.WorkEntry;
import workmodel.WorkEntryDao;
import workmodel.ReferralHolder;

import workutils.ProxyTaskRunnable;
import workutils.ConstraintProxyHelper;

import workscheduling.WorkTaskScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import androidx.camera.core.impl.utils.executor.g;
import androidx.camera.core.impl.utils.p_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.utils.futures.i_2;

import com.google.common.util.concurrent.ListenableFuture;

import engine.app.serviceprovider.ServiceEvent;
import engine.app.serviceprovider.ServiceProvider;
import engine.app.serviceprovider.ServiceCallbackTask;

import app.util2.MultiRoleHolder;
import billing.MultiTaskHandler;

import collection.CompactMap;

import dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class TaskRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * The three slots have no fixed type; for example, kinds 0 to 5 keep the loader in tertiary,
     * while kind 12 keeps the database holder in primary and the tag in secondary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * The arguments do not land in matching slots: the first goes to secondary, the second to
     * tertiary and the third to primary.
     */
    public TaskRunnable(Object primaryValue, Object tertiaryValue, Object secondaryValue, int kind) {
        this.kind = kind;
        this.secondary = primaryValue;
        this.tertiary = tertiaryValue;
        this.primary = secondaryValue;
    }

    /**
     * Leaves all three slots null, so the caller must fill the ones its kind reads before run is
     * called.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 12 reads work infos for the tag str; the new i_2 in tertiary receives the list, or the
     * error, when run finishes.
     */
    public TaskRunnable(WorkManagerDatabaseHolder workTaskDatabaseHolder, String str) {
        this.kind = 12;
        this.primary = workTaskDatabaseHolder;
        this.secondary = str;
        this.tertiary = new i_2();
    }

    /**
     * Kind 9 keeps the PendingResult so run can finish the broadcast once the proxies are updated.
     */
    public TaskRunnable(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 9;
        this.tertiary = intent;
        this.primary = context;
        this.secondary = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Each ad kind hands this runnable to a different wrapper type before calling
                // load, and the second argument differs between wrappers, for example 3 here and 5
                // for kind 5.
                ProxyTaskRunnable runnable = new ProxyTaskRunnable(this, 3);
                ((ScarInterstitialAdLoader) this.tertiary).load(runnable);
                return;
            case 1:
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(this, 3);
                ((AdEntry) this.tertiary).load(multiRoleHolder);
                return;
            case 2:
                ServiceProvider handler = new ServiceProvider(this);
                ((ScarInterstitialAdTask) this.tertiary).load(handler);
                return;
            case 3:
                ServiceCallbackTask callbackTask = new ServiceCallbackTask(this, 3);
                ((ScarRewardedAdTask) this.tertiary).load(callbackTask);
                return;
            case 4:
                MultiTaskHandler taskHandler = new MultiTaskHandler(this, 3);
                ((ScarBannerAdLoader) this.tertiary).load(taskHandler);
                return;
            case 5:
                ProxyTaskRunnable runnable2 = new ProxyTaskRunnable(this, 5);
                ((ScarBannerAdLoader) this.tertiary).load(runnable2);
                return;
            case 6:
                // The flag starts as true, so an interrupted or failed future still reports true
                // to the tracker.
                boolean isStorageNotLow = true;

                try {
                    isStorageNotLow = (Boolean)((ListenableFuture)this.secondary).get();
                } catch (InterruptedException | ExecutionException e) {
                    // falls back to true
                }

                ExecutionTracker executionTracker = (ExecutionTracker) this.tertiary;
                // primary carries the string id paired with the flag in the tracker call.
                executionTracker.onExecuted((String) this.primary, isStorageNotLow);
                break;
            case 7:
                i_2 checkFuture = (i_2) this.primary;
                WorkRunner workRunner = (WorkRunner) this.secondary;
                try {
                    ((ListenableFuture) this.tertiary).get();
                    androidx.work.p_2.h().e(WorkRunner.TAG, "Starting work for " + workRunner.workSpec.workerClassName);
                    // The worker's future is stored on the runner before it reaches checkFuture.k,
                    // so the runner holds it even if k throws and the throwable then goes to j.
                    workRunner.workFuture = workRunner.worker.startWork();
                    checkFuture.k(workRunner.workFuture);
                } catch (Throwable e) {
                    checkFuture.j(e);
                }
                break;
            case 8:
                String workSpecId = (String) this.primary;
                WorkRunner workRunner2 = (WorkRunner) this.secondary;
                try {
                    try {
                        androidx.work.o_2 result = (androidx.work.o_2) ((i_2) this.tertiary).get();
                        // A null result is only logged, so workRunner2.result keeps its earlier
                        // value.
                        if (result == null) {
                            androidx.work.p_2.h().f(WorkRunner.TAG, workRunner2.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            androidx.work.p_2.h().e(WorkRunner.TAG, String.format("%s returned a %s result.", workRunner2.workSpec.workerClassName, result));
                            workRunner2.result = result;
                        }
                        return;
                    } catch (CancellationException e) {
                        androidx.work.p_2.h().i(WorkRunner.TAG, workSpecId + " was cancelled", e);
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        androidx.work.p_2.h().f(WorkRunner.TAG, workSpecId + " failed because it threw an exception/error", e);
                        return;
                    }
                } finally {
                    // Runs on every path, including cancellation and exceptions, so the runner is
                    // always told the work finished.
                    workRunner2.onWorkFinished();
                }
            case 9:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.secondary;
                try {
                    Intent intent = (Intent) this.tertiary;
                    // Every extra defaults to false, so an intent that omits one disables that
                    // proxy component.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    androidx.work.p_2.h().e(ConstraintProxyUpdateReceiver.a, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")");
                    Context context = (Context) this.primary;
                    ConstraintProxyHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    ConstraintProxyHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    ConstraintProxyHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    ConstraintProxyHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    // Called in finally so the broadcast is completed even if enabling a component
                    // throws.
                    pendingResult.finish();
                }
            case 10:
                WorkEntryDao workEntryDao = ((WorkDatabase) this.tertiary).workSpecDao();
                WorkEntry workSpec = ((ReferralHolder) workEntryDao).getWorkSpec((String) this.primary);
                // Specs that are missing or have no constraints are skipped, so only constrained
                // work is tracked.
                if (workSpec != null && workSpec.hasConstraints()) {
                    Object lock = ((WorkTaskScheduler) this.secondary).lock;
                    // The map, the list and the tracker update happen under the scheduler's lock,
                    // so other holders of that lock never see the spec in one collection but not
                    // the other.
                    synchronized (lock) {
                        ((WorkTaskScheduler) this.secondary).workSpecsById.put(((String) this.primary), workSpec);
                        ((WorkTaskScheduler) this.secondary).trackedWorkSpecs.add(workSpec);
                        WorkTaskScheduler scheduler = (WorkTaskScheduler) this.secondary;
                        // The tracker receives the whole tracked list each time, not just the new
                        // spec.
                        scheduler.constraintsTracker.replace(scheduler.trackedWorkSpecs);
                    }
                }
                return;

            case 11:
                ((WorkManagerDatabaseHolder) this.tertiary).processor.startWork((String) this.primary, (ServiceEvent) this.secondary);
                return;
            case 12:
                i_2 future = (i_2) this.tertiary;
                try {
                    // loadWorkInfos runs on this thread; its list goes to future.i, and anything
                    // it throws goes to future.j.
                    future.i(loadWorkInfos());
                    return;
                } catch (Throwable e) {
                    future.j(e);
                    return;
                }
            default:
                // Covers every kind outside 0 to 12. An Exception from call() leaves the result
                // null; any other Throwable escapes run.
                Object resultValue = null;
                try {
                    resultValue = ((Callable) this.tertiary).call();
                } catch (Exception e) {
                    // a failed call delivers null
                }
                // The DispatchRunnable is built with code 10, the consumer in primary and the
                // result, then posted to the Handler in secondary, so delivery happens on that
                // Handler's thread.
                DispatchRunnable newRunnable = new DispatchRunnable(10, (androidx.core.util.a_2) this.primary, resultValue);
                ((Handler) this.secondary).post(newRunnable);
                return;
        }
    }

    /**
     * Returns the work infos for the tag in secondary, read inside one database transaction and
     * passed through WorkEntry.WORK_INFO_MAPPER.
     */
    public List loadWorkInfos() {
        ArrayList tags;
        ArrayList workInfos;
        ReferralHolder workSpecDao = (ReferralHolder) ((WorkManagerDatabaseHolder) this.primary).workDatabase.workSpecDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
        String tag = (String) this.secondary;
        if (tag == null) {
            // With a null tag the clause becomes tag=NULL, which SQL never treats as true, so the
            // query returns no rows.
            query.bindNull(1);
        } else {
            query.bindString(1, tag);
        }
        RoomDatabase roomDatabase = (RoomDatabase) workSpecDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Both reading passes run inside the transaction begun above, so the two passes and
            // the tag and progress lookups read the same data.
            Cursor cursor = g.i(roomDatabase, query, true);
            try {
                int idColumn = p_2.d(cursor, "id");
                int stateColumn = p_2.d(cursor, "state");
                int outputColumn = p_2.d(cursor, "output");
                int runAttemptCountColumn = p_2.d(cursor, "run_attempt_count");
                CompactMap tagsById = new CompactMap(0);
                CompactMap progressById = new CompactMap(0);
                // The first pass only records each non-null id with an empty list in both maps.
                // For rows with ids A, B and A, each map ends with two keys.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idColumn)) {
                        String id = cursor.getString(idColumn);
                        ArrayList existingTags = (ArrayList) tagsById.getOrDefault(id, null);
                        if (existingTags == null) {
                            existingTags = new ArrayList();
                            tagsById.put(id, existingTags);
                        }
                    }
                    if (!cursor.isNull(idColumn)) {
                        String id = cursor.getString(idColumn);
                        ArrayList existingProgress = (ArrayList) progressById.getOrDefault(id, null);
                        if (existingProgress == null) {
                            existingProgress = new ArrayList();
                            progressById.put(id, existingProgress);
                        }
                    }
                }
                // Rewinds the cursor to before the first row so the second loop reads every row
                // again.
                cursor.moveToPosition(-1);
                // The maps are handed over keyed by id so the tag and progress lookups can be made
                // for all rows at once rather than per row.
                workSpecDao.populateTags(tagsById);
                workSpecDao.populateProgress(progressById);
                // Sized by the row count, so in the A, B, A example the capacity is three and
                // three records are built.
                workInfos = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    if (cursor.isNull(idColumn)) {
                        tags = null;
                    } else {
                        tags = (ArrayList) tagsById.getOrDefault(cursor.getString(idColumn), null);
                    }
                    // A row whose id is null or absent from the map gets an empty list, so no
                    // record has null tags.
                    if (tags == null) {
                        tags = new ArrayList();
                    }
                    // Progress follows the same rule as tags: a null id or missing entry gives an
                    // empty list.
                    ArrayList progress = cursor.isNull(idColumn) ? null : (ArrayList) progressById.getOrDefault(cursor.getString(idColumn), null);
                    if (progress == null) {
                        progress = new ArrayList();
                    }
                    WorkInfoRecord workInfoRecord = new WorkInfoRecord();
                    workInfoRecord.id = cursor.getString(idColumn);
                    // The stored integer state goes through com.bumptech.glide.b.o and the stored
                    // output blob through androidx.work.g.a before being placed on the record.
                    workInfoRecord.state = com.bumptech.glide.b.o(cursor.getInt(stateColumn));
                    workInfoRecord.output = androidx.work.g.a(cursor.getBlob(outputColumn));
                    workInfoRecord.runAttemptCount = cursor.getInt(runAttemptCountColumn);
                    workInfoRecord.tags = tags;
                    workInfoRecord.progress = progress;
                    workInfos.add(workInfoRecord);
                }
                // Marked successful only after every row is read; if any step throws,
                // endTransaction runs without this mark.
                roomDatabase.setTransactionSuccessful();
            } finally {
                // The inner finally closes the cursor and releases the query before the outer
                // finally ends the transaction, on both success and failure.
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
        return (List) WorkEntry.WORK_INFO_MAPPER.apply(workInfos);
    }
}
