// Stand-in for the foundation net MIME type (outside code): a media type such as
// "application/json".
package com.didichuxing.foundation.net

class MimeType(val value: String)
