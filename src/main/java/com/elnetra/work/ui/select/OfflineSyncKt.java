/*
 * Syncs offline reference data for the company chosen in DraftCache from the server into local
 * DBFlow tables. offlineBase2 fetches each table's server update time and skips tables whose
 * stored time is not older. It runs the matching loader for the rest and then records the new
 * time, emitting one string per table as a list. The loaders replace security issues and worker
 * teams for the company; for the org table they page through all users and then store the org
 * tree. saveCompanyGroups then rebuilds the company group and member tables from that tree and the
 * stored users.
 */
package com.elnetra.work.ui.select;

import android.content.Context;

import app.network.api.OfflineDataApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.db.CompanyDB;
import com.elnetra.work.db.CompanyUserData;
import com.elnetra.work.db.CompanyUserGroupTable;
import com.elnetra.work.db.OfflineIssueTable;
import com.elnetra.work.db.OfflineIssueTable_Table;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUnitUpdateTimeTable;
import com.elnetra.work.db.OfflineUnitUpdateTimeTable_Table;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.db.OfflineWorkCompanyTable;
import com.elnetra.work.db.OfflineWorkCompanyTable_Table;
import com.elnetra.work.db.ElnetraDatabase;
import com.elnetra.work.data.bean.SafeUserListResult;
import com.elnetra.work.ui.base.BaseView;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.UiHelper;

import com.alibaba.fastjson.JSON;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OfflineSyncKt {

    /**
     * Appends every descendant of the given org depth first, each child before its own subtree,
     * but not the org itself, which loadSystemOrgs adds first. Example: root A with children B
     * (child D) and C yields A, B, D, C.
     */
    public static final void collectOrgTree(OfflineOrgListTable offlineOrgListTable, ArrayList arrayList) {
        collectDescendants(offlineOrgListTable, arrayList);
    }

    /**
     * Recursion depth follows tree depth; an org with null children adds nothing.
     */
    private static final void collectDescendants(OfflineOrgListTable offlineOrgListTable, ArrayList<OfflineOrgListTable> arrayList) {
        List<OfflineOrgListTable> children = offlineOrgListTable.getChildren();
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                OfflineOrgListTable child = children.get(i);
                arrayList.add(child);
                if (child.getChildren() != null) {
                    collectDescendants(child, arrayList);
                }
            }
        }
    }

    /**
     * Returns the sync stream without a progress dialog.
     */
    public static final Flowable<List<String>> loadOfflineData(BaseView baseView) {
        return offlineBase2();
    }

    /**
     * Same stream as loadOfflineData with ioToMainWithDialog applied, using the view's context for
     * the dialog.
     */
    public static final Flowable<List<String>> loadCachedOfflineData(BaseView baseView) {
        Flowable offlineBase = offlineBase2();
        RxSchedulers rxSchedulers = RxSchedulers.instance;
        Context cxt = baseView.getCxt();
        Flowable<List<String>> withDialog = offlineBase.compose(rxSchedulers.ioToMainWithDialog(cxt, true));
        return withDialog;
    }

    /**
     * Emits one list once all tables finish, holding one string per table the server reports, and
     * each string is empty. An error in any table's sync ends the whole stream with that error.
     */
    public static final Flowable<List<String>> offlineBase2() {
        return ApiFactory.create(OfflineDataApi.class).getOfflineDataLastUpdateTime(DraftCache.instance.getChoiceCompanyId()).map(new ResultMapper()).flatMap(new Function<List<OfflineUnitUpdateTimeTable>, Flowable<OfflineUnitUpdateTimeTable>>() {
            @Override
            public Flowable<OfflineUnitUpdateTimeTable> apply(List<OfflineUnitUpdateTimeTable> list) {
                // Flattens the server list so each table is checked and synced on its own.
                return Flowable.fromIterable(list);
            }
        }).flatMap(new Function<OfflineUnitUpdateTimeTable, Flowable<String>>() {
            @Override
            public Flowable<String> apply(final OfflineUnitUpdateTimeTable offline) {
                Flowable syncFlowable;
                // The key joins company id and table name, e.g. company 12 and system_org give
                // 12system_org, so each company keeps its own time per table.
                String cacheId = DraftCache.instance.getChoiceCompanyId() + offline.getTableName();
                final OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable = (OfflineUnitUpdateTimeTable) SQLite.select().from(OfflineUnitUpdateTimeTable.class).where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(cacheId)).querySingle();
                // Setting the key on the server record makes the later update or save match the
                // stored row.
                offline.setCacheId(cacheId);
                // Parsed once here and reused as the stored time after the sync.
                final long parseToMillis = DateUtils.parseToMillis(offline.getLastUpdateTime());
                // the local copy is already up to date: nothing to sync, update time stays
                if (offlineUnitUpdateTimeTable != null && offlineUnitUpdateTimeTable.getUpdateTime() >= parseToMillis) {
                    return Flowable.just("");
                }
                String tableName = offline.getTableName();
                // A null table name loads nothing but still has its time recorded.
                if (tableName == null) {
                    syncFlowable = Flowable.just("");
                } else {
                    // The switch on hashCode, each case confirmed with equals, picks the loader;
                    // system_profession and any unknown name load nothing but still have their
                    // time recorded.
                    switch (tableName.hashCode()) {
                        case -379526900:
                            tableName.equals("system_profession");
                            syncFlowable = Flowable.just("");
                            break;
                        case 32292872:
                            if (tableName.equals("system_security_trouble")) {
                                syncFlowable = OfflineSyncKt.loadSecurityTroubles();
                                break;
                            } else {
                                syncFlowable = Flowable.just("");
                                break;
                            }
                        case 643211476:
                            if (tableName.equals("system_org")) {
                                String lastUpdateTime;
                                // The org sync passes the time saved by the previous run, or an
                                // empty string when none is stored, as the user list's
                                // lastUpdateTime.
                                if (offlineUnitUpdateTimeTable == null || (lastUpdateTime = offlineUnitUpdateTimeTable.getLastUpdateTime()) == null) {
                                    lastUpdateTime = "";
                                }
                                syncFlowable = OfflineSyncKt.loadSystemOrgs(lastUpdateTime);
                                break;
                            } else {
                                syncFlowable = Flowable.just("");
                                break;
                            }
                        case -636506987:
                            if (tableName.equals("work_s_workerteam")) {
                                syncFlowable = OfflineSyncKt.loadWorkerTeams();
                                break;
                            } else {
                                syncFlowable = Flowable.just("");
                                break;
                            }
                        default:
                            syncFlowable = Flowable.just("");
                            break;
                    }
                }
                // The time is written only after the loader emits, so a failing loader leaves the
                // old time and the table is synced again on the next run.
                return syncFlowable.map(new Function<String, String>() {
                    @Override
                    public String apply(String str) {
                        // The stored value is the server's lastUpdateTime in millis, so the check
                        // above compares server time with server time.
                        offline.setUpdateTime(parseToMillis);
                        // An existing row is updated, and a table seen for the first time is
                        // inserted via save.
                        if (offlineUnitUpdateTimeTable != null) {
                            OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable2 = offline;
                            DatabaseWrapper writableDatabase = FlowManager.getWritableDatabaseForTable(OfflineUnitUpdateTimeTable.class);
                            FlowManager.getModelAdapter(OfflineUnitUpdateTimeTable.class).update(offlineUnitUpdateTimeTable2, writableDatabase);
                        } else {
                            OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable3 = offline;
                            DatabaseWrapper writableDatabase = FlowManager.getWritableDatabaseForTable(OfflineUnitUpdateTimeTable.class);
                            FlowManager.getModelAdapter(OfflineUnitUpdateTimeTable.class).save(offlineUnitUpdateTimeTable3, writableDatabase);
                        }
                        return str;
                    }
                });
            }
        }).compose(app.common.request.RxSchedulers.ioToMain()).toList().toFlowable();
    }

    /**
     * Replaces the current company's security issues. The old rows are deleted and each new row is
     * tagged with the company id. All new rows are then saved in one batch transaction. The delete
     * runs before that transaction and outside it.
     */
    public static final Flowable<String> loadSecurityTroubles() {
        return OfflineDataApi.DefaultImpls.troubleList(ApiFactory.create(OfflineDataApi.class), DraftCache.instance.getChoiceCompanyId(), null, 2, null).map(new ResultMapper()).map(new Function<List<? extends OfflineIssueTable>, String>() {
            @Override
            public String apply(final List<? extends OfflineIssueTable> list) {
                SQLite.delete().from(OfflineIssueTable.class).where(OfflineIssueTable_Table.unitId.eq(DraftCache.instance.getChoiceCompanyId())).execute();
                for (OfflineIssueTable offlineIssueTable : list) {
                    // The tag matters because the next sync's delete selects rows by this unit id.
                    offlineIssueTable.setUnitId(DraftCache.instance.getChoiceCompanyId());
                }
                FlowManager.getDatabase(ElnetraDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(OfflineIssueTable.class));
                        builder.addAll(list);
                        builder.build().execute(databaseWrapper);
                    }
                });
                return "";
            }
        });
    }

    /**
     * Loads the org tree, then pulls all company users page by page and stores them. Only after
     * that does it save the tree and rebuild the company groups, because saveCompanyGroups reads
     * users from the local table.
     */
    public static final Flowable<String> loadSystemOrgs(final String lastUpdateTime) {
        return ApiFactory.create(OfflineDataApi.class).getOrgList(DraftCache.instance.getChoiceCompanyId()).map(new ResultMapper()).flatMap(new Function<OfflineOrgListTable, Flowable<OfflineOrgListTable>>() {
            @Override
            public Flowable<OfflineOrgListTable> apply(final OfflineOrgListTable offlineOrgListTable) {
                UiHelper.logMessage("保存成功1>>>>>>>>>>>>>>>>>");
                // This first request is used only for its total user count.
                return ApiFactory.create(OfflineDataApi.class).unitUserList(DraftCache.instance.getChoiceCompanyId(), lastUpdateTime, 1, 1).map(new ResultMapper()).map(new Function<SafeUserListResult, Integer>() {
                    @Override
                    public Integer apply(SafeUserListResult result) {
                        return result.getCount();
                    }
                }).flatMap(new Function<Integer, Flowable<OfflineOrgListTable>>() {
                    @Override
                    public Flowable<OfflineOrgListTable> apply(Integer num) {
                        ArrayList arrayList = new ArrayList();
                        // With 2500 users lastIndex is 3 and the loop adds pages 1 to 4, so
                        // lastIndex + 1 pages in all; 0 users still gives pages 1 and 2.
                        int lastIndex = (num.intValue() / 1000) + 1;
                        if (lastIndex >= 0) {
                            int i = 0;
                            while (true) {
                                int page = i + 1;
                                arrayList.add(Integer.valueOf(page));
                                if (i == lastIndex) {
                                    break;
                                }
                                i = page;
                            }
                        }
                        // Each page is fetched and stored on its own; toList waits for every page
                        // before the tree moves on.
                        return Flowable.fromIterable(arrayList).flatMap(new Function<Integer, Flowable<String>>() {
                            @Override
                            public Flowable<String> apply(Integer page) {
                                return OfflineDataApi.DefaultImpls.unitUserList(ApiFactory.create(OfflineDataApi.class), DraftCache.instance.getChoiceCompanyId(), lastUpdateTime, page, 0, 8, null).map(new ResultMapper()).map(new Function<SafeUserListResult, String>() {
                                    @Override
                                    public String apply(final SafeUserListResult safeUserListResult) {
                                        for (OfflineUserTable offlineUserTable : safeUserListResult.getUserList()) {
                                            // Each of a user's orgs is appended to the user's
                                            // parallel unit id, name, code, grade and level lists,
                                            // so index i of each list describes the same org.
                                            for (OfflineUserTable.OrgBean orgBean : offlineUserTable.getOrg()) {
                                                List<String> unitId = offlineUserTable.getUnitId();
                                                unitId.add(orgBean.getId());
                                                offlineUserTable.getUnitName().add(orgBean.getName());
                                                offlineUserTable.getUnitCode().add(orgBean.getCode());
                                                offlineUserTable.getUnitgrade().add(Long.valueOf(orgBean.getGrade()));
                                                offlineUserTable.getUnitlevel().add(Long.valueOf(orgBean.getLevel()));
                                            }
                                            // The remark keeps the whole user, lists included, as
                                            // a JSON string.
                                            offlineUserTable.setRemark(JSON.toJSONString(offlineUserTable));
                                        }
                                        UiHelper.logMessage("保存成功2>>>>>>>>>>>>>>>>>");
                                        // Users are saved in one transaction per page.
                                        FlowManager.getDatabase(ElnetraDatabase.class).executeTransaction(new ITransaction() {
                                            @Override
                                            public void execute(DatabaseWrapper databaseWrapper) {
                                                FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(OfflineUserTable.class));
                                                builder.addAll(safeUserListResult.getUserList());
                                                builder.build().execute(databaseWrapper);
                                            }
                                        });
                                        return "";
                                    }
                                });
                            }
                        }).toList().toFlowable().map(new Function<List<String>, OfflineOrgListTable>() {
                            @Override
                            public OfflineOrgListTable apply(List<String> list) {
                                UiHelper.logMessage("保存成功333>>>>>>>>>>>>>>>>>");
                                // The org tree passes through unchanged once every page is stored.
                                return offlineOrgListTable;
                            }
                        });
                    }
                });
            }
        }).map(new Function<OfflineOrgListTable, String>() {
            @Override
            public String apply(final OfflineOrgListTable offlineOrgListTable) {
                // The root goes first, so saveCompanyGroups reads the company id from index 0.
                final ArrayList arrayList = new ArrayList();
                arrayList.add(offlineOrgListTable);
                OfflineSyncKt.collectOrgTree(offlineOrgListTable, arrayList);
                FlowManager.getDatabase(ElnetraDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(OfflineOrgListTable.class));
                        builder.addAll(arrayList);
                        builder.build().execute(databaseWrapper);
                    }
                });
                // Called after the org transaction, with users already stored by the page
                // requests.
                OfflineSyncKt.saveCompanyGroups(arrayList);
                return "";
            }
        });
    }

    /**
     * Fills the company database that the people and group pickers read (work_u_usergroup,
     * work_u_user) from the synced tree and members: one group per org of the company, holding the
     * members with a job in that org. The rows stored before are replaced.
     */
    public static final void saveCompanyGroups(List<OfflineOrgListTable> orgs) {
        final List<CompanyUserGroupTable> groups = new ArrayList<>();
        final Map<Long, CompanyUserData> members = new LinkedHashMap<>();
        // The first org's id is the company id for every group and member. An empty list throws
        // here, and a non-numeric id throws NumberFormatException.
        int company = Integer.parseInt(orgs.get(0).getId());
        // All stored users are read, whatever their company.
        List<OfflineUserTable> users = SQLite.select().from(OfflineUserTable.class).queryList();
        for (OfflineOrgListTable org : orgs) {
            CompanyUserGroupTable group = new CompanyUserGroupTable();
            group.setId(Integer.parseInt(org.getId()));
            group.setGroupName(org.getName());
            group.setCompany(company);
            group.setUserList(new ArrayList<Integer>());
            for (OfflineUserTable user : users) {
                // Membership is an exact match of the org id in the user's unitId list, which
                // loadSystemOrgs fills from each user's orgs.
                if (user.getUnitId() != null && user.getUnitId().contains(org.getId())) {
                    group.getUserList().add((int) user.getId());
                    CompanyUserData member = new CompanyUserData();
                    member.id = (int) user.getId();
                    member.company = company;
                    member.name = user.getName();
                    member.duty = user.getPosition();
                    // Keyed by user id, so a user in several orgs becomes one member row while
                    // still appearing in each group's list.
                    members.put(user.getId(), member);
                }
            }
            groups.add(group);
        }
        // These deletes run before the transaction and outside it.
        SQLite.delete().from(CompanyUserGroupTable.class).where().execute();
        SQLite.delete().from(CompanyUserData.class).where().execute();
        FlowManager.getDatabase(CompanyDB.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                FlowManager.getModelAdapter(CompanyUserGroupTable.class).saveAll(groups, databaseWrapper);
                FlowManager.getModelAdapter(CompanyUserData.class).saveAll(members.values(), databaseWrapper);
            }
        });
    }

    /**
     * Replaces the worker teams for the current company the same way loadSecurityTroubles replaces
     * issues. The request uses the user's unit name, while the delete and the tagging use the
     * chosen company id.
     */
    public static final Flowable<String> loadWorkerTeams() {
        return ApiFactory.create(OfflineDataApi.class).listWorkerTeam(DraftCache.instance.getUserUnitName()).map(new ResultMapper()).map(new Function<List<? extends OfflineWorkCompanyTable>, String>() {
            @Override
            public String apply(final List<? extends OfflineWorkCompanyTable> list) {
                SQLite.delete().from(OfflineWorkCompanyTable.class).where(OfflineWorkCompanyTable_Table.unitId.eq(DraftCache.instance.getChoiceCompanyId())).execute();
                for (OfflineWorkCompanyTable offlineWorkCompanyTable : list) {
                    offlineWorkCompanyTable.unitId = DraftCache.instance.getChoiceCompanyId();
                }
                FlowManager.getDatabase(ElnetraDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(OfflineWorkCompanyTable.class));
                        builder.addAll(list);
                        builder.build().execute(databaseWrapper);
                    }
                });
                return "";
            }
        });
    }
}
