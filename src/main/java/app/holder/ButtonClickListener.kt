/*
 * Click handler that calls the holder's imageLoader callback, when one is set, with 1 when type is
 * 0 and with 2 for any other type.
 */
package app.holder

import android.view.View

class ButtonClickListener(private val holder: ActivityItemHolder,  private val type: Int) :
    View.OnClickListener {
    
    
    
    override fun onClick( v: View) {
      
       when(type){

           0 -> {
          holder.imageLoader?.invoke(1)
       }

           else -> {
          holder.imageLoader?.invoke(2)
       }
       
  }}
}
