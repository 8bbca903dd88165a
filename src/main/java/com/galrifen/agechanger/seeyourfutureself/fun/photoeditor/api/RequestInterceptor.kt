package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits on the generation client. The backend asks for no header, so requests pass unchanged.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
