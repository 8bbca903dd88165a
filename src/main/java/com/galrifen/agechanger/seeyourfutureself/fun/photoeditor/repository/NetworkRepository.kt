package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.NetworkHelper

/**
 * Holds the given NetworkHelper and declares no members of its own.
 */
class NetworkRepository (private val networkHelper: NetworkHelper) {

}
