/*
 * Inflates the layout a subclass names through getLayoutResId, keeps it in rootView and calls
 * onViewReady before returning it, so subclasses can look up and fill their views at that point.
 * findView returns null before inflation, and resolveString returns an empty string when no
 * activity is attached.
 */
package com.norrono.strikeshooting.ui.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    View rootView;

    protected View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    protected abstract int getLayoutResId();

    protected void onViewReady() {
        // NO-OP
    }

    protected String resolveString(int resId) {
        return getActivity() != null ? getActivity().getResources().getString(resId) : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not resolved
        // against container, and the view is not attached here; the fragment system attaches the
        // returned view.
        rootView = inflater.inflate(getLayoutResId(), null);
        // Subclasses can override this method and look up their views now
        onViewReady();
        return rootView;
    }

}
