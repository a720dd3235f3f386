package app.offline.plan;

import com.elnetra.work.data.Result;
import com.elnetra.work.network.request.SafeCheckRequest;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;

import g.a.d_2;
import g.a.u.e_2;

import h.z.d.i_2;

import java.util.List;

final class OfflineSubmitter<T, R> implements e_2 {
    final SafeCheckRequest request;

    OfflineSubmitter(SafeCheckRequest request) {
        this.request = request;
    }

    public final d_2<Result<String>> apply(List<SafeCheckRequest.ARecordsBean> it) {
        i_2.d(it, "it");
        this.request.setARecords(it);
        SafetyApi apiService = ApiFactory.create(SafetyApi.class);
        SafeCheckRequest offline = request;
        i_2.c(offline, "offline");
        return apiService.editRecords(offline);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
