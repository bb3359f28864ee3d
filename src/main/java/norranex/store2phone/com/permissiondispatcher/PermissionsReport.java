/*
 * Wraps the per-permission results of one requestReport call, keeping the given list itself rather
 * than a copy.
 */
package norranex.store2phone.com.permissiondispatcher;

import java.util.List;

/**
 * All the results of one request.
 */
public class PermissionsReport {

    private final List<PermissionResult> permissionResults;

    public PermissionsReport(List<PermissionResult> permissionResults) {
        this.permissionResults = permissionResults;
    }

    public List<PermissionResult> getPermissionResults() {
        return permissionResults;
    }

}
