package com.ht.burstcamera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IntentStatus {

	/**
	 * True when the system reports a connected network, false otherwise.
	 */
	public boolean networkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
