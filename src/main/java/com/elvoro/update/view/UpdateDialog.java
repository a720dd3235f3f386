/*
 * Shows the new version's title, date and changelog, and hands off to DownloadDialog when the user
 * chooses to download. One click handler serves both buttons, dispatching on view id. For forced
 * updates the cancel button is labelled exit and ends the process instead of closing the dialog.
 */
package com.elvoro.update.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.update.LayoutIds;
import app.update.StringIds;
import app.update.StyleIds;
import app.update.ViewIds;
import app.update.check.VersionInfo;

/** 更新对话框 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	private VersionInfo info;
	private Context context;

	public UpdateDialog(Context context, VersionInfo info) {
		super(context, StyleIds.loading_dialog);
		this.info = info;
		this.context = context;
		// Not cancelable, so only the two buttons close it.
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.update_cancel) {// 取消下载
			if (info.isForced()) {
				// 强制更新 退出程序
				System.exit(0);
			} else {
				dismiss();
			}
		} else if (id == ViewIds.update_download) {// 立即下载
			// 弹出下载进度对话框
			try {
				// The download dialog is shown before this one is dismissed; if creating or
				// showing it throws, the exception is only printed and this dialog stays open.
				Dialog p = new DownloadDialog(context, info);
				p.setCancelable(false);
				p.show();
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.update_new_version_dialog);
		// 更新对话框
		TextView versionTitle = (TextView) findViewById(ViewIds.update_version_title);
		TextView versionMessage = (TextView) findViewById(ViewIds.update_new_message);
		TextView cancelButton = (TextView) findViewById(ViewIds.update_cancel);
		TextView downloadButton = (TextView) findViewById(ViewIds.update_download);
		TextView updateTime = (TextView) findViewById(ViewIds.update_time);

		updateTime.setText(getContext().getResources().getString(StringIds.update_version_time, info.getUpdateDate()));
		versionTitle.setText(getContext().getResources().getString(StringIds.update_version_title, info.getVersionShort()));
		// 更新说明
		versionMessage.setMovementMethod(new ScrollingMovementMethod());
		versionMessage.setText(info.getChangelog());

		// The label matches what onClick does for forced updates.
		cancelButton.setText(info.isForced() ? StringIds.update_download_exit : StringIds.update_cancel);

		cancelButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
	}
}
