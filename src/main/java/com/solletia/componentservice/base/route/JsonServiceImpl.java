/*
 * Route-registered Gson adapter through which ARouter converts objects to and from JSON for route
 * parameters.
 */
package com.solletia.componentservice.base.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 路由传对象（withObject）与 @Autowired 注入对象时使用的序列化服务（Gson）
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    private Gson mGson;

    @Override
    public void init(Context context) {
        // ARouter calls init before handing out the service, so mGson is null only if a method
        // runs before that.
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return mGson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // The Type overload handles generic targets such as a List of a bean, which a Class cannot
        // express.
        return mGson.fromJson(input, clazz);
    }
}
