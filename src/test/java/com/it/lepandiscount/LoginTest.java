/*
 * Checks SMS-code login. Success saves the token JSON, which contains the access token, and the
 * phone number in MMKV. It also leaves the get-code button disabled while it counts down. A wrong
 * code shows the server's message and keeps the user logged out.
 */
package com.it.lepandiscount;

import android.widget.EditText;
import android.widget.TextView;

import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void smsCodeLoginSavesTokensAndPhone() {
        LoginActivity login = login("13812345678");
        assertTrue(MMKV.defaultMMKV().getString("login_token", "").contains(
                MyApplication.getInstance().getLoginBackData().getAccessToken()));
        assertEquals("13812345678", MMKV.defaultMMKV().getString("login_phone", ""));
        // The get-code button stays disabled while its label counts down.
        assertFalse(login.findViewById(R.id.tv_get_check_code).isEnabled());
        assertTrue(((TextView) login.findViewById(R.id.tv_get_check_code)).getText().toString().startsWith("重新获取(6"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345679");
        ((EditText) login.findViewById(R.id.et_check_code)).setText("000000");
        login.findViewById(R.id.tv_login).performClick();
        // The message comes from the server's answer on another thread, so the test waits for it.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getInstance().getLoginBackData());
    }
}
