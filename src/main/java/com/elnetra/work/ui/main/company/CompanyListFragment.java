/*
 * Lets the user browse the organisation tree one level at a time and switch the working company.
 * loadCompanies gets the tree from a Hawk cache or from the network, and showOrg marks choosable
 * nodes through markChoices and opens the level that holds the current company. The row adapter's
 * expand callback and the back bar then move down or up by clearing and refilling companyList and
 * notifying the adapter. companyList and currentOrg are shared by all these paths: companyList is
 * what the adapter renders, and currentOrg is the organisation whose children are listed, or the
 * top node when it is shown alone. Choosing a permitted row runs switchCompany, which saves the
 * choice and finishes the activity.
 */
package com.elnetra.work.ui.main.company;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.util.PreferenceHelper;
import com.elnetra.work.widget.DividerItemDecoration;

import app.common.ViewIds;
import app.event.ExitEvent;
import app.event.TriggerEvent;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.ReimbursementApi;
import app.base.core.offline.quality.QualitySwitchHelper;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CompanyListFragment extends BaseFragment implements OnItemClickListener<OrgListBean> {

    /**
     * Holds start, which opens this fragment inside a ZTFragmentActivity.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public void onItemClick(OrgListBean orgListBean, int position) {
        // Item clicks come from the MultiTypeAdapter set up in initData. Only organisations that
        // markChoices flagged as choosable start a switch; any other row gets a no-permission
        // toast.
        Intrinsics.checkParameterIsNotNull(orgListBean, "o");
        if (orgListBean.isCanChoice()) {
            switchCompany(orgListBean);
        } else {
            showToast("您无权进入该公司！");
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_company_list;
    }

    @Override
    protected void initData() {
        // The title is the company name that switchCompany last saved in preferences, or empty if
        // none has been saved yet.
        setTitle(PreferenceHelper.getInstance().getString("login_user_company_name", ""));
        // Later navigation never replaces this list; it clears and refills it, then calls
        // notifyDataSetChanged on the adapter built from it.
        this.companyList = (new ArrayList<>());
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(companyList);
        multiTypeAdapter.addDelegate(new CompanyListAdapter((OnCompanyClickListener) (new OnCompanyClickListener() {
            @Override
            public void onOrgSelected(OrgListBean org) {
                Intrinsics.checkParameterIsNotNull(org, "org");
                // Drilling down makes org the currentOrg and replaces the list with its children
                // of grade 4 or less. The back bar then appears with org's name so the user can go
                // back up.
                currentOrg = org;
                List<OrgListBean> list = companyList;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    list.clear();
                    list = companyList;
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        list.addAll(filterActiveOrgs(org.getChildren()));
                        RecyclerView.Adapter listAdapter = CompanyListFragment.this.adapter;
                        if (listAdapter == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        listAdapter.notifyDataSetChanged();
                        LinearLayout layout = (LinearLayout) findViewCached(ViewIds.lyComeBack);
                        if (layout == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            layout.setVisibility(View.VISIBLE);
                            TextView upNameView = (TextView) findViewCached(ViewIds.tvUpCompanyName);
                            if (upNameView == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                upNameView.setText(org.getName());
                            }
                        }
                    }
                }
            }
        })));
        // The adapter field must be set before any navigation callback runs, because the expand
        // callback, the back bar and showOrg all notify through it.
        adapter = multiTypeAdapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            multiTypeAdapter.setOnItemClickListener(this);
            // recyclerView is assigned in initView, so this code relies on initView having run
            // first; otherwise throwNpe fires here.
            RecyclerView recycler = recyclerView;
            if (recycler == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                recycler.setAdapter(this.adapter);
                String choiceUnitId = UserSession.getChoiceCompanyUnitId();
                App app = App.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(app, "App.getInstance()");
                LoginEntity entity = app.getLoginEntity();
                Intrinsics.checkExpressionValueIsNotNull(entity, "App.getInstance().loginEntity");
                // loginUnitId keeps the logged-in unit, which markChoices uses to grant
                // choosability, while currentCompanyId is overridden by a company chosen earlier
                // through UserSession. For example, login unit U with a saved choice C gives
                // loginUnitId U and currentCompanyId C; with no saved choice, both are U.
                currentCompanyId = loginUnitId = entity.getUserUnitId();
                if (choiceUnitId != null) {
                    currentCompanyId = choiceUnitId;
                }

                // Loading runs last because showOrg needs the adapter, companyList and both ids to
                // be ready.
                loadCompanies();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to stop
        // findViewCached from returning them after the view is recreated.
        clearViewCache();
    }

    @Override
    public void initView() {
        // Sets up the list and the back bar. The list field must exist before initData attaches
        // the adapter to it.
        recyclerView = (RecyclerView) findViewById(R.id.list);
        RecyclerView recycler = recyclerView;
        if (recycler == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            DividerItemDecoration decoration = new DividerItemDecoration(getContext());
            decoration.setDividerHeight(1);
            recycler = recyclerView;
            if (recycler == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                recycler.addItemDecoration(decoration);
                LinearLayout layout = (LinearLayout) findViewCached(ViewIds.lyComeBack);
                if (layout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // goes one level up in the organisation tree
                    layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Going up works as follows. If currentOrg has grade 1, the list
                            // shrinks to that top node alone and the bar hides. Otherwise
                            // currentOrg moves to its father, whose name goes on the bar and whose
                            // children of grade 4 or less fill the list. For example, with B's
                            // children listed, where B is under A and A is under top node T: one
                            // tap lists A's children, the next lists T's children, and the third
                            // shows T alone with the bar hidden. The list is cleared first, so a
                            // null currentOrg throws after the list has already been emptied.
                            List<OrgListBean> list = companyList;
                            if (list == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                list.clear();
                                OrgListBean org = currentOrg;
                                if (org == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    RecyclerView.Adapter listAdapter;
                                    if (org.getGrade() == 1) {
                                        list = companyList;
                                        if (list == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        OrgListBean current = currentOrg;
                                        if (current == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        list.add(current);
                                        LinearLayout backLayout = (LinearLayout) findViewCached(ViewIds.lyComeBack);
                                        if (backLayout == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        backLayout.setVisibility(View.GONE);
                                    } else {
                                        org = currentOrg;
                                        if (org == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        org = org.getFather();
                                        currentOrg = org;
                                        LinearLayout backLayout = (LinearLayout) findViewCached(ViewIds.lyComeBack);
                                        if (backLayout == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        backLayout.setVisibility(View.VISIBLE);
                                        TextView upNameView = (TextView) findViewCached(ViewIds.tvUpCompanyName);
                                        if (upNameView == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        OrgListBean current = currentOrg;
                                        if (current == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        upNameView.setText(current.getName());
                                        list = companyList;
                                        if (list == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        current = currentOrg;
                                        if (current == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        list.addAll(filterActiveOrgs(current.getChildren()));
                                    }

                                    listAdapter = adapter;
                                    if (listAdapter == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        listAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }));
                }
            }
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry reruns the whole load, including the cache check.
        loadCompanies();
    }

    // keeps only organisations down to grade 4
    private final List<OrgListBean> filterActiveOrgs(List<? extends OrgListBean> orgListBeans) {
        // Runs synchronously on the calling thread through blockingGet, with GradeFilter dropping
        // every organisation above grade 4. The result is a fresh list that callers addAll into
        // companyList. For example, children of grades 2, 5 and 3 yield the grade 2 and grade 3
        // items in their original order.
        Object result = Flowable.fromIterable(orgListBeans).filter(GradeFilter.INSTANCE).toList().blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(result, "Flowable.fromIterable(or…           .blockingGet()");
        return (List) result;
    }

    private final void showOrg(OrgListBean org) {
        // org is the top of the tree. It first becomes selectedOrg and is marked chosen when its
        // id equals currentCompanyId; markChoices may then move selectedOrg to a matching
        // descendant.
        this.selectedOrg = org;
        if (Intrinsics.areEqual(org.getId(), this.currentCompanyId)) {
            OrgListBean selected = this.selectedOrg;
            if (selected != null) {
                selected.setChoice(true);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        markChoices(org);
        List<OrgListBean> list = this.companyList;
        if (list != null) {
            list.clear();
            OrgListBean selected = this.selectedOrg;
            if (selected != null) {
                // father is read only after markChoices has linked every visited child to its
                // parent.
                OrgListBean father = selected.getFather();
                OrgListBean current = this.selectedOrg;
                if (current != null) {
                    // A grade 1 selection shows that top node alone with the back bar hidden. Any
                    // other selection opens its father's level: the father becomes currentOrg, its
                    // name goes on the bar, and its children of grade 4 or less fill the list. For
                    // example, current company B under A under T lists A's children and shows A.
                    // father must be non-null in that branch, or the check below throws.
                    if (current.getGrade() == 1) {
                        this.currentOrg = this.selectedOrg;
                        list = this.companyList;
                        if (list != null) {
                            current = this.currentOrg;
                            if (current != null) {
                                list.add(current);
                                LinearLayout backLayout = (LinearLayout) this.findViewCached(ViewIds.lyComeBack);
                                if (backLayout != null) {
                                    backLayout.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        this.currentOrg = father;
                        LinearLayout backLayout = (LinearLayout) this.findViewCached(ViewIds.lyComeBack);
                        if (backLayout != null) {
                            backLayout.setVisibility(View.VISIBLE);
                            TextView upNameView = (TextView) this.findViewCached(ViewIds.tvUpCompanyName);
                            if (upNameView != null) {
                                Intrinsics.checkExpressionValueIsNotNull(father, "r");
                                upNameView.setText(father.getName());
                                list = this.companyList;
                                if (list != null) {
                                    List<OrgListBean> children = father.getChildren();
                                    Intrinsics.checkExpressionValueIsNotNull(children, "r.children");
                                    list.addAll(this.filterActiveOrgs(children));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }

                    RecyclerView.Adapter listAdapter = this.adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void loadCompanies() {
        // Shows the loading state, then uses the tree stored in Hawk under COMPANY_LIST1 if one is
        // there, which finishes synchronously. Otherwise it fetches the tree from
        // ReimbursementApi.
        this.initLoading();
        OrgListBean cached = (OrgListBean) com.orhanobut.hawk.Hawk.get("COMPANY_LIST1");
        if (cached != null) {
            this.showOrg(cached);
            this.initSuccess();
        } else {
            this.addDispose(ApiFactory.create(ReimbursementApi.class).getOrgList("").map(new ResultMapper<>()).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<OrgListBean>() {
                @Override
                public final void accept(OrgListBean bean) {
                    // The fetched tree is saved to Hawk, the success state is set, and then
                    // showOrg marks and opens it.
                    com.orhanobut.hawk.Hawk.put("COMPANY_LIST", bean);
                    initSuccess();
                    CompanyListFragment fragment = CompanyListFragment.this;
                    Intrinsics.checkExpressionValueIsNotNull(bean, "refundTypeEntity");
                    fragment.showOrg(bean);
                }
            }, (new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    // On failure the error state is shown and the stack trace printed; onRetry
                    // calls loadCompanies again.
                    initFail();
                    error.printStackTrace();
                }
            })));
        }

    }

    // links children to their parents and marks which organisations may be chosen and which one is current
    private final void markChoices(OrgListBean org) {
        // The walk stops at nodes above grade 4. A node whose id matches loginUnitId becomes
        // choosable. Each child is linked to its parent and takes the parent's flag before its own
        // call can set it, so the login unit's descendants reached by the walk become choosable
        // too. For example, with login unit A at grade 2 under T, A and its descendants become
        // choosable while T does not. A child whose id equals currentCompanyId becomes selectedOrg
        // and is marked chosen. Recursion only enters children whose own child list is non-null,
        // and only that call runs the login check for that child.
        if (org.getGrade() > 4) {
            return;
        } else {
            if (Intrinsics.areEqual(org.getId(), this.loginUnitId)) {
                org.setCanChoice(true);
            }

            List<OrgListBean> children = org.getChildren();
            if (children != null) {
                int size = children.size();

                for (int i = 0; i < size; ++i) {
                    OrgListBean child = children.get(i);
                    Intrinsics.checkExpressionValueIsNotNull(child, "org");
                    child.setFather(org);
                    child.setCanChoice(org.isCanChoice());
                    if (Intrinsics.areEqual(child.getId(), this.currentCompanyId)) {
                        this.selectedOrg = child;
                        OrgListBean selected = this.selectedOrg;
                        if (selected != null) {
                            selected.setChoice(true);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }

                    if (child.getChildren() != null) {
                        this.markChoices(child);
                    }
                }
            }
        }
    }

    public final void switchCompany(OrgListBean companyEntity) {
        Intrinsics.checkParameterIsNotNull(companyEntity, "companyEntity");
        // The chain runs in this order: queryCompanyCache looks up the org id; SwitchCompanyMapper
        // runs SwitchCompanyUtil.switchCompany; DatabaseResetMapper reinitialises DBFlow; a 200 ms
        // delay precedes delivery; and applySchedulersWithLoading shows the switching message on
        // this fragment. On success the choice is saved to UserSession and preferences, where
        // initData reads it on the next visit. TriggerEvent and ExitEvent are then posted and the
        // activity finishes, with getActivity needing to be non-null at that point. Any error only
        // shows a failure toast.
        this.addDispose(QualitySwitchHelper.queryCompanyCache(0, companyEntity.getOrgid()).flatMap(new SwitchCompanyMapper(companyEntity)).map(DatabaseResetMapper.INSTANCE).delay(200L, TimeUnit.MILLISECONDS).compose(RxSchedulers.applySchedulersWithLoading(this, R.string.switch_company_loading)).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String result) {
                UserSession.setChoiceCompany(companyEntity);
                PreferenceHelper.getInstance().putString("login_user_company_name", companyEntity.getName());
                PreferenceHelper.getInstance().put("login_user_company", companyEntity.getOrgid());
                (new TriggerEvent()).post();
                (new ExitEvent()).post();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }, (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                showToast(R.string.switch_fail);
            }
        })));
    }

    public View findViewCached(int id) {
        // Creates the cache lazily. While the fragment has no root view it returns null without
        // caching anything. A lookup result is stored by id even when it is null, and since a
        // stored null reads as a miss, the search is simply repeated next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        View result;
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                result = (View) null;
                return result;
            }

            root = root.findViewById(id);
            result = root;
            this.viewCache.put(id, root);
        } else {
            result = cachedView;
        }

        return result;
    }

    public void clearViewCache() {
        // Only empties the map; the same map is reused by later lookups.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    private RecyclerView recyclerView;
    private List<OrgListBean> companyList;
    /**
     * The callbacks also read this field as a RecyclerView.Adapter in order to notify it after
     * each change to companyList.
     */
    private MultiTypeAdapter adapter;
    /**
     * The logged-in unit's id; markChoices makes this unit and its subtree choosable.
     */
    private String loginUnitId;
    /**
     * Id of the company to highlight: the saved choice if there is one, otherwise loginUnitId.
     */
    private String currentCompanyId;
    /**
     * The node matching currentCompanyId, as found by showOrg and markChoices; it decides which
     * level opens first.
     */
    private OrgListBean selectedOrg;
    /**
     * The organisation whose children are listed, or the top node when it is shown alone; the back
     * bar reads it and updates it.
     */
    private OrgListBean currentOrg;
    /**
     * Map from id to view for findViewCached; created on first use.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the Kotlin default-constructor marker and is used only to build the static
         * instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens this fragment in a ZTFragmentActivity with the gray theme applied.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
            builder.setFragmentClass(CompanyListFragment.class);
            builder.setGrayTheme();
            builder.start();
        }
    }
}
