/*
 * Maps each emitted path string to the value FileUtils.getFileName returns for it. It does this
 * through a single shared Function instance that RxJava calls via the untyped apply.
 */
package com.elnetra.work.network.upload;

import com.elnetra.work.util.FileUtils;

import io.reactivex.functions.Function;

/**
 * The raw Function type gives RxJava an untyped apply. That method casts its input to String and
 * delegates to the typed apply, so any non-String item throws ClassCastException.
 */
final class FileNameMapper<T, R> implements Function {
	public final static FileNameMapper instance = new FileNameMapper();

	private FileNameMapper() {

	}

	public final String apply(String path) {

		return FileUtils.getFileName(path);
	}

	@Override
	public Object apply(Object o) {
		return apply((String) o);
	}
}
