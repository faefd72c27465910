/*
 * Base fragment that inflates a layout, binds views, runs the setup hooks, fires a one-time lazy
 * load, joins the default EventBus and exposes its lifecycle to Rx streams. Each lifecycle
 * callback pushes a FragmentEvent into a BehaviorSubject, and bindToLifecycle uses
 * CORRESPONDING_EVENTS to end a stream at the event paired with the latest one. The lazy load
 * depends on two flags: onViewCreated sets mViewCreated, and onDestroyView clears both flags, so a
 * rebuilt view loads again. The request dialog is built in onCreate, shown through call() when
 * this object is passed to doOnSubscribe, and dismissed in onDestroy.
 */
package com.solletia.component.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collection;
import java.util.UUID;

import butterknife.ButterKnife;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Fragment 基类：
 * 1. onCreateView 中加载 layoutId（或 layoutView）并绑定 ButterKnife，onViewCreated 中 initViews、initData；
 * 2. 首次对用户可见时回调一次 onLazyLoad；
 * 3. 注册 EventBus（onReceive / post）；
 * 4. 请求加载框与 Rx 生命周期绑定；统计用 pageId / pvId / businessJson。
 */
public abstract class BaseFragment extends Fragment implements IRequestDialogHandler, IUiHandler, IEvent, DialogInterface.OnCancelListener {

    public static final String TAG_LOG = "BaseFragment";

    /**
     * Fragment 生命周期事件
     */
    public enum FragmentEvent {
        ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
    }

    /**
     * Host activity, taken from getActivity() in onAttach and set again in onCreate if it is still
     * null; nothing here clears it after detach.
     */
    public Activity mContext;
    public View rootView;
    /**
     * Created lazily by getRequestDialog; public so NetSubscriber can find it by tag among the
     * fragments of open activities.
     */
    public RequestDialogInterface mRequestDialog;
    /**
     * Empty until onCreate gives pageId and pvId fresh random UUID strings; businessJson is never
     * assigned in this class.
     */
    public String pageId = "";
    public String pvId = "";
    public String businessJson = "";

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which is how
     * bindToLifecycle knows which closing event to wait for.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * True only between onViewCreated and onDestroyView.
     */
    private boolean mViewCreated;
    /**
     * Limits onLazyLoad to one call per created view; reset in onDestroyView.
     */
    private boolean mLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
        // New ids for each onCreate, so a fragment instance recreated by the system gets ids
        // different from the one it replaces.
        pageId = UUID.randomUUID().toString();
        pvId = UUID.randomUUID().toString();
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
        // 加载框在主线程建好：doOnSubscribe(this) 在请求线程里只是显示它
        getRequestDialog();
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps this call safe to repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view returned by layoutView takes precedence, and layoutId() is only read when it
        // returns null; with neither, the fragment has no view, and the framework then skips
        // onViewCreated, so no lazy load happens.
        View view = layoutView(inflater, container);
        if (view == null && layoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(layoutId(), container, false);
        }
        rootView = view;
        if (view != null) {
            // Binding happens before onViewCreated, so initViews can already use the bound fields.
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted before initViews, so a stream bound there sees CREATE_VIEW as the latest event
        // and ends at DESTROY_VIEW.
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        mViewCreated = true;
        // Order is initViews, then initData, then the lazy-load check, so onLazyLoad can rely on
        // both hooks having run.
        initViews(savedInstanceState);
        initData();
        tryLazyLoad();
    }

    /**
     * 布局 id
     */
    public abstract int layoutId();

    /**
     * 需要自行创建内容 View 时返回它，默认 null 表示使用 layoutId
     */
    public View layoutView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    /**
     * 首次对用户可见时调用一次（ViewPager 中切到该页、或未被隐藏时视图创建完成）
     */
    public void onLazyLoad() {
    }

    /**
     * Runs onLazyLoad only when all four conditions hold: the view exists, it has not loaded for
     * this view yet, the visible hint is true and the fragment is not hidden. For example, a
     * ViewPager page created off screen has the hint false at onViewCreated, so its load waits
     * until setUserVisibleHint(true).
     */
    private void tryLazyLoad() {
        if (mViewCreated && !mLazyLoaded && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the call, so a check reached again from inside onLazyLoad
            // cannot run it a second time.
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated, mViewCreated is false, so an early hint change does nothing and
        // onViewCreated performs the load later.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // From PAUSE onward, events are emitted before super, so bound streams end while the
        // fragment is still in its earlier state.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Clearing both flags lets a fragment whose view is rebuilt, for example when it returns
        // from the back stack, get onLazyLoad again.
        mViewCreated = false;
        mLazyLoaded = false;
        // 不解绑 ButterKnife：解绑只是把绑定的 View 字段置空，子类在 super.onDestroyView() 之后还要用它们；
        // 重建视图时 onCreateView 重新绑定
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Closes any dialog still showing so it does not outlive the fragment.
        if (mRequestDialog != null) {
            mRequestDialog.dismissDialog();
        }
        // Pairs with the register call in onCreate; after this, onReceive gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    // ---------------- 事件 ----------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceive(BaseResponse baseResponse) {
    }

    @Override
    public void post(int cmd) {
        // Wraps cmd in a new BaseResponse; the overload below also sets what.
        BaseResponse response = new BaseResponse();
        response.setCmd(cmd);
        post(response);
    }

    public void post(int cmd, int what) {
        BaseResponse response = new BaseResponse();
        response.setCmd(cmd);
        response.setWhat(what);
        post(response);
    }

    public void post(BaseResponse response) {
        // Every registered subscriber gets the event, including this fragment itself, since it is
        // registered too.
        EventBus.getDefault().post(response);
    }

    // ---------------- 加载框 ----------------

    @Override
    public RequestDialogInterface initRequestDialog() {
        // Falls back to getActivity() when mContext is null; subclasses override this to supply
        // their own dialog.
        return new SimpleRequestDialog(mContext != null ? mContext : getActivity());
    }

    @Override
    public RequestDialogInterface getRequestDialog() {
        // Built once and cached; the cancel listener sends a user's cancel of the dialog to
        // onCancel below.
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
        // Nothing is shown when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        RequestDialogInterface dialog = getRequestDialog();
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    @Override
    public void dismissRequestDialog() {
        // Only acts on a dialog that already exists; unlike the interface default, it never
        // creates one just to dismiss it.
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

    @Override
    public void call() {
        // doOnSubscribe 在订阅所在的 io 线程执行：加载框（BaseDialog）自己转到主线程显示，请求先结束时不再显示
        showRequestDialog();
    }

    // ---------------- 生命周期绑定 ----------------

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event paired with the latest one, e.g. subscribing after RESUME
        // ends it at PAUSE, and subscribing in initViews ends it at DESTROY_VIEW.
        return RxLifecycle.bind(mLifecycleSubject, CORRESPONDING_EVENTS);
    }

    public <T> LifecycleTransformer<T> bindToLifecycleDestroy() {
        // Ends at DESTROY whatever the current state is.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, FragmentEvent.DESTROY);
    }

    @Override
    public LifecycleTransformer getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    /**
     * PAUSE maps to STOP and STOP maps to DESTROY_VIEW, so a stream started while paused runs
     * until the next teardown step. DETACH has no pair and reaches default, so binding after
     * detach throws IllegalStateException.
     */
    private static final Func1<FragmentEvent, FragmentEvent> CORRESPONDING_EVENTS = new Func1<FragmentEvent, FragmentEvent>() {
        @Override
        public FragmentEvent call(FragmentEvent lastEvent) {
            switch (lastEvent) {
                case ATTACH:
                    return FragmentEvent.DETACH;
                case CREATE:
                    return FragmentEvent.DESTROY;
                case CREATE_VIEW:
                    return FragmentEvent.DESTROY_VIEW;
                case START:
                    return FragmentEvent.STOP;
                case RESUME:
                    return FragmentEvent.PAUSE;
                case PAUSE:
                    return FragmentEvent.STOP;
                case STOP:
                    return FragmentEvent.DESTROY_VIEW;
                case DESTROY_VIEW:
                    return FragmentEvent.DESTROY;
                case DESTROY:
                    return FragmentEvent.DETACH;
                default:
                    throw new IllegalStateException("Cannot bind to Fragment lifecycle when outside of it.");
            }
        }
    };

    // ---------------- 工具 ----------------

    public boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, e.g. "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public String getTextStr(TextView textView) {
        // Returns trimmed text, or "" for a null view or null text.
        return textView == null || textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    public int dip2px(Context context, float dpValue) {
        return AbDisplayUtil.dip2px(context, dpValue);
    }

    public void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // Null text is shown as an empty string.
            textView.setText(text == null ? "" : text);
        }
    }

    public void showToast(String msg) {
        // Blank messages and a null context are ignored without any message.
        if (!isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String msg) {
        if (!isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}
