// Stand-in for the Udesk SDK's fragment base: gives its screens the by-name resource lookup.
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.udesk.saas.sdk.ResourceLoaderProvider;

public class UdeskMainFragment extends Fragment {

    protected ResourceLoaderProvider mResIDLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mResIDLoader = ResourceLoaderProvider.getResIdLoaderInstance(context);
    }
}
