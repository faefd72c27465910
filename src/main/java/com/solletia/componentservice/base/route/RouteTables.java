/*
 * Registers routes by hand around ARouter.init, so the calls must bracket init in order:
 * beforeInit first, then afterInit.
 */
package com.solletia.componentservice.base.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.utils.Consts;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 路由表注册（没有 arouter-register 插件）：
 * ARouter.init 之前写入 ARouter 自己的路由表缓存（ARouter 与本应用的服务表），init 时据此建立服务索引；
 * init 之后把 ARouter$$Root$$app 里的每个分组用 addRouteGroup 注册
 */
public class RouteTables {

    public static void beforeInit(Context context) {
        Set<String> tables = new HashSet<>();
        tables.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi");
        tables.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi");
        tables.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$app");
        // The set of three table class names is stored under ARouter's own preference file and
        // key.
        SharedPreferences.Editor editor = context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit();
        editor.putStringSet(Consts.AROUTER_SP_KEY_MAP, tables);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The installed version name and code are stored with the list so the cache matches
            // this install. If the package lookup fails, they are not written.
            editor.putString(Consts.LAST_VERSION_NAME, info.versionName);
            editor.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the values are on disk before init reads them.
        editor.commit();
    }

    public static void afterInit() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Fills groups with group name to class. Each class is instantiated by reflection and
        // added, and a failure is rethrown as IllegalStateException, which stops startup.
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
