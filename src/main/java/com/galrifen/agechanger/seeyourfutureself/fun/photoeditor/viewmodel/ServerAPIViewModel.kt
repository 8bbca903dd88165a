/*
 * Requests server data for a request id through the repository's network helper, publishes each
 * callback result as a success flag paired with the response, and shows a long toast when the flag
 * is false.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.ServerAPIDataResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.ServerDataCallback
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository.NetworkRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ServerAPIViewModel @Inject constructor(
    private val repository: NetworkRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * First is the success flag and second is the response; a failed call still carries its
     * response, so observers should check the flag first.
     */
    val responseLiveData = MutableLiveData<Pair<Boolean, ServerAPIDataResponse>>()

    fun serverAPIDataResponse(requestId: String) {
        // The launched coroutine is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            repository.networkHelper.getServerData(context, requestId,
                ServerDataCallback { dataResponse: ServerAPIDataResponse, isSuccess: Boolean ->
                responseLiveData.postValue(isSuccess to dataResponse)
                if (!isSuccess) {
                    Toast.makeText(context, "Internal Server Issue", Toast.LENGTH_LONG).show()
                }
            })
        }
    }
}
