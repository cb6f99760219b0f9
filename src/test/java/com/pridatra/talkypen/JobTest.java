package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbetia.zwsdklib.http.ZwOkHttpUtils;
import com.lzy.okgo.OkGo;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.manager.PenbookPlayer;
import com.pridatra.talkypen.manager.PlayerManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.host.Phone;
import standin.server.StandIns;

/** Runs the app as its users do: from the launcher, against the stand-in servers, on a phone set up by the host. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE = "13800138000", PASSWORD = "test1234";
    protected static StandIns standIns;
    protected Application app;
    protected final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @BeforeClass
    public static void startStandIns() {
        standIns = StandIns.start();
    }

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        Phone.setUp(app);
        // Robolectric keeps static fields between tests: each test starts the app as a new process would.
        App.userId = App.pcode = App.suitable = App.categoryId = null;
        App.bookCodeList = null;
        PlayerManager.getInstance().stop();
        PenbookPlayer.getInstance().stop();
    }

    /** Replies still on their way land within the test that asked for them, not in the next one's statics. */
    @After
    public void settleRequests() {
        waitUntil(() -> settled(OkGo.getInstance().getOkHttpClient()) && settled(ZwOkHttpUtils.getInstance().getOkHttpClient()));
        idle(20);
    }

    protected static boolean settled(OkHttpClient client) {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
    }

    /** Starts the app from the manifest's launcher intent. */
    protected Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity the intent names; its controller stays in controllers, to pause or stop it later. */
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity the app asked for last, as the system would. */
    protected Activity follow() {
        Intent next = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) next = i;
        assertNotNull("no activity was started", next);
        return open(next);
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass on the main looper until the condition holds (replies arrive on other threads; a cold start is slow). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle(20);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A pull on the list once its last one has settled (down refreshes, up loads more); returns when the screen has ended it. */
    protected void pull(SmartRefreshLayout layout, boolean down) {
        idle(2000);
        assertTrue(down ? layout.autoRefresh() : layout.autoLoadMore());
        idle(1000);
        waitUntil(() -> layout.getState() == RefreshState.None);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(TalkPenInputView input, String text) {
        input.getEditText().setText(text);
    }

    protected static void type(EditText input, String text) {
        input.setText(text);
    }

    /** First run: the guide's last page opens the baby info. */
    protected Activity firstRunToBabyInfo() {
        Activity launcher = launch();
        idle(1500);
        ViewPager pager = launcher.findViewById(R.id.guide_pager);
        pager.setCurrentItem(2);
        click(pager.getChildAt(2));
        return follow();
    }

    /** First run through the guide and the baby info's skip, to the index. */
    protected Activity firstRunToIndex() {
        Activity babyInfo = firstRunToBabyInfo();
        click(babyInfo.findViewById(R.id.tv_right_title));
        return follow();
    }

    /** From the index: the Mine tab opens the login screen. */
    protected Activity toLogin(Activity index) {
        click(index.findViewById(R.id.navigation_mine));
        return follow();
    }

    protected static TalkPenInputView input(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static void submitLogin(Activity login, String phone, String password) {
        type(input(login, R.id.et_mobile), phone);
        type(input(login, R.id.et_password), password);
        click(login.findViewById(R.id.bt_login));
    }

    /** From the index: the user logs in on the login screen; returns the index it opens. */
    protected Activity logIn(Activity index, String phone, String password) {
        submitLogin(toLogin(index), phone, password);
        waitUntil(App::getIsLogin);
        return follow();
    }

    /** Fills the open register form with the code the phone received; returns the login screen it opens. */
    protected Activity register(Activity login, String phone, String password) {
        type(input(login, R.id.et_mobile), phone);
        click(input(login, R.id.et_verify).getSMSBtn());
        waitForToast("验证码已发送");
        type(input(login, R.id.et_verify), standIns.smsCodeFor(phone));
        type(input(login, R.id.et_password), password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.bt_register));
        waitForToast("注册成功，请登录");
        return follow();
    }

    /** A new family: registers the phone on the register screen, then logs in. */
    protected Activity newFamily(String phone, String password) {
        Activity index = firstRunToIndex();
        Activity login = toLogin(index);
        click(login.findViewById(R.id.tv_register));
        register(login, phone, password);
        return logIn(index, phone, password);
    }

    protected Activity loggedIn() {
        return logIn(firstRunToIndex(), PHONE, PASSWORD);
    }

    /** The row at the position, scrolled into view as a user would. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A web page screen: its title bar shows the title, its web view loaded the url. */
    protected static void assertPage(Activity activity, String title, String url) {
        assertTrue(texts(activity.findViewById(R.id.titleView)).contains(title));
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.root_view)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The texts a person sees under a view, in layout order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
