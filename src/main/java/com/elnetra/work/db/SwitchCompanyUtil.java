package com.elnetra.work.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Flowable;

/**
 * Switches the company database: each organisation has its own file, company_{orgid}.db. The
 * switch closes the open databases; FlowManager.init (the callers' DatabaseResetMapper) opens them
 * again, the company one on the new organisation's file.
 */
public class SwitchCompanyUtil {

    private static final String PREFERENCES = "company_database";

    private static final String KEY_ORG_ID = "org_id";

    private static SharedPreferences preferences() {
        return FlowManager.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The company database of the organisation switched to last; plain "company" before any switch.
     */
    public static String getDatabaseName() {
        int orgId = preferences().getInt(KEY_ORG_ID, 0);
        return orgId > 0 ? CompanyDB.NAME + "_" + orgId : CompanyDB.NAME;
    }

    /**
     * Emits the name of the organisation's company database once the old databases are closed.
     */
    public static Flowable<String> switchCompany(int orgId) {
        return Flowable.fromCallable(() -> {
            preferences().edit().putInt(KEY_ORG_ID, orgId).commit();
            String name = getDatabaseName();
            FlowManager.destroy();
            return name;
        });
    }
}
