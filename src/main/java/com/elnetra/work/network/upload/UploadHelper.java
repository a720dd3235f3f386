/*
 * Chains the token request and the file upload into one Flowable. The token call runs through
 * RxSchedulers.netServer, and TokenToCosMapper flatMaps each item it emits into an upload that
 * yields the object key.
 */
package com.elnetra.work.network.upload;

import android.annotation.SuppressLint;

import com.elnetra.work.app.UserSession;

import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;

import io.reactivex.Flowable;

import java.io.File;

public final class UploadHelper {

	public final static UploadHelper instance = new UploadHelper();
	public final static UploadHelper INSTANCE = instance;

	private UploadHelper() {
	}

	@SuppressLint("CheckResult")
	public final Flowable<String> upload2(File uploadFile) {
		UploadApi api = ApiFactory.create(UploadApi.class);
		String token = UserSession.getUserToken();
		// Mask 6 makes GetTokenDefaults replace both version and project, so the two nulls passed
		// here are never sent.
		Flowable observable = RxSchedulers.netServer(UploadApi.GetTokenDefaults.getToken(api, token, null, null, 6, null))
				.flatMap(new TokenToCosMapper(uploadFile));
		return observable;
	}

	public final Flowable<String> uploadByPath(String path) {
		// Maps the emitted object key through FileNameMapper. Callers therefore receive
		// FileUtils.getFileName of the key, not the full key path.
		Flowable<String> observable = upload2(new File(path)).map(FileNameMapper.instance);
		return observable;
	}
}
