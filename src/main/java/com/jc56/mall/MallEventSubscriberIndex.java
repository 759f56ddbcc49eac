/*
 * Maps each subscriber class to a prebuilt description of its event-handler methods, so EventBus
 * can read them from a table instead of scanning the class. The static block fills the shared map
 * once, when the class loads, and getSubscriberInfo only reads from it.
 */
package com.jc56.mall;

import com.jc56.mall.bean.eventBusMsg.EventBusMsgDetailBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgForgetPwdBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgOrderBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgPayBean;
import com.jc56.mall.core.activity.ForgetPwdActivity;
import com.jc56.mall.core.activity.OrderActivity;
import com.jc56.mall.core.fragment.OrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

// Precomputed subscriber lookup so EventBus does not need reflection to find @Subscribe methods.
public class MallEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, with one entry per class; registering the same class
     * twice keeps only the later entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // Each name and event type must match a method declared on the class, since the method is
        // looked up by that pair. The true argument asks EventBus to check superclasses as well.
        register(new SimpleSubscriberInfo(OrderFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("update", EventBusMsgOrderBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("pay", EventBusMsgPayBean.class, ThreadMode.MAIN)
        }));

        // No thread mode is given, so EventBus's default of POSTING applies and the handler runs
        // on the thread that posted the event.
        register(new SimpleSubscriberInfo(OrderActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("isRefresh", EventBusMsgDetailBean.class)
        }));

        register(new SimpleSubscriberInfo(ForgetPwdActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("cutFragment", EventBusMsgForgetPwdBean.class)
        }));

    }

    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class not registered in the static block yields null.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
