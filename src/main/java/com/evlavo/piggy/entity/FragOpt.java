/*
 * Bundles the options for showing a fragment: which fragment, either by class name or as an
 * AbsPiggyFrag instance, its arguments Bundle, the container view id, animation resources, and
 * flags for adding, animating and stacking. Every setter returns the same object, so options can
 * be chained, e.g. new FragOpt(bundle, name).setAdd(true).setStack(false).
 */
package com.evlavo.piggy.entity;

import android.os.Bundle;

import com.evlavo.api.R;
import com.evlavo.piggy.base.AbsPiggyFrag;

public class FragOpt {
    /**
     * isAdd and isAnim start false and isStack starts true, so an object built without setters has
     * add and animation off and stacking on.
     */
    private boolean isAdd = false;
    private boolean isAnim = false;
    private Bundle bundle;
    /**
     * Defaults to the R.id.container view id until setHostId overrides it.
     */
    private int hostId = R.id.container;
    private String fragClassName;
    private boolean isStack = true;
    private AbsPiggyFrag absFrag;
    /**
     * Null until setFragAnim is called; the setter stores the caller's array reference, so later
     * changes to that array show through here.
     */
    private int[] fragAnim;

    public FragOpt() {
    }

    /**
     * Sets only the bundle and class name; every other option keeps its field default.
     */
    public FragOpt(Bundle bundle, String fragClazzName) {
        this.bundle = bundle;
        this.fragClassName = fragClazzName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public FragOpt setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public boolean isAnim() {
        return isAnim;
    }

    public FragOpt setAnim(boolean anim) {
        isAnim = anim;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public FragOpt setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public String getFragClassName() {
        return fragClassName;
    }

    public FragOpt setFragClassName(String fragClassName) {
        this.fragClassName = fragClassName;
        return this;
    }

    public AbsPiggyFrag getAbsFrag() {
        return absFrag;
    }

    public FragOpt setAbsFrag(AbsPiggyFrag absFrag) {
        this.absFrag = absFrag;
        return this;
    }

    public int getHostId() {
        return hostId;
    }

    public FragOpt setHostId(int hostId) {
        this.hostId = hostId;
        return this;
    }

    public boolean isStack() {
        return isStack;
    }

    public FragOpt setStack(boolean stack) {
        isStack = stack;
        return this;
    }

    public int[] getFragAnim() {
        return fragAnim;
    }

    public FragOpt setFragAnim(int[] fragAnim) {
        this.fragAnim = fragAnim;
        return this;
    }
}
