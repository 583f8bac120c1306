/*
 * The states a Resource reports: finished, failed or still loading.
 */
package app.downloader

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
