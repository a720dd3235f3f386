package app.safe.plancheck;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Error handler for deletePlan. It shows the error in a toast; no view callback fires.
 */
final class FinishErrorIgnorer<T> implements Consumer<Throwable> {
    public static final FinishErrorIgnorer INSTANCE = new FinishErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        ToastUtil.show(ErrorUtils.getMessage(throwable));
    }
}
