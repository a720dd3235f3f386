/*
 * Runs once a plan's server response has been mapped. It marks the plan it holds as uploaded and
 * writes that change back to its database row, so the loader no longer selects it.
 */
package app.offline.plan;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.elnetra.work.network.request.SafePlanCheckRequest;

import io.reactivex.functions.Function;

final class PlanUploadAction implements Function {
    /**
     * The plan this action was built for. The value passed to apply is ignored, and only this
     * object changes.
     */
    final  SafePlanCheckRequest offline;

    PlanUploadAction(SafePlanCheckRequest request) {
        this.offline = request;
    }


    @Override
    public Object apply(Object it) {
        return markUploaded(it);
    }

    // Flags the plan as uploaded and stores it locally
    public final  boolean markUploaded( Object it) {

        // The flag is set before the update so the stored row picks it up. The boolean returned by
        // update is what the chain emits for this plan.
        this.offline.setUpload(true);

        SafePlanCheckRequest request = this.offline;
        DatabaseWrapper wrapper = FlowManager.getWritableDatabaseForTable(SafePlanCheckRequest.class);
        return FlowManager.getModelAdapter(SafePlanCheckRequest.class).update(request, wrapper);
    }
}
