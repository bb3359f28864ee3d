/*
 * Turns a location settings resolution into an Observable of Boolean: request starts
 * LocationSettingsActivity and returns a subject, which the activity later fills with one value
 * and completes.
 */
package norranex.store2phone.com.permissiondispatcher;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationSettingsResult;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LocationSettingsRequester {

	private static LocationSettingsRequester instance;
	private final Context context;
	private PublishSubject<Boolean> subject;

	public static LocationSettingsRequester getInstance(Context ctx) {
		if (instance == null) {
			instance = new LocationSettingsRequester(ctx.getApplicationContext());
		}
		return instance;
	}

	private LocationSettingsRequester(Context context) {
		this.context = context;
	}

	public Observable<Boolean> request(LocationSettingsResult locationSettingsResult) {
		// Each call creates a new subject that replaces the previous one, so only the latest
		// request receives the outcome. Being a PublishSubject, it gives nothing to subscribers
		// that attach after the value is sent.
		subject = PublishSubject.create();
		startActivity(locationSettingsResult);
		return subject;
	}

	void startActivity(LocationSettingsResult locationSettingsResult) {
		Intent intent = new Intent(context, LocationSettingsActivity.class);
		intent.putExtra("permissions_location", locationSettingsResult);
		// Needed because the stored context is the application context, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	void onRequestLocationSettingsResult(boolean resolvedStatus){
		if (subject != null) {
			subject.onNext(resolvedStatus);
			subject.onCompleted();
		}
	}

}
