/*
 * Checks LoginActivity's input rules and the one-second guard in startLoginActivity. A bad phone
 * number or an empty code is rejected with a toast before any request is sent. startLoginActivity
 * ignores a call that comes less than a second after the previous call, even when that previous
 * call was itself ignored. The test fakes the passing time by moving the stored timestamp back.
 */
package com.it.lepandiscount;

import android.widget.EditText;

import androidx.lifecycle.LifecycleRegistry;

import com.it.lepandiscount.module.common.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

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
        // An unchanged observer count shows that none of the three clicks sent a request.
        assertEquals(observers, ((LifecycleRegistry) login.getLifecycle()).getObserverCount());
    }

    @Test
    public void loginStartsWithinASecondOfTheLastCallAreIgnored() {
        LoginActivity host = launch(LoginActivity.class, null);
        LoginActivity.startLoginActivity(host);
        assertNotNull(shadowOf(host).getNextStartedActivity());
        // Two more calls, each 800 ms after the one before: 1600 ms after the first, the second restarted the window.
        for (int i = 0; i < 2; i++) {
            lastStartGoesBack(800);
            LoginActivity.startLoginActivity(host);
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        // A full 1000 ms shift, plus the real time that has passed, moves this call outside the
        // window, so it starts an activity.
        lastStartGoesBack(1000);
        LoginActivity.startLoginActivity(host);
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    /** As if the time passed since the last start call. */
    private static void lastStartGoesBack(long millis) {
        long last = ReflectionHelpers.getStaticField(LoginActivity.class, "lastStartLoginActivityTimeStamp");
        ReflectionHelpers.setStaticField(LoginActivity.class, "lastStartLoginActivityTimeStamp", last - millis);
    }
}
