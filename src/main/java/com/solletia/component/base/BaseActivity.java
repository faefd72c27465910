/*
 * Base activity for the app's screens. onCreate fixes the setup order and then hands off to the
 * subclass hooks. A BehaviorSubject records every lifecycle step so Rx requests can be cut off at
 * the matching end event, and the request dialog is created once and reused. The activity stays
 * registered with EventBus and ActivityManager from onCreate until onDestroy. The remaining
 * methods are null-tolerant helpers for text, toasts, colours and the status bar.
 */
package com.solletia.component.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collection;
import java.util.UUID;

import butterknife.ButterKnife;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 所有页面的基类：
 * 1. onCreate 中依次 getIntentData、设置布局（layoutView 或 layoutId）、绑定 ButterKnife、initViews、initData；
 * 2. 注册 EventBus（onReceive 接收 BaseResponse，post 发出）；
 * 3. 请求加载框与 Rx 生命周期绑定；
 * 4. 入栈 ActivityManager；统计用 pageId / pvId / businessJson。
 */
public abstract class BaseActivity extends AppCompatActivity implements IRequestDialogHandler, IUiHandler, IEvent, DialogInterface.OnCancelListener {

    public static final String TAG_LOG = "BaseActivity";

    /**
     * 页面生命周期事件
     */
    public enum ActivityEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * Both point at this activity from onCreate on and are null before it runs.
     */
    public BaseActivity mContext;
    public BaseActivity mBaseActivity;
    /**
     * Created on first use by getRequestDialog; stays null if initRequestDialog returns null.
     */
    public RequestDialogInterface mRequestDialog;
    /**
     * 统计：页面 id、页面访问 id、业务参数 json
     */
    public String pageId = "";
    public String pvId = "";
    /**
     * onCreate resets pageId and pvId but never sets this.
     */
    public String businessJson = "";

    /**
     * Keeps the latest lifecycle event and replays it to new subscribers, which lets
     * bindToLifecycle pick the right end event for a request started at any point.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBaseActivity = this;
        // Fresh ids on every creation, so a recreated activity gets a new pageId and pvId.
        pageId = UUID.randomUUID().toString();
        pvId = UUID.randomUUID().toString();
        // CREATE goes out before the subclass hooks run, so requests started in initViews or
        // initData are bound to DESTROY.
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        ActivityManager.create().addActivity(this);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Intent data is read before the layout and hooks, so initViews and initData can already
        // use it.
        getIntentData(getIntent());
        // A non-null layoutView wins; otherwise layoutId is used, and 0 leaves no content view
        // set.
        View contentView = layoutView();
        if (contentView != null) {
            setContentView(contentView);
        } else if (layoutId() != 0) {
            setContentView(layoutId());
        }
        // Must follow setContentView, because ButterKnife looks the views up in the content that
        // is already set.
        ButterKnife.bind(this);
        // 加载框在主线程建好：页面直接读 mRequestDialog，doOnSubscribe(this) 在请求线程里只是显示它
        getRequestDialog();
        // Views come first so that initData can fill them.
        initViews(savedInstanceState);
        initData();
    }

    /**
     * 布局 id，返回 0 时不设置布局
     */
    public abstract int layoutId();

    /**
     * 需要在布局外包一层（如标题栏）时返回整个内容 View，默认 null 表示直接使用 layoutId
     */
    public View layoutView() {
        return null;
    }

    public void getIntentData(Intent intent) {
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // The end events are emitted before super, so bound requests are unsubscribed before the
        // system callback runs.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Closes the dialog so it is not left attached to the window of a destroyed activity.
        if (mRequestDialog != null) {
            mRequestDialog.dismissDialog();
        }
        // Unregistered here to balance the register in onCreate; after this, onReceive gets no
        // more events.
        EventBus.getDefault().unregister(this);
        ActivityManager.create().removeActivity(this);
        // 不解绑 ButterKnife：解绑只是把绑定的 View 字段置空，子类在 super.onDestroy() 之后还要用它们
        super.onDestroy();
    }

    // ---------------- 事件 ----------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceive(BaseResponse baseResponse) {
    }

    /**
     * 发出带 cmd 的事件
     */
    @Override
    public void post(int cmd) {
        // Only cmd is set; what and message keep their defaults.
        BaseResponse response = new BaseResponse();
        response.setCmd(cmd);
        post(response);
    }

    /**
     * 发出带 cmd 与 what 的事件（what 常用来指定接收者，如某个 Fragment 的 hashCode）
     */
    public void post(int cmd, int what) {
        BaseResponse response = new BaseResponse();
        response.setCmd(cmd);
        response.setWhat(what);
        post(response);
    }

    /**
     * Every overload ends here; the event goes on the default bus to the BaseResponse subscribers,
     * including this activity's own onReceive on the main thread.
     */
    public void post(BaseResponse response) {
        EventBus.getDefault().post(response);
    }

    /**
     * 发出带 cmd 与消息的事件（如首页切到现金券 tab 时带上行业名）
     */
    public void post(int cmd, String message) {
        BaseResponse response = new BaseResponse();
        response.setCmd(cmd);
        response.setMessage(message);
        post(response);
    }

    // ---------------- 加载框 ----------------

    @Override
    public RequestDialogInterface initRequestDialog() {
        return new SimpleRequestDialog(this);
    }

    @Override
    public RequestDialogInterface getRequestDialog() {
        // Built on first call only; the cancel listener is attached once, at creation, so onCancel
        // hears a user cancelling the dialog.
        if (mRequestDialog == null) {
            mRequestDialog = initRequestDialog();
            if (mRequestDialog != null && mRequestDialog.getDialog() != null) {
                mRequestDialog.getDialog().setOnCancelListener(this);
            }
        }
        return mRequestDialog;
    }

    @Override
    public void showRequestDialog() {
        // Nothing is shown while the activity is finishing, because the dialog would have no live
        // window to attach to.
        if (isFinishing()) {
            return;
        }
        RequestDialogInterface dialog = getRequestDialog();
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    @Override
    public void dismissRequestDialog() {
        // Does not create a dialog just to close it; if none exists, this does nothing.
        if (mRequestDialog != null) {
            mRequestDialog.dismissDialog();
        }
    }

    /**
     * 加载框被用户取消
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * 作为 doOnSubscribe 的动作：显示加载框
     */
    @Override
    public void call() {
        // doOnSubscribe 在订阅所在的 io 线程执行：加载框（BaseDialog）自己转到主线程显示，请求先结束时不再显示
        showRequestDialog();
    }

    // ---------------- 生命周期绑定 ----------------

    /**
     * 在与订阅时相对应的生命周期结束（CREATE->DESTROY, START->STOP, RESUME->PAUSE, PAUSE->STOP, STOP->DESTROY）
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // E.g. a request subscribed after onResume has RESUME as the latest event and ends at
        // PAUSE; one subscribed in onCreate ends at DESTROY.
        return RxLifecycle.bind(mLifecycleSubject, CORRESPONDING_EVENTS);
    }

    /**
     * 在页面销毁时结束
     */
    public <T> LifecycleTransformer<T> bindToLifecycleDestroy() {
        // Ignores the current event: the request ends only at DESTROY, even if it was started
        // after onResume.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, ActivityEvent.DESTROY);
    }

    @Override
    public LifecycleTransformer getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    /**
     * Read-only view of the subject; new subscribers get the latest event first.
     */
    public Observable<ActivityEvent> lifecycle() {
        return mLifecycleSubject.asObservable();
    }

    private static final Func1<ActivityEvent, ActivityEvent> CORRESPONDING_EVENTS = new Func1<ActivityEvent, ActivityEvent>() {
        @Override
        public ActivityEvent call(ActivityEvent lastEvent) {
            switch (lastEvent) {
                case CREATE:
                    return ActivityEvent.DESTROY;
                case START:
                    return ActivityEvent.STOP;
                case RESUME:
                    return ActivityEvent.PAUSE;
                case PAUSE:
                    return ActivityEvent.STOP;
                case STOP:
                    return ActivityEvent.DESTROY;
                // Reached only when the latest event is DESTROY, that is, when binding after the
                // activity has been destroyed.
                default:
                    throw new IllegalStateException("Cannot bind to Activity lifecycle when outside of it.");
            }
        }
    };

    // ---------------- 工具 ----------------

    public boolean isEmpty(String str) {
        // Text that is only whitespace counts as empty, so showToast skips "  ".
        return str == null || str.trim().length() == 0;
    }

    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public int getCompatColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 去掉首尾空白后的文字
     */
    public String getTextStr(TextView textView) {
        // Null view or null text gives "", so callers can compare the result without null checks.
        return textView == null || textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    public int dip2px(Context context, float dpValue) {
        return AbDisplayUtil.dip2px(context, dpValue);
    }

    public void setOnclickLis(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下；isDarkFont 为 true 时状态栏文字与图标为深色（6.0 起）
     */
    public void setTranslucentStatusBar(Window window, boolean isDarkFont) {
        // Before KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the bar is drawn by the window itself: the translucent flag is cleared
            // and the bar colour is made transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // These layout flags let content draw under the status bar while the layout stays
            // stable when the system bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons need API 23; on 21 and 22, isDarkFont has no effect.
            if (isDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            // KitKat only has the translucent flag to extend content under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // A null text is shown as empty instead of leaving the old text in place.
            textView.setText(text == null ? "" : text);
        }
    }

    public void showToast(String msg) {
        if (!isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String msg) {
        if (!isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(int msgResId) {
        // The resource string goes through the same blank check, so an empty string resource shows
        // no toast.
        showToast(getString(msgResId));
    }

    public void showLongToast(int msgResId) {
        showLongToast(getString(msgResId));
    }

    public boolean isEmpty(TextView textView) {
        return isEmpty(getTextStr(textView));
    }

    public void setTextColor(TextView textView, int colorResId) {
        if (textView != null) {
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(this, colorResId));
        }
    }

    public android.graphics.drawable.Drawable getCompatDrawable(Context context, int drawableResId) {
        return android.support.v4.content.ContextCompat.getDrawable(context, drawableResId);
    }

    /**
     * 不经过本页 onBackPressed 的重写，直接按系统的返回处理（给重写里的确认框用）
     */
    public void superOnBackPressed() {
        // Calls the platform's back handling directly, so a subclass's onBackPressed override is
        // skipped.
        super.onBackPressed();
    }
}
