/*
 * Decides which work spec ids may run by combining seven constraint controllers. replaceWorkSpecs
 * hands the current work list to every controller and registers this tracker as their callback.
 * The controllers then report met or unmet ids, which are checked against all controllers and
 * forwarded to the ErrorStateMapper. Every method except the constructor takes mLock, so reports,
 * eligibility checks and list replacement never interleave.
 */
package work;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.jobfuture.Logger;

import constraints.BatteryChargingController;
import constraints.BatteryNotLowController;
import constraints.ConstraintController;
import constraints.NetworkNotRoamingController;
import constraints.NetworkStateController;
import constraints.NetworkUnmeteredController;
import constraints.StorageNotLowController;
import constraints.SystemIdleController;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

public class ConstraintsTracker implements ConstraintController.Callback {
    private static final String TAG = Logger.createTag("WorkConstraintsTracker");

    private final ErrorStateMapper mCallback;
    private final ConstraintController[] mConstraintControllers;
    private final Object mLock;

    public ConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            ErrorStateMapper callback) {
        // The controllers get the application context, which outlives any single screen context
        // that might have been passed in.
        Context appContext = context.getApplicationContext();
        mCallback = callback;
        mConstraintControllers =
                new ConstraintController[]{
                        new BatteryNotLowController(appContext, taskExecutor),
                        new BatteryChargingController(appContext, taskExecutor),
                        new SystemIdleController(appContext, taskExecutor),
                        new NetworkStateController(appContext, taskExecutor),
                        new StorageNotLowController(appContext, taskExecutor),
                        new NetworkNotRoamingController(appContext, taskExecutor),
                        new NetworkUnmeteredController(appContext, taskExecutor)
                };
        mLock = new Object();
    }

    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized (mLock) {
            List<String> eligibleWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // A controller reporting its own constraint as met says nothing about the others,
                // so each id is rechecked against every controller; isEligible takes the same lock
                // again, which Java monitors allow. Example: for ids a and b, with b still
                // constrained by the roaming controller, the callback receives only a.
                if (isEligible(workSpecId)) {
                    Logger.get().debug(TAG,String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecIds.add(workSpecId);
                }
            }
            if (mCallback != null) {
                // The callback is called even when no id qualifies, and then it receives an empty
                // list.
                mCallback.onAllConstraintsMet(eligibleWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintsNotMet(List<String> workSpecIds) {
        synchronized (mLock) {
            if (mCallback != null) {
                // One unmet constraint is enough to stop the work, so the ids are forwarded
                // without checking the other controllers.
                mCallback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }


    public boolean isEligible(String workSpecId) {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                // Returns at the first controller that constrains the id, so only that controller
                // is logged.
                if (controller.isConstrained(workSpecId)) {
                        Logger.get().debug(TAG,String.format("Work %s constrained by %s",
                                workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }


    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (mLock) {
            /* Remove previous callbacks. */
            for (ConstraintController controller : mConstraintControllers) {
                controller.setCallback(null);
            }

            /* Replace new work specs. */
            for (ConstraintController controller : mConstraintControllers) {
                controller.replace(workSpecs);
            }

            /* Add back callbacks after WorkSpecs are replaced. */
            for (ConstraintController controller : mConstraintControllers) {
                controller.setCallback(this);
            }
        }
    }


    public void reset() {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                controller.reset();
            }
        }
    }
}
