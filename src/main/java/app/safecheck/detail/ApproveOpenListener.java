/*
 * Handles a click on an entry's approve button by opening a signature dialog; once the user signs,
 * the signed image is uploaded with the entry id through the presenter held by the row's adapter.
 * The row view passed in, not the clicked view, supplies the dialog's context, and the entry is
 * the one bound when the listener was created.
 */
package app.safecheck.detail;

import android.view.View;

import app.safe.plancheck.SafeCheckActionView;

import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.dialogs.SignedListener;

import kotlin.jvm.internal.Intrinsics;

final class ApproveOpenListener implements View.OnClickListener {

    ApproveOpenListener(View view, SafeCheckDetailAdapter.DetailViewHolder holder, SafeCheckEntryDetailBean entry) {
        this.view = view;
        this.holder = holder;
        this.entry = entry;

    }

    @Override
    public final void onClick(View view) {
        SignatureDialog signatureDialog = new SignatureDialog(this.view.getContext(),
                new SignedListener() {
                    @Override
                    public void onSigned(String signImg) {
                        // The presenter is looked up only when the signature arrives, through the
                        // holder's owning adapter.
                        SafeCheckActionView actionView = ApproveOpenListener.this.holder.getDetailAdapter().getPresenter();
                        String id = ApproveOpenListener.this.entry.getId();
                        // A null entry id throws here, so no upload is made.
                        if (null == id) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String id1 = ApproveOpenListener.this.entry.getId();
                        String type = null != id1 ? id1 : "check";
                        actionView.uploadSignature(signImg, id, "item", type);
                    }
                });

        signatureDialog.show();
    }

    private final View view;
    private final SafeCheckDetailAdapter.DetailViewHolder holder;
    private final SafeCheckEntryDetailBean entry;
}
