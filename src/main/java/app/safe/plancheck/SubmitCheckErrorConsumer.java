package app.safe.plancheck;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Passing a handler keeps delete failures (submitCheck deletes) away from RxJava's global error
 * handler; it shows them in a toast.
 */
final class SubmitCheckErrorConsumer<T> implements Consumer<Throwable> {
    public static final SubmitCheckErrorConsumer INSTANCE = new SubmitCheckErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.show(ErrorUtils.getMessage(throwable));
    }
}
