package com.elnetra.work.network.upload;

import android.annotation.SuppressLint;

import com.elnetra.work.app.UserSession;

import app.platform.core.common.NetHelper;
import app.network.client.ApiFactory;

import g.a.d_2;

import java.io.File;

public final class UploadHelper {

	public final static UploadHelper instance = new UploadHelper();

	private UploadHelper() {
	}

	@SuppressLint("CheckResult")
	public final d_2<String> upload2(File uploadFile) {
		UploadApi api = ApiFactory.create(UploadApi.class);
		String token = UserSession.getUserToken();
		// Mask 6 sends version "release" and project "ursf". The token response then drives the
		// upload of uploadFile, and the stream yields its storage path.
		d_2 observable = NetHelper.netServer(UploadApi.GetTokenDefaults.getToken(api, token, null, null, 6, null))
				.v(new TokenToCosMapper(uploadFile));
		return observable;
	}

	public final d_2<String> uploadByPath(String path) {
		// Reduces the storage path to its file name.
		d_2<String> observable = upload2(new File(path)).B(FileNameMapper.instance);
		return observable;
	}
}
