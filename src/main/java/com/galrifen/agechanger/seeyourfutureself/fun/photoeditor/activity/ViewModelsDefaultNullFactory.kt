/*
 * Declares a producer whose invoke never returns normally and whose constructor is protected
 * rather than public.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

class ViewModelsDefaultNullFactory protected constructor() : () -> Any? {
    // Always fails with a NullPointerException
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
