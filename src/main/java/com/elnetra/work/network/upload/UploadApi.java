package com.elnetra.work.network.upload;

import com.elnetra.work.data.Result;

import g.a.d_2;

import l.z.f_2;
import l.z.r;

public interface UploadApi {

	@f_2("Comm/getToken")
	d_2<Result<UploadToken>> getToken(
			@r(encoded = true, value = "token") String token,
			@r("version") String version,
			@r("project") String project);

	/**
	 * Fills in omitted arguments. Mask bit 2 sets version to "release" and bit 4 sets project to
	 * "ursf", so mask 6 sets both.
	 */
	static final class GetTokenDefaults {
		public static d_2 getToken(UploadApi api, String token, String version, String project, int mask, Object superCall) {
			// A non-null superCall is never supported.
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
