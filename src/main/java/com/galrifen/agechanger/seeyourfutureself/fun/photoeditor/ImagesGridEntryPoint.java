package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

/**
 * Injects the fields of ImagesGridFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface ImagesGridEntryPoint {
}
