/*
 * Keeps a process-wide stack of activities so they can be finished singly, by class, or all at
 * once, and so the process can be ended. The stack is a static field created by the first push.
 * The other methods use it without a null check, so push must run first. The single instance comes
 * from a holder class, which the JVM initializes on the first getInstance call.
 */
package com.jc56.mall.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理类，用于Activity管理和应用程序退出。
 */
public final class ActivityStack {
    //Activity栈
    private static Stack<Activity> activityStack;

    private ActivityStack() {
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加Activity到栈
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // finish() only requests the end of the activity, but the entry is removed from the
            // stack at once.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Only the first activity of exactly this class is finished, and subclasses don't match.
        // The break also stops iteration right after finishActivity has removed an element.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        int size = activityStack.size();
        // The size is read once before the loop; the whole stack is cleared afterwards.
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            finishAllActivities();
            // System.exit is reached only if killProcess returns; any exception from these steps
            // is ignored.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 清空
     */
    public void clear() {
        activityStack.clear();
    }

    /**
     * 集合大小
     */
    public int size() {
        return activityStack.size();
    }

    static class SingletonHolder {
        private static ActivityStack INSTANCE = new ActivityStack();
    }
}
