package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

/**
 * Injects the fields of MainActivity (its Hilt base calls it); implemented by the app/di components.
 */
public interface PrimaryActivityEntryPoint {
}
