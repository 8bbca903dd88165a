/*
 * Declares the activity-level component type by joining the app's two activity entry points with
 * Hilt's activity component, view-model factory, fragment-builder and view-builder entry points.
 * It has no body, so a concrete subclass such as ActivityComponentImpl supplies every method those
 * interfaces require, including the activity injectors and the builders for child components.
 */
package app.di;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.PrimaryActivityEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.SecondaryActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractActivityComponent implements PrimaryActivityEntryPoint, SecondaryActivityEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
