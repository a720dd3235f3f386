package app.safe.plancheck;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Error handler for uploadPlanSignature. Upload and sign errors alike are shown in a toast.
 */
final class SignatureErrorIgnorer<T> implements Consumer<Throwable> {
    public static final SignatureErrorIgnorer INSTANCE = new SignatureErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        ToastUtil.show(ErrorUtils.getMessage(throwable));
    }
}
