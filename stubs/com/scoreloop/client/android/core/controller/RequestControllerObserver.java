// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController aRequestController, Exception anException);

	void requestControllerDidReceiveResponse(RequestController aRequestController);
}
