/*
 * Declares the Retrofit GET that fetches an upload token, and a helper that substitutes default
 * query values before calling it.
 */
package com.elnetra.work.network.upload;

import com.elnetra.work.data.Result;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UploadApi {

	@GET("Comm/getToken")
	Flowable<Result<UploadToken>> getToken(
			@Query(encoded = true, value = "token") String token,
			@Query("version") String version,
			@Query("project") String project);

	static final class GetTokenDefaults {
		/**
		 * Bits of mask pick defaults: bit value 2 replaces version with "release", and bit value 4
		 * replaces project with "ursf". With mask 6 both are replaced whatever the caller passed.
		 * A non-null superCall always throws.
		 */
		public static Flowable getToken(UploadApi api, String token, String version, String project, int mask, Object superCall) {
			if (superCall != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getToken");
			} else {
				if ((mask & 2) != 0) {
					version = "release";
				}

				if ((mask & 4) != 0) {
					project = "ursf";
				}

				return api.getToken(token, version, project);
			}
		}
	}
}
