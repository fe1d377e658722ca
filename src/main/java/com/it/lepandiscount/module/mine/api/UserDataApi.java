/*
 * Request description for the logged-in user's profile at /user/info. The nested UserData holds
 * the avatar, nickname and VIP flag parsed from the answer, and it is the type MyApplication
 * stores as userData.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

/**
 * Profile of the logged-in user.
 */
public class UserDataApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/user/info";
    }

    public static class UserData {
        private String avatar;
        private String nickname;
        private boolean vip;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
