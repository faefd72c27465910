/*
 * Tests that ComponentManager registers components by class name. DemoAppLike counts how often it
 * is created, adds a service in onCreate and removes it in onStop. The test registers a missing
 * class, then the demo class twice, then unregisters it, and checks the count and the service
 * after each step.
 */
package com.solletia.component.componentlib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 组件注册：按类名创建一次并登记服务，类不存在时跳过，注销时移除服务。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentManagerTest {

    public static class DemoAppLike implements IApplicationLike {
        /**
         * The counter is static because the manager creates the instance itself, so the test
         * cannot reach it.
         */
        static int created;

        @Override
        public void onCreate() {
            created++;
            ComponentManager.getInstance().addService("DemoService", "demo");
        }

        @Override
        public void onStop() {
            ComponentManager.getInstance().removeService("DemoService");
        }
    }

    @Test
    public void registerCreatesOnceAndSkipsMissingComponents() {
        String name = DemoAppLike.class.getName();
        // Registering a class name that cannot be loaded is skipped and does not throw.
        ComponentManager.registerComponent("com.solletia.absent.applicationlike.AbsentAppLike");
        ComponentManager.registerComponent(name);
        ComponentManager.registerComponent(name);
        // The second register of the same name does not create a new instance, so the count stays
        // 1.
        assertEquals(1, DemoAppLike.created);
        assertEquals("demo", ComponentManager.getInstance().getService("DemoService"));

        ComponentManager.unregisterComponent(name);
        // The null here shows that unregistering reaches onStop, which removes the service.
        assertNull(ComponentManager.getInstance().getService("DemoService"));
    }
}
