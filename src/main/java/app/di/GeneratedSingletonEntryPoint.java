/*
 * Entry point installed in the singleton component that lets the application object be
 * field-injected; SingletonComponentImpl implements it by assigning the shared DesignPrefs.
 */
package app.di;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.MainApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Singleton component.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MainApplication.class)
@GeneratedEntryPoint
public interface GeneratedSingletonEntryPoint {
    void injectMainApplication(MainApplication mainApplication);
}
