/*
 * Hosts a follow page with two choices. One opens an external messaging app's launcher activity
 * directly; the other swaps in a WapFragment that shows a fixed web profile page inside the same
 * container. The web fragment is added under the tag "wap_fragment" and onto the back stack, and
 * the activity's back handling relies on both: back first steps through the web page's history,
 * then pops back to the follow page. The options menu handler finishes the activity for any item.
 */
package com.torderel.platform;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.fragment.WapFragment;
import com.torderel.platform.util.MessageUtil;

public class FollowBoxActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(R.string.follow_box);

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, FollowBoxFragment.newInstance()).commit();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up item, closes the screen, and returning true tells the
        // framework the selection was handled.
        VdsAgent.onOptionsItemSelected(this, item);
        finish();
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Looked up by the tag used when the web page is opened below. A null or different
        // fragment falls through to the default back behaviour, which pops the back stack entry.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("wap_fragment");
        if (fragment instanceof WapFragment) {
            WapFragment wapFragment = (WapFragment) fragment;
            if (wapFragment.hasBackHistory()) {
                wapFragment.goBackOrExitFullscreen();
                return;
            }
        }
        super.onBackPressed();
    }

    public static class FollowBoxFragment extends BaseFragment {

        private LinearLayout wechatButton;
        private LinearLayout weiboButton;

        /**
         * The arguments bundle is empty, but setting it still gives getArguments a bundle to
         * return.
         */
        public static Fragment newInstance() {
            Bundle bundle = new Bundle();
            Fragment fragment = new FollowBoxFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_follow_box, container, false);

            wechatButton = (LinearLayout) view.findViewById(R.id.ll_wechat);
            weiboButton = (LinearLayout) view.findViewById(R.id.ll_weibo);

            wechatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // If the target app is not installed, startActivity throws. The catch, which
                    // covers any Exception, logs the error and shows a toast instead of crashing.
                    try {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts the other app in its own task rather than inside this
                        // one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: ", e);
                        MessageUtil.showShortToast(getActivity(), R.string.toast_install_weixin);
                    }
                }
            });

            weiboButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four animations are for enter and exit, and for the reverse pair played
                    // when this back stack entry is popped.
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_right,
                            R.anim.slide_in_left,
                            R.anim.slide_out_left)
                            .replace(R.id.root_container,
                                    WapFragment.newInstance("",
                                            "http://m.weibo.cn/u/1234567890?from=singlemessage&wm=20005_0002&sourceType=weixin&uid=1234567890&isappinstalled=0"),
                                    "wap_fragment")
                            .addToBackStack("follow_box")
                            .commit();
                }
            });

            return view;
        }
    }
}
