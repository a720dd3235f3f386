/*
 * Final step of OfflineCheckPipeline. Once the server accepts a check, it sets the request's
 * upload flag and writes the row back through DBFlow's model adapter, using the table's writable
 * database.
 */
package app.offline.plan;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.network.request.SafeCheckRequest;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UploadedFlagUpdater<T, R> implements Function<T, R> {
    final SafeCheckRequest request;

    UploadedFlagUpdater(SafeCheckRequest request) {
        this.request = request;
    }

    /**
     * Receives ResultMapper's output, which is the empty string when the server sends no data, so
     * the parameter check still passes. The boolean returned by update goes into the list that
     * LogSuccessConsumer receives and does not inspect.
     */
    public final boolean markUploaded(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.request.setUpload(true);
        SafeCheckRequest request = this.request;
        com.raizlabs.android.dbflow.structure.database.DatabaseWrapper writableDatabase = FlowManager.getWritableDatabaseForTable(SafeCheckRequest.class);
        Intrinsics.checkExpressionValueIsNotNull(writableDatabase, "writableDatabaseForTable<T>()");
        return FlowManager.getModelAdapter(SafeCheckRequest.class).update(request, writableDatabase);
    }

    @Override
    public Object apply(Object value) {
        return this.markUploaded((String) value);
    }
}
