// Stand-in for easypermissions' EasyPermissions under the short name some callers use: each member
// delegates to EasyPermissions (a(Context, ...) = hasPermissions, a(Object, ...) = requestPermissions,
// b.a = PermissionCallbacks).
package pub.devrel.easypermissions;

import android.content.Context;

public class b {

    public interface a extends EasyPermissions.PermissionCallbacks {
    }

    public static boolean a(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void a(Object object, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(object, rationale, requestCode, perms);
    }
}
