/*
 * Holds an optional value of type T together with a ResourceStatus and an optional message;
 * error() builds the ERROR case.
 */
package app.downloader

data class Resource<T>(val status: ResourceStatus, val data: T?, val message: String?) {

    companion object {

        fun <T> error(msg: String?, data: T?): Resource<T> {
            return Resource(
                ResourceStatus.ERROR,
                data,
                msg
            )
        }
    }
}
