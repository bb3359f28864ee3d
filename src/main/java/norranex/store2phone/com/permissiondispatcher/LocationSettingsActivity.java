/*
 * Acts as a short-lived bridge that shows the system dialog for resolving a
 * LocationSettingsResult, reports the outcome back to LocationSettingsRequester as true or false,
 * and then finishes. LocationSettingsRequester starts it with the result in the
 * "permissions_location" extra.
 */
package norranex.store2phone.com.permissiondispatcher;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on a fresh start, so a recreated activity does not launch the resolution
		// dialog a second time.
		if (savedInstanceState == null) {
			handleIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		LocationSettingsResult locationSettingsResult = intent.getParcelableExtra("permissions_location");
		if (locationSettingsResult == null) {
			exit();
		} else {
			Status status = locationSettingsResult.getStatus();
			try {
				// request code 150 identifies the location settings resolution
				status.startResolutionForResult(this, 150);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
				exit();
			}
		}
	}

	private void exit() {
		LocationSettingsRequester.getInstance(this).onRequestLocationSettingsResult(false);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (150 == requestCode) {
			// Result codes other than OK and canceled report nothing, but the activity still
			// finishes below.
			switch (resultCode) {
				case Activity.RESULT_OK:
					LocationSettingsRequester.getInstance(this).onRequestLocationSettingsResult(true);
					break;
				case Activity.RESULT_CANCELED:
					LocationSettingsRequester.getInstance(this).onRequestLocationSettingsResult(false);
					break;
			}
		}
		finish();
	}
}
