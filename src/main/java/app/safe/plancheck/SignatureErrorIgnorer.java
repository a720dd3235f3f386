package app.safe.plancheck;

import io.reactivex.functions.Consumer;

/**
 * Error handler for uploadPlanSignature. It discards upload and sign errors alike.
 */
final class SignatureErrorIgnorer<T> implements Consumer<Throwable> {
    public static final SignatureErrorIgnorer INSTANCE = new SignatureErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
