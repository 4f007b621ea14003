/*
 * Reports whether external storage is mounted; the capture button checks this before each burst.
 */
package com.ht.burstcamera;

import android.os.Environment;

public class SdcardAvailability {

	
	SdcardAvailability()
	{
		
	}
	public boolean sdcardavailablity() {
		Boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
			
		}

		return isSDPresent;
	}

}
