/*
 * Checks the location-settings round trip under Robolectric. Passing a settings result to
 * LocationSettingsRequester must start LocationSettingsActivity in a new task. That activity
 * launches the result's resolution, passes the answer to the subscriber as a single Boolean and
 * finishes. A null result must answer false, and each test starts from a fresh requester.
 */
package norranex.store2phone.com.permissiondispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsRequesterTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The singleton keeps the first application context, while each test has a new application.
        Field instance = LocationSettingsRequester.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target object, and clearing it makes the
        // next getInstance build a requester on this test's application.
        instance.set(null, null);
    }

    /** Requests the settings and answers the resolution that the started activity shows. */
    private TestSubscriber<Boolean> resolve(int resultCode) {
        // The status carries a pending intent, so the requester has a resolution to launch; its
        // empty intent is enough because Robolectric only records the launch, and FLAG_IMMUTABLE
        // is required for pending intents from Android 12 on.
        LocationSettingsResult result = new LocationSettingsResult(new Status(6, null,
                PendingIntent.getActivity(application, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        TestSubscriber<Boolean> subscriber = new TestSubscriber<>();
        LocationSettingsRequester.getInstance(application).request(result).subscribe(subscriber);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(LocationSettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, and the
        // real platform throws without it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // setup drives the activity through create, start and resume, during which it must launch
        // the resolution.
        Activity activity = Robolectric.buildActivity(LocationSettingsActivity.class, intent).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        assertEquals(150, shadowActivity.getLastIntentSenderRequest().requestCode);
        // Delivers resultCode to the activity for the launched request, as the settings screen
        // would when the user answers.
        shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, resultCode, null);
        // After relaying the answer, the activity must close itself.
        assertTrue(activity.isFinishing());
        return subscriber;
    }

    @Test
    public void resolutionAnswerIsEmittedOnce() {
        // assertValue fails on a missing or extra emission, so RESULT_OK must give exactly one
        // true followed by completion.
        TestSubscriber<Boolean> accepted = resolve(Activity.RESULT_OK);
        accepted.assertValue(true);
        accepted.assertCompleted();

        // This second round runs on the same requester, so it also checks that a finished round
        // does not block the next one; RESULT_CANCELED must give false.
        TestSubscriber<Boolean> refused = resolve(Activity.RESULT_CANCELED);
        refused.assertValue(false);
        refused.assertCompleted();
    }

    @Test
    public void missingResultAnswersFalse() {
        TestSubscriber<Boolean> subscriber = new TestSubscriber<>();
        LocationSettingsRequester.getInstance(application).request(null).subscribe(subscriber);

        // Built straight from a plain intent; once created, the activity must answer false and
        // finish.
        Activity activity = Robolectric.buildActivity(LocationSettingsActivity.class,
                new Intent(application, LocationSettingsActivity.class)).setup().get();
        subscriber.assertValue(false);
        subscriber.assertCompleted();
        assertTrue(activity.isFinishing());
    }

}
