package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.NetworkHelper

/**
 * Holds the given NetworkHelper; the view models reach the server through it.
 */
class NetworkRepository (val networkHelper: NetworkHelper) {

}
