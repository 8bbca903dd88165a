/*
 * Navigation directions from the main screen to the STL screen, carrying the selected type as the
 * only argument. Each read of arguments builds a new Bundle. Equality and hash depend on
 * selectedType alone, so two actions with the same type are equal.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class MainToStlAction(
    private val selectedType: String
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("selectedType", selectedType)
            return result
        }

    override val actionId: Int
        get() {
            // The id is fixed; only the argument varies.
            return R.id.action_MainFragment_to_navigateStlFragment
        }

    override fun toString(): String {
        return "ActionMainFragmentToNavigateStlFragment(selectedType=$selectedType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainToStlAction) {
            return false
        }
        val action = other
        if (selectedType != action.selectedType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return selectedType.hashCode()
    }
}
