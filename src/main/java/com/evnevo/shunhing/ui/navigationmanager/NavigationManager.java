/*
 * Keeps a local record of fragment navigation next to the FragmentManager back stack.
 * showFragmentInContainer, which the other show methods delegate to, replaces the content_frame
 * container with the new fragment, adds the transaction to the back stack and pushes a
 * NavigationState on a main-thread-checked stack. popFragment pops the FragmentManager back stack
 * and the local stack together. The FragmentManager comes from the attached BaseActivity, so
 * attachActivity must have run before any show or pop; the constructor does this.
 */
package com.evnevo.shunhing.ui.navigationmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseActivity;

import java.util.Stack;

public class NavigationManager {
    /**
     * Declared as a Stack but built as a MainThreadStack, so push, pop, peek and isEmpty go
     * through the main-thread check.
     */
    public final Stack<NavigationState> stack = new MainThreadStack<>();
    public FragmentManager fragmentManager;
    public BaseActivity activity;

    public NavigationManager(BaseActivity activity) {
        super();
        attachActivity(activity);
    }

    /**
     * Attaching a new activity swaps the FragmentManager used by later transactions; the recorded
     * NavigationState stack is kept as it is.
     */
    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
        fragmentManager = this.activity.getSupportFragmentManager();
    }

    /**
     * fragmentManager is called first; the local record is popped, if the stack is non-empty,
     * only once that call succeeds. Any exception is printed and rethrown.
     */
    public final void popFragment() {
        try {
            fragmentManager.popBackStack();
            if (!stack.isEmpty()) {
                stack.pop();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Passes a null tag and no shared views, ending in showFragmentInContainer with transition 0.
     */
    public final void showFragment(int type, Fragment fragment, boolean removePrevious) {
        showFragmentWithTag(type, null, fragment, removePrevious);
    }

    public final void showFragmentWithTag(int type, String tag, Fragment fragment, boolean removePrevious,
                             View... sharedViews) {
        showFragmentInContainer(type, tag, fragment, removePrevious, 0, sharedViews);
    }

    public final void showFragmentInContainer(int type, String tag, Fragment fragment,
                                         boolean removePrevious, int transition, View... sharedViews) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(transition);


        int containerViewId = R.id.content_frame;
        // replace removes whatever fragment the container holds before adding this one, so only
        // one fragment sits in content_frame per transaction.
        transaction.replace(containerViewId, fragment);

        // Popping here removes the newest local NavigationState before the new one is pushed, so a
        // replace-previous navigation leaves the local stack the same size.
        if (removePrevious) {
            popFragment();
        }
        // type and tag are recorded, but the name passed here is null, so addToBackStack below
        // receives a null entry name.
        NavigationState state = new NavigationState(type, null, tag);
        transaction.addToBackStack(state.name);
        // The state is pushed before commit, so the local stack already holds it when the
        // transaction is queued.
        stack.push(state);
        transaction.commit();
        stack.size();

    }


}
