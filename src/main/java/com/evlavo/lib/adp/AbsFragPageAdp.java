/*
 * Adds, attaches and detaches page fragments in one transaction, opened by the first change of an
 * update pass and committed in finishUpdate. It also tracks the primary fragment to switch menu
 * and user-visible flags. destroyItem only detaches, so fragments stay in the manager and are
 * found again by tag.
 */
package com.evlavo.lib.adp;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of fragments, each kept in the fragment manager under its own tag (getTag), so a page
 * that comes back finds its fragment again instead of making a new one.
 */
public abstract class AbsFragPageAdp extends PagerAdapter {
    private final FragmentManager mFm;
    /**
     * The transaction of the current update pass; null between passes.
     */
    private FragmentTransaction mTransaction;
    /**
     * The fragment of the page shown now, whose menu and user hint are on.
     */
    private Fragment mPrimary;

    public AbsFragPageAdp(FragmentManager fm) {
        mFm = fm;
    }

    /** A new fragment for the page. */
    public abstract Fragment getItem(int position);

    /** The tag of the page's fragment. */
    protected abstract String getTag(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mFm.beginTransaction();
        }
        String tag = getTag(position);
        Fragment f = mFm.findFragmentByTag(tag);
        if (f != null) {
            mTransaction.attach(f);
        } else {
            f = getItem(position);
            mTransaction.add(container.getId(), f, tag);
        }
        // Fragments other than the primary start with menu and user hint off; setPrimaryItem turns
        // them on for the page being shown.
        if (f != mPrimary) {
            f.setMenuVisibility(false);
            f.setUserVisibleHint(false);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mTransaction == null) {
            mTransaction = mFm.beginTransaction();
        }
        // Detach keeps the fragment and its state in the manager while its view is destroyed.
        mTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        // Runs only on a change of page, turning the flags off for the old fragment before turning
        // them on for the new one.
        if (f != mPrimary) {
            if (mPrimary != null) {
                mPrimary.setMenuVisibility(false);
                mPrimary.setUserVisibleHint(false);
            }
            f.setMenuVisibility(true);
            f.setUserVisibleHint(true);
            mPrimary = f;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            // The changes are applied at once, even after the state was saved, so the fragments'
            // views exist before the pager next calls isViewFromObject.
            mTransaction.commitNowAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its fragment by the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved; fragments are found again by tag.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
