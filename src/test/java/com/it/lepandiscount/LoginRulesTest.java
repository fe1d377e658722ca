package com.it.lepandiscount;

import android.widget.EditText;

import androidx.lifecycle.LifecycleRegistry;

import com.it.lepandiscount.module.common.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginRulesTest extends AppTest {

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class, null);
        // A request holds a lifecycle observer until its answer arrives.
        int observers = ((LifecycleRegistry) login.getLifecycle()).getObserverCount();
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("12800000001");
        login.findViewById(R.id.tv_get_check_code).performClick();
        assertEquals("输入的手机号有误", toast());
        phone.setText("");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入登录手机号", toast());
        phone.setText("13800000001");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("验证码为空", toast());
        assertEquals(observers, ((LifecycleRegistry) login.getLifecycle()).getObserverCount());
    }

    @Test
    @Config(instrumentedPackages = "com.it.lepandiscount.module.common.activity")
    public void loginStartsWithinASecondOfTheLastCallAreIgnored() {
        LoginActivity host = launch(LoginActivity.class, null);
        // Instrumented, the app reads Robolectric's clock, which starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 3; i++) {
            LoginActivity.startLoginActivity(host);
            ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        }
        assertNotNull(shadowOf(host).getNextStartedActivity());
        assertNull(shadowOf(host).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        LoginActivity.startLoginActivity(host);
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }
}
