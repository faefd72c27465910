/*
 * Registry for pluggable components and the services they publish. registerComponent loads a class
 * by name, creates it with its no-argument constructor and calls onCreate; unregisterComponent
 * removes it and calls onStop. Components live in a static map guarded by that map's lock, while
 * services live in the singleton and are guarded by its monitor, so the two locks are independent.
 */
package com.solletia.component.componentlib.router;

import android.util.Log;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件管理：按类名加载组件（IApplicationLike），组件之间通过服务名取服务
 */
public class ComponentManager {

    private static final String TAG = "ComponentManager";
    private static final ComponentManager INSTANCE = new ComponentManager();
    private static final Map<String, IApplicationLike> components = new HashMap<>();

    private final Map<String, Object> services = new HashMap<>();

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按类名创建组件并调用 onCreate；同一组件只注册一次，类不存在时跳过
     */
    public static void registerComponent(String classname) {
        // Check, creation and put all run under the lock, so two threads registering the same name
        // create only one instance; onCreate also runs while the lock is held.
        synchronized (components) {
            if (components.containsKey(classname)) {
                return;
            }
            try {
                Class<?> clazz = Class.forName(classname);
                IApplicationLike applicationLike = (IApplicationLike) clazz.newInstance();
                applicationLike.onCreate();
                // The name is stored only after onCreate returns, so if onCreate throws, nothing
                // is stored and a later call tries again.
                components.put(classname, applicationLike);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "component not found: " + classname);
            } catch (Exception e) {
                // Other failures are logged and swallowed, e.g. a class that is not an
                // IApplicationLike, one without an accessible no-argument constructor, or an
                // onCreate that throws.
                Log.e(TAG, "register component failed: " + classname, e);
            }
        }
    }

    /**
     * 注销组件并调用其 onStop
     */
    public static void unregisterComponent(String classname) {
        IApplicationLike applicationLike;
        synchronized (components) {
            applicationLike = components.remove(classname);
        }
        // onStop runs after the lock is released, so a slow onStop does not block other
        // registrations; an unknown name does nothing.
        if (applicationLike != null) {
            applicationLike.onStop();
        }
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        // A null name or service is ignored, and an existing name is replaced.
        if (serviceName == null || serviceImpl == null) {
            return;
        }
        services.put(serviceName, serviceImpl);
    }

    /**
     * 取服务，未注册时返回 null
     */
    public synchronized Object getService(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        return services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        if (serviceName == null) {
            return;
        }
        services.remove(serviceName);
    }
}
