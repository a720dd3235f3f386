/*
 * Receives the saved signature's PNG file path when SignatureDialog is confirmed.
 */
package com.elnetra.work.ui.safe.dialogs;

public interface SignedListener {
    void onSigned(String filePath);
}
