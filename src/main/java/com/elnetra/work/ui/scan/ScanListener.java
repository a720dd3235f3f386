/*
 * Callbacks to the scan host: a decoded text, or a cancel signal.
 */
package com.elnetra.work.ui.scan;

public interface ScanListener {
  void onScanResult(String data);
  void onScanCancel();
}
