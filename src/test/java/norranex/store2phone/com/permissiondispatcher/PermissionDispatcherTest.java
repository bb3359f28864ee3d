/*
 * Exercises PermissionDispatcher's three request forms on a Robolectric application whose grants
 * are set through its shadow. requestEach gives one PermissionResult per name, request folds them
 * into one Boolean, and requestReport folds them into one PermissionsReport.
 * shouldShowRequestPermissionRationale is checked against the package manager shadow's flag.
 */
package norranex.store2phone.com.permissiondispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionDispatcherTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String INTERNET = Manifest.permission.INTERNET;
    private static final String CAMERA = Manifest.permission.CAMERA;

    private final Application application = RuntimeEnvironment.getApplication();
    private PermissionDispatcher dispatcher;

    @Before
    public void setUp() {
        // Each test builds a new dispatcher on its own application.
        dispatcher = new PermissionDispatcher(application);
    }

    private static void assertResult(PermissionResult result, boolean dangerous, boolean declared, boolean granted) {
        assertEquals(dangerous, result.isDangerous());
        assertEquals(declared, result.isContainsInManifest());
        assertEquals(granted, result.isGranted());
    }

    @Test
    public void requestEachGivesOneResultPerPermission() {
        // Only FINE is granted here; INTERNET is still expected to be granted, because it is not a
        // dangerous permission.
        shadowOf(application).grantPermissions(FINE);
        Map<String, PermissionResult> results = new HashMap<>();
        // toList().toBlocking().single() waits for completion and gathers all results into one
        // list, which is keyed by name so emission order is not tested.
        for (PermissionResult result : dispatcher.requestEach(FINE, INTERNET, CAMERA).toList().toBlocking().single()) {
            results.put(result.getName(), result);
        }

        assertEquals(3, results.size());
        assertResult(results.get(FINE), true, true, true);
        assertResult(results.get(INTERNET), false, true, true);
        // CAMERA is expected to be undeclared, so it is also not granted.
        assertResult(results.get(CAMERA), true, false, false);
    }

    @Test
    public void requestIsTrueOnlyWhenEveryPermissionIsGranted() {
        // Before any grant FINE fails, so the answer is false even though INTERNET passes.
        assertEquals(Arrays.asList(false), dispatcher.request(FINE, INTERNET).toList().toBlocking().single());
        shadowOf(application).grantPermissions(FINE);
        assertEquals(Arrays.asList(true), dispatcher.request(FINE, INTERNET).toList().toBlocking().single());
        // CAMERA is not granted, and a single refusal makes the answer false.
        assertEquals(Arrays.asList(false), dispatcher.request(FINE, CAMERA).toList().toBlocking().single());
        // With no names, request emits nothing at all rather than true.
        assertEquals(Collections.emptyList(), dispatcher.request().toList().toBlocking().single());
    }

    @Test
    public void requestReportHoldsEveryResult() {
        // Expects a single report for the whole call, holding one result for each of the two
        // names.
        List<PermissionsReport> reports = dispatcher.requestReport(FINE, INTERNET).toList().toBlocking().single();

        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0).getPermissionResults().size());
    }

    @Test
    public void rationaleFollowsTheDevice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only FINE gets the rationale flag, so CAMERA must report false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);

        assertTrue(PermissionDispatcher.shouldShowRequestPermissionRationale(activity, FINE));
        assertFalse(PermissionDispatcher.shouldShowRequestPermissionRationale(activity, CAMERA));
    }

}
