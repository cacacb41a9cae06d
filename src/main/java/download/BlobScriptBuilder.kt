package download

/**
 * A blob: URL lives only inside its page, so a download of one is read there: the script fetches the
 * blob, turns it into a data: URL and downloads that, which reaches the web view's download listener
 * again as a data: URL that DataUrlSaver can store.
 */
class BlobScriptBuilder {
    fun build(blobUrl: String, mimeType: String?): String =
        "(function() {" +
            "var request = new XMLHttpRequest();" +
            "request.open('GET', '$blobUrl', true);" +
            "request.responseType = 'blob';" +
            "request.onload = function() {" +
            "var reader = new FileReader();" +
            "reader.onloadend = function() {" +
            "var link = document.createElement('a');" +
            "link.href = reader.result.replace(/^data:[^;]*/, 'data:${mimeType ?: "application/octet-stream"}');" +
            "link.download = 'download';" +
            "link.click();" +
            "};" +
            "reader.readAsDataURL(request.response);" +
            "};" +
            "request.send();" +
            "})();"
}
