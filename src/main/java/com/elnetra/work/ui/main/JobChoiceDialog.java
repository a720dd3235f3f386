/*
 * Dialog that lists the caller's jobs with single selection and reports the confirmed choice. On
 * create, jobs whose org id equals the current login user's org id are pre-marked. Item clicks
 * clear every choice flag and then set the clicked one. OK passes the first chosen job to the
 * listener and dismisses, while Cancel only dismisses. The jobs list and each job's choice flag
 * are the state shared by the adapter, the click handler and the OK handler.
 */
package com.elnetra.work.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.data.CompanyJobsBean;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.main.home.CompanyJobAdapter;
import com.elnetra.work.widget.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class JobChoiceDialog extends TouchDismissDialog {
    private final Context context;
    private final List<CompanyJobsBean> jobs;
    private final JobChoiceListener listener;

    public final List<CompanyJobsBean> getJobs() {
        return jobs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choice_jobs);

        // 标记当前登录用户所在机构对应的岗位
        for (CompanyJobsBean job : jobs) {
            // The login entity is fetched once per job; areEqual is null-safe, so a job with a
            // null org id is marked when the user's org id is also null. Several jobs with the
            // same org id can all be marked.
            LoginEntity loginEntity = App.getInstance().getLoginEntity();
            job.setChoice(Intrinsics.areEqual(loginEntity.getUserOrgId(), job.getOrgId()));
        }

        MultiTypeAdapter adapter  = new MultiTypeAdapter(jobs);
        adapter.register(CompanyJobAdapter.class);
        adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object t, int position) {
                // Throws if the adapter reports a null item.
                Intrinsics.checkParameterIsNotNull(t, "t");

                // Clearing all flags first keeps at most one job chosen; if the clicked item is
                // not a CompanyJobsBean, nothing is left chosen.
                for (CompanyJobsBean job : getJobs()) {
                    job.setChoice(false);
                }
                if (t instanceof CompanyJobsBean) {
                    ((CompanyJobsBean) t).setChoice(true);
                }

                // A full refresh redraws both the previously and the newly chosen rows.
                adapter.notifyDataSetChanged();
            }
        });
        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JobChoiceListener choiceListener;
                // The first chosen job in list order wins, which matters when pre-marking chose
                // several. If none is chosen, the listener is skipped, but the dialog still
                // closes.
                CompanyJobsBean job = null;
                for (CompanyJobsBean it : getJobs()) {
                    if (it.isChoice()) {
                        job = it;
                        break;
                    }
                }
                if (job != null) {
                    choiceListener = listener;
                    choiceListener.onJobChosen(job);
                }
                JobChoiceDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JobChoiceDialog.this.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvJobs);
        // Throws if the layout has no rvJobs view.
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvJobs");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.getContext());
        itemDecoration.setDividerHeight(1);

        ((RecyclerView) this.findViewById(R.id.rvJobs)).addItemDecoration(itemDecoration);

        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.rvJobs);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvJobs");
        recyclerView2.setAdapter(adapter);
    }

    /**
     * The jobs list is stored by reference, so the choice flags are set on the caller's own
     * objects.
     */
    public JobChoiceDialog(Context context, List<CompanyJobsBean> jobs, JobChoiceListener listener) {
        super(context);
        this.context = context;
        this.jobs = jobs;
        this.listener = listener;
    }
}
