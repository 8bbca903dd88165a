/*
 * Holds the selected type passed to the STL screen, with equality and hash based on that one
 * string, so two instances with equal types compare equal and share a hash.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

class StlFragmentArgs(
    val selectedType: String
) {
    override fun toString(): String {
        return "STLFragmentArgs(selectedType=$selectedType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StlFragmentArgs) {
            return false
        }
        val args = other
        if (selectedType != args.selectedType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return selectedType.hashCode()
    }
}
