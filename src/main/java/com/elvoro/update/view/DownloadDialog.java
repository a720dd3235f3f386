/*
 * Shows download progress for a new version and takes the user through downloading, failure, retry
 * and install. In onCreate it binds its views and starts a DownloadTask with itself as listener.
 * The task's onProgress, onDownloaded and onError callbacks then switch the title, the text, the
 * progress bar and which buttons are visible. Button clicks start a new task, open the APK URL
 * elsewhere, install the finished file or close the dialog. Closing goes through dismiss, which
 * also cancels the task, and forced updates swap the cancel button for one that ends the process.
 */
package com.elvoro.update.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.update.LayoutIds;
import app.update.StringIds;
import app.update.StyleIds;
import app.update.ViewIds;
import app.update.check.DownloadTask;
import app.update.check.VersionInfo;
import app.update.config.UpdateConfig;
import app.update.util.ApkInstaller;

import java.io.File;

/** 下载新版本对话框 */
class DownloadDialog extends Dialog implements DownloadTask.DownloadListener {

	/**
	 * Version being downloaded; its isForced flag decides between the exit and cancel buttons in
	 * each state method.
	 */
	private VersionInfo info;
	private Context context;

	private TextView exitButton;

	private TextView titleText, contentText;

	private ProgressScoreView progressView;
	private TextView progressTextView;

	private TextView cancelButton;

	private TextView failButton;

	private TextView backgroundButton;

	private TextView installButton;

	private TextView retryButton;

	/**
	 * Layout params of the percentage label, reused so each progress update only moves its left
	 * margin; marginTop is the fixed 5dp top margin set in onCreate.
	 */
	private RelativeLayout.LayoutParams progressParams;
	private int marginTop;

	/**
	 * Set only by onDownloaded and cleared by onError, so the install button does nothing until a
	 * download has finished.
	 */
	private File downloadedFile;

	/**
	 * Holds only the latest task, because retry replaces it, so dismiss cancels only that one.
	 */
	private DownloadTask downloader;

	DownloadDialog(Context context, VersionInfo info) {
		super(context, StyleIds.loading_dialog);
		this.info = info;
		this.context = context;
		// Back key and outside touches do not close it, so the user must use a button.
		setCancelable(false);
	}

	/** 打开浏览器进行下载 */
	private void openDownloadUrl() {
		try {
			// Hands UpdateConfig.apkUrl to whichever app handles ACTION_VIEW; if starting it
			// throws, the user gets the error toast instead.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(UpdateConfig.apkUrl);
			intent.setData(content_url);
			getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), StringIds.update_download_error, Toast.LENGTH_SHORT).show();
		}
	}

	/** 启动下载 */
	private void startDownload() {
		// Builds a fresh task on every call, so retry never restarts a finished or failed one.
		downloader = new DownloadTask(context, info, this);
		downloader.start();
	}

	/** 显示下载完成状态 */
	private void showCompleteState() {
		// Every state method first shows exit for forced updates and cancel otherwise; the
		// complete state adds install and the fail link and hides retry.
		if (info.isForced()) {
			exitButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		} else {
			exitButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		backgroundButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		failButton.setVisibility(View.VISIBLE);
		installButton.setVisibility(View.VISIBLE);
	}

	/** 显示错误状态 */
	private void showErrorState() {
		if (info.isForced()) {
			exitButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		} else {
			exitButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		backgroundButton.setVisibility(View.GONE);
		failButton.setVisibility(View.VISIBLE);
		installButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
	}

	/** 显示下载中状态 */
	private void showDownloadingState() {
		if (info.isForced()) {
			exitButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		} else {
			exitButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		retryButton.setVisibility(View.GONE);
		installButton.setVisibility(View.GONE);
		backgroundButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String ex) {
		// Clearing the file stops an earlier download from being installed after a failure.
		downloadedFile = null;

		// 下载出错 标题 内容 按钮的变换
		progressTextView.setTextColor(Color.parseColor("#d8d8d8"));
		// Grays the label and bar to mark the failure; retry turns them red again.
		progressView.setProgresColor(Color.parseColor("#d8d8d8"));
		titleText.setText(StringIds.update_download_error);
		contentText.setText(StringIds.update_download_error_content);
		showErrorState();
	}

	@Override
	public void onDownloaded(File file) {
		// Always shows 100 here, whatever the last reported percent was.
		String pre = getContext().getResources().getString(StringIds.update_download_progress_text, 100f);
		progressTextView.setText(pre + "%");
		backgroundButton.setVisibility(View.VISIBLE);
		downloadedFile = file;
		// 下载完成
		titleText.setText(StringIds.update_download_complete);
		contentText.setText(StringIds.update_download_install_content);
		progressView.setScore(1);
		showCompleteState();
	}

	@Override
	public void onProgress(float percent) {
		// Converts the percent to a pixel offset across the bar: 40 on a 500px-wide bar gives
		// 200px.
		int percentPx = (int) (percent / 100 * progressView.getWidth());
		// Keeps the label at least 15dp from the left edge; before layout the width is 0, so
		// onProgress(0) from onCreate puts it at 15dp, 30px at density 2.
		percentPx = percentPx < ProgressScoreView.dp2px(15) ? ProgressScoreView.dp2px(15) : percentPx;
		progressParams.setMargins(percentPx, marginTop, 0, 0);
		progressTextView.setLayoutParams(progressParams);

		String pre = getContext().getResources().getString(StringIds.update_download_progress_text, percent);
		progressTextView.setText(pre + "%");
		// 更新进度
		progressView.setScore(percent / 100f);
		// Runs on every update, so each progress report also resets the buttons to the downloading
		// layout.
		showDownloadingState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.update_down_load_dialog);

		// Views, progressParams and marginTop must all be set before the onProgress(0) call below,
		// which uses them.
		exitButton = (TextView) findViewById(ViewIds.update_exit);
		titleText = (TextView) findViewById(ViewIds.update_download_title);
		contentText = (TextView) findViewById(ViewIds.update_download_content);
		progressView = (ProgressScoreView) findViewById(ViewIds.update_download_progress);
		progressTextView = (TextView) findViewById(ViewIds.update_download_progress_text);
		cancelButton = (TextView) findViewById(ViewIds.update_download_cancel);
		failButton = (TextView) findViewById(ViewIds.download_fail);
		backgroundButton = (TextView) findViewById(ViewIds.update_back_ground_download);
		installButton = (TextView) findViewById(ViewIds.install);
		retryButton = (TextView) findViewById(ViewIds.update_retry);

		// 进度条初始化
		progressParams = (RelativeLayout.LayoutParams) progressTextView.getLayoutParams();
		marginTop = ProgressScoreView.dp2px(5);

		// 配置基本信息
		contentText.setText(StringIds.update_download_loading);
		onProgress(0);
		startDownload();
		cancelButton.setVisibility(View.GONE);
		showDownloadingState();

		// 取消下载
		cancelButton.setOnClickListener(v -> dismiss());

		exitButton.setOnClickListener(v -> {
			// 退出程序
			dismiss();
			// dismiss runs first so the task is cancelled, then the whole process ends.
			System.exit(0);
		});

		failButton.setOnClickListener(v -> openDownloadUrl());

		retryButton.setOnClickListener(v -> {
			// Resets the error texts and starts a new task; if starting throws, only a toast
			// appears and the buttons keep their error layout.
			titleText.setText(StringIds.update_download_loading_title);
			contentText.setText(StringIds.update_download_loading);
			try {
				startDownload();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getContext(), StringIds.update_download_error, Toast.LENGTH_SHORT).show();
			}
			progressTextView.setTextColor(Color.parseColor("#c41011"));
			progressView.setProgresColor(Color.parseColor("#c41011"));
		});

		backgroundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 安装
				if (downloadedFile != null) {
					// The null check makes install do nothing before completion or after an error.
					ApkInstaller.install(context, downloadedFile);
				}
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cancelling here means both the cancel and exit buttons stop the download; the null check
		// covers a dismiss before any task exists.
		if(downloader != null) downloader.cancel();
	}
}
