/*
 * A private String callback whose invoke throws NullPointerException for every feature name.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

private class ShowDropdownFeatureCallback : (String) -> Unit {
    override fun invoke(featureName: String) {
        throw NullPointerException()
    }
}
