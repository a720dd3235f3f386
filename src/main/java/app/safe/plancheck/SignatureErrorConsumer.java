package app.safe.plancheck;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Passing a handler keeps signature failures away from RxJava's global error handler; it shows
 * them in a toast.
 */
final class SignatureErrorConsumer<T> implements Consumer<Throwable> {
    public static final SignatureErrorConsumer INSTANCE = new SignatureErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.show(ErrorUtils.getMessage(throwable));
    }
}
