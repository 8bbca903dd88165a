/*
 * The parent components are written straight into the public fields, with no constructor.
 * fragment() must then be called before build(). build checks that a fragment was given, but
 * constructs the component from the three parents only.
 */
package app.builders;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment's component under its activity's component; the parents are set by
 * ActivityComponentImpl.fragmentComponentBuilder, the fragment by fragment().
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public SingletonComponentImpl singletonImpl;
    public ActivityRetainedComponentImpl retainedImpl;
    public ActivityComponentImpl activityImpl;
    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // checkNotNull throws NullPointerException on a null fragment, so a null never reaches the
        // field.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException if fragment() was never called.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new ViewWithFragmentComponentImpl(this.singletonImpl, this.retainedImpl, this.activityImpl);
    }
}
