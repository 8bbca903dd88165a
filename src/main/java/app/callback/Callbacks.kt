package app.callback

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType

/** Whether the feature with this key is locked. */
typealias Callback = (String) -> Boolean

/** A style picked in a list: tech name, image, position, design type, style group. */
typealias SelectionCallback = (String, Int, Int, DesignType, Int) -> Unit

/** A trend tapped on the main screen: tech name, design type, style group. */
typealias ItemCallback = (String, DesignType, Int) -> Unit

/** An age card tapped on the main screen's pager: tech name, style group. */
typealias ActionCallback = (String, Int) -> Unit
