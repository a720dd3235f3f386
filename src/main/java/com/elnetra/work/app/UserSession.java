/*
 * Keeps the login session in PreferenceHelper keys and in the App singleton's login entities,
 * behind static accessors for token, user id, company and account. login writes the token, user id
 * and account to preferences, sets the App login entity and sets the push alias. logout removes
 * the token, user id and company keys, clears both App entities and deletes the alias. Getters
 * read one source first and fall back to the other, so a value can come from either memory or
 * preferences. getToken, getUserId and getCompanyId only forward to other getters.
 */
package com.elnetra.work.app;

import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.util.PreferenceHelper;

/**
 * 当前登录会话：请求头里的登录令牌、登录用户和选中的公司。
 * 令牌和用户 id 存在 PreferenceHelper 里，启动页据此自动登录；注销时清掉。
 */
public final class UserSession {

    /**
     * logout removes every key listed here except KEY_ACCOUNT, so the last account stays available
     * to getSavedAccount.
     */
    private static final String KEY_TOKEN = "login_user_token";
    private static final String KEY_USER_ID = "login_user_id";
    private static final String KEY_ACCOUNT = "login_user_account";
    private static final String KEY_CHOICE_UNIT = "login_user_choice_unit";
    private static final String KEY_COMPANY = "login_user_company";
    private static final String KEY_COMPANY_NAME = "login_user_company_name";

    /**
     * 未登录时为空串（请求头不能为 null）。
     */
    public static String getUserToken() {
        // Preferences are read only when the App instance exists; a missing App and a missing key
        // both end up as the empty string.
        String userToken = App.getInstance() == null ? null : PreferenceHelper.getInstance().getString(KEY_TOKEN, null);
        return userToken == null ? "" : userToken;
    }

    public static String getToken() {
        return getUserToken();
    }

    public static void setUserToken(String token) {
        PreferenceHelper.getInstance().putString(KEY_TOKEN, token);
    }

    /**
     * 登录成功：保存令牌、用户 id 和账号（登录页下次预填），推送别名设为用户 id。
     */
    public static void login(LoginEntity loginEntity, String account) {
        // loginEntity must be non-null; preferences are written before the App entity, so
        // getLoginUserId gives the same id whether it reads the entity or the saved key.
        setUserToken(loginEntity.getToken());
        PreferenceHelper.getInstance().putString(KEY_USER_ID, loginEntity.getUserId());
        PreferenceHelper.getInstance().putString(KEY_ACCOUNT, account);
        App.getInstance().setLoginEntity(loginEntity);
        // The alias is the user id; logout deletes it again.
        PushHelper.setAlias(loginEntity.getUserId());
    }

    /**
     * 保存的登录用户 id，没有登录过时为 null。
     */
    public static String getSavedUserId() {
        return PreferenceHelper.getInstance().getString(KEY_USER_ID, null);
    }

    public static String getSavedAccount() {
        // The default "" means nothing is prefilled before the first login; the key survives
        // logout.
        return PreferenceHelper.getInstance().getString(KEY_ACCOUNT, "");
    }

    public static String getLoginUserId() {
        LoginEntity entity = App.getInstance().getLoginEntity();
        // The in-memory entity wins; without it the id saved by the last login is used, and after
        // logout both are gone, so the result is null.
        return entity == null ? getSavedUserId() : entity.getUserId();
    }

    public static String getUserId() {
        return getLoginUserId();
    }

    /**
     * 选中公司的 id（整数），没有选过时为登录用户所在公司。
     */
    public static int getLoginUserCompany() {
        LoginUserInfoEntity info = App.getInstance().getLoginUserInfoEntity();
        // The saved KEY_COMPANY value wins and the user-info company is only the default: no saved
        // key and info.company 12 gives 12, and no saved key with no user info gives 0.
        return PreferenceHelper.getInstance().getInt(KEY_COMPANY, info == null ? 0 : info.company);
    }

    public static int getCompanyId() {
        return getLoginUserCompany();
    }

    /**
     * 选中公司的组织 id，没有选过时为登录用户所在公司。
     */
    public static String getChoiceCompanyUnitId() {
        String unitId = PreferenceHelper.getInstance().getString(KEY_CHOICE_UNIT, null);
        LoginEntity entity = App.getInstance().getLoginEntity();
        // Saved "u1" gives "u1"; no saved unit with an entity gives the entity's unit id; no saved
        // unit and no entity gives null.
        return unitId != null || entity == null ? unitId : entity.getUserUnitId();
    }

    public static void setChoiceCompanyId(String unitId) {
        // Only the unit id is stored; the name and integer company keys stay as they were, so
        // getChoiceCompanyName keeps its previous result.
        PreferenceHelper.getInstance().putString(KEY_CHOICE_UNIT, unitId);
    }

    public static void setChoiceCompany(OrgListBean company) {
        // company must be non-null, and only its id is kept.
        setChoiceCompanyId(company.getId());
    }

    /**
     * 选中公司的名称，没有选过时为登录用户所在公司。
     */
    public static String getChoiceCompanyName() {
        LoginEntity entity = App.getInstance().getLoginEntity();
        // Null when no name is saved and no login entity exists.
        return PreferenceHelper.getInstance().getString(KEY_COMPANY_NAME, entity == null ? null : entity.getUserUnitName());
    }

    /**
     * 令牌失效或注销：清掉令牌、保存的用户、选中的公司和推送别名，之后的请求不再带令牌，启动页不再自动登录。
     */
    public static void logout() {
        // Without an App instance nothing is cleared, including the push alias.
        if (App.getInstance() == null) {
            return;
        }
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.remove(KEY_TOKEN);
        preferences.remove(KEY_USER_ID);
        preferences.remove(KEY_CHOICE_UNIT);
        preferences.remove(KEY_COMPANY_NAME);
        preferences.remove(KEY_COMPANY);
        // With both entities null and the keys removed, getLoginUserId, getChoiceCompanyUnitId and
        // getChoiceCompanyName return null, getLoginUserCompany returns 0 and getUserToken returns
        // "".
        App.getInstance().setLoginEntity(null);
        App.getInstance().setLoginUserInfoEntity(null);
        PushHelper.deleteAlias();
    }
}
