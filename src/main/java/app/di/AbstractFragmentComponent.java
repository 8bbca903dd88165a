/*
 * Declares the fragment-level component type as the union of eleven app screen entry points and
 * Hilt's fragment component, fragment view-model factory and view-with-fragment builder entry
 * points. A subclass such as ViewWithFragmentComponentImpl implements their inject methods, one
 * per screen, plus the factory and builder methods. Adding a screen means adding its entry point
 * to this list and its injector to the subclass, or that subclass stops compiling.
 */
package app.di;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.AdvancedSettingsEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.AiToolsEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.CreateAIFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.HistoryFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.HistoryImagePreviewEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.ImagePreviewEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.ImagesGridEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.MainFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.StlFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.StylesFragmentEntryPoint;
import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.TextToImageFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractFragmentComponent implements AdvancedSettingsEntryPoint, AiToolsEntryPoint, CreateAIFragmentEntryPoint, HistoryFragmentEntryPoint, HistoryImagePreviewEntryPoint, ImagePreviewEntryPoint, ImagesGridEntryPoint, MainFragmentEntryPoint, StlFragmentEntryPoint, StylesFragmentEntryPoint, TextToImageFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
