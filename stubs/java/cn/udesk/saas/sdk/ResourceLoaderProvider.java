// Stand-in for the Udesk SDK's resource lookup by name: the stand-in SDK's resources live in the app
// with the prefix "stub_" (layout udesk_robot_view = R.layout.stub_udesk_robot_view, and so on); a
// name that is not there gives 0.
package cn.udesk.saas.sdk;

import android.content.Context;

public class ResourceLoaderProvider {

    private final Context context;

    private ResourceLoaderProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ResourceLoaderProvider getResIdLoaderInstance(Context context) {
        return new ResourceLoaderProvider(context);
    }

    public int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public int getResIdID(String name) {
        return find(name, "id");
    }

    public int getResStringID(String name) {
        return find(name, "string");
    }

    private int find(String name, String type) {
        return context.getResources().getIdentifier("stub_" + name, type, context.getPackageName());
    }
}
