package norranex.store2phone.com.permissiondispatcher;

/**
 * The outcome for one permission: whether it is dangerous, declared in the manifest and granted.
 */
public class PermissionResult {

    private final String name;
    private final boolean dangerous;
    private final boolean containsInManifest;
    private final boolean granted;

    public PermissionResult(String name, boolean dangerous, boolean containsInManifest, boolean granted) {
        this.name = name;
        this.dangerous = dangerous;
        this.containsInManifest = containsInManifest;
        this.granted = granted;
    }

    /**
     * For a permission that is not asked for at runtime: it is granted exactly when it is declared.
     */
    public PermissionResult(String name, boolean dangerous, boolean containsInManifest) {
        // For example, a declared normal permission gives granted true, and an undeclared one
        // gives false.
        this(name, dangerous, containsInManifest, containsInManifest);
    }

    public String getName() {
        return name;
    }

    public boolean isDangerous() {
        return dangerous;
    }

    public boolean isContainsInManifest() {
        return containsInManifest;
    }

    public boolean isGranted() {
        return granted;
    }

}
