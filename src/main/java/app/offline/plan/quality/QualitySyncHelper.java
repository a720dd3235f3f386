/*
 * Keeps the local quality type table in step with the server. It compares the server's update time
 * with the time saved under sync_quality_time. Only a newer server time leads to fetching the
 * list, replacing the stored rows and saving that time, and each path emits an empty string.
 */
package app.offline.plan.quality;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.elnetra.work.db.QualityTypeTable;
import com.elnetra.work.db.ElnetraDb;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.PreferenceHelper;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.print.SpecialtyService;

import io.reactivex.Observable;

public class QualitySyncHelper {


    public static Observable<String> fetchQualityTypes() {
        return ApiClient.create(SpecialtyService.class)
                .getSpecialtyUpdateTime().toObservable()
                .map(new ResultUnwrapFunction<>())
                .map(DateUtils::toTimestamp)
                .flatMap(time ->{
                    // Only refetch the quality types when the server data is newer than the last sync
                    long lastSyncTime = PreferenceHelper.getInstance().getLong("sync_quality_time", 0L);
                    // With 1500 saved, a server time of 1500 returns at once without a second
                    // request, while 1600 triggers the fetch. The default of 0 makes the first
                    // sync fetch for any positive time.
                    if (time <= lastSyncTime) {
                        return Observable.just("");
                    }

                    return ApiClient.create(SpecialtyService.class)
                      .getSpecialty().toObservable()
                      .map(new ResultUnwrapFunction<>())
                      .map(list -> {
                          // Old rows are cleared first so that types no longer sent by the server
                          // do not remain.
                          SQLite.delete(QualityTypeTable.class).execute();
                          // All rows go in through one transaction on ElnetraDb.
                          FlowManager.getDatabase(ElnetraDb.class).executeTransaction(database ->
                          {

                              FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(QualityTypeTable.class));
                              builder.addAll(list);
                              builder.build().execute(database);
                          });
                          // The time is saved only after the transaction, so if an earlier step
                          // throws, the old time stays and the next call fetches again.
                          PreferenceHelper.getInstance().putLong("sync_quality_time", time);
                          return "";
                      });
                    }
        );


    }
}
