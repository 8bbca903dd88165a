package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

/**
 * The drawer belongs to the home screen: it can be swiped open there and is locked shut elsewhere.
 */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.binding2?.drawerLayout?.setDrawerLockMode(
            if (destination.id == R.id.HomeFragment) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }
}
