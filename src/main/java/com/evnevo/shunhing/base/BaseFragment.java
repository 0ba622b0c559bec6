/*
 * Places each fragment's own layout, taken from getLayoutId, inside a shared base layout that has
 * a toolbar and a status bar spacer. onCreateView runs in a fixed order: inflate the base, add the
 * content, initContent, bind with ButterKnife, wire the toolbar in initViews, then initData. Once
 * the activity exists, onActivityCreated takes it as the BaseHost that serves progress, menu and
 * navigation calls. Toolbar taps route to overridable hooks, and onResume reports a screen view
 * when a tracker is set.
 */
package com.evnevo.shunhing.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.navigationmanager.NavigationManager;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public abstract class BaseFragment extends Fragment {
    protected NavigationManager navigationManager;
    /**
     * Null unless a subclass assigns it; onResume sends screen views only when it is set.
     */
    protected Tracker tracker;

    public abstract String getScreenName();

    public abstract int getLayoutId();

    protected View rootView; // Base layout
    protected View baseRootLayout;
    protected LinearLayout toolbarContainer;
    protected LinearLayout contentContainer;
    protected STextView menuIcon;
    protected STextView rightButton;
    protected ImageView bookmarkIcon;
    protected TextView titleView;
    protected View statusBarView;
    protected Context context;
    protected BaseHost host;
    protected AlertDialog dialog;
    protected String className;

    /**
     * Separate from BaseActivity's static of the same name, but filled the same way: measured
     * once, then shared by all fragments.
     */
    protected static int statusBarHeight = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_fragment_layout, container, false);
        baseRootLayout = rootView.findViewById(R.id.ll_base_fragment_root);
        contentContainer = rootView.findViewById(R.id.base_fragment_content);

        // The content fills the container through explicit MATCH_PARENT params, because it was
        // inflated without a parent.
        View contentView = createContentView(inflater);
        contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initContent();

        // Binding runs after the content is added, so views from the subclass layout resolve as
        // well as those from the base layout.
        ButterKnife.bind(this, rootView);

        initViews();

        // Runs last, so subclasses can use bound views and the wired toolbar when loading data.
        initData();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();

        // host is set only when the activity implements BaseHost; navigationManager and the
        // progress and menu calls all go through it.
        if (activity instanceof BaseHost) {
            host = (BaseHost) getActivity();
        }
        navigationManager = host.getNavigationManager();
        context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.setScreenName(getScreenName());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        super.onDestroyView();
    }

    public View createContentView(LayoutInflater inflater) {
        return inflateContentView(inflater);
    }

    protected View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null, false);
    }


    protected void initContent() {

    }

    protected void initData() {

    }

    /**
     * Finds the toolbar views, routes their clicks to one listener, and sizes the status bar
     * spacer to the measured height so the toolbar sits below the translucent status bar.
     */
    private void initViews() {

        toolbarContainer = rootView.findViewById(R.id.ll_toolbar_container);
        statusBarView = rootView.findViewById(R.id.statusbar_view);

        menuIcon = rootView.findViewById(R.id.tv_menu_icon);
        titleView = rootView.findViewById(R.id.tv_title);
        rightButton = rootView.findViewById(R.id.tv_right_btn);
        bookmarkIcon = rootView.findViewById(R.id.ivBookmark);

        menuIcon.setOnClickListener(toolbarClickListener);
        rightButton.setOnClickListener(toolbarClickListener);
        bookmarkIcon.setOnClickListener(toolbarClickListener);

        if (statusBarHeight == -1) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);


    }

    protected void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the button's space in the toolbar, while the bookmark uses GONE and frees
     * its space.
     */
    protected void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBookmark() {
        if (bookmarkIcon != null) {
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    protected void showBookmark() {
        if (bookmarkIcon != null) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty text is ignored, so the previous title stays.
     */
    protected void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_menu_icon) {
                onMenuIconClick();
            } else if (viewId == R.id.tv_right_btn) {
                onRightButtonClick();
            } else if (viewId == R.id.ivBookmark) {
                onBookmarkClick();
            }
        }
    };

    protected void onRightButtonClick() {

    }

    /**
     * Forwards to the host; the other two hooks do nothing unless overridden.
     */
    protected void onMenuIconClick() {
        host.onMenuClick();
    }

    protected void onBookmarkClick() {

    }

    /**
     * Progress is the host activity's single dialog, so fragments share it with the activity and
     * with each other.
     */
    protected void showProgress() {
        host.showProgress();
    }

    protected void hideProgress() {
        host.hideProgress();
    }

    protected void showMessageRes(int messageRes) {
        // Skips the toast once the fragment is detached or its activity is destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            CommonUtils.showToast(getActivity(), getString(messageRes));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog a subclass may have left open and clears the reference.
        if (dialog != null){
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }

    }


}
