package callback

import android.net.Uri

/** Receives the content URIs made ready for sharing. */
typealias Callback = (List<Uri>) -> Unit
