/*
 * Callbacks a screen implements to react to the outcome of a network request.
 */
package com.fenvozo.parentclub.utils;

public interface XCIHttpResult {
	public void onNetSuccess();

	public void onNetFail(boolean reload);

	public void onNetRefresh();

	public void onZeroClick();
}
