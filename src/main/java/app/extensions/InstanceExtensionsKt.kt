/*
 * Returns AppConfig.getInstance() for any StationsLazyRowContent receiver, without reading the
 * receiver.
 */
package app.extensions

fun StationsLazyRowContent.defaultInstance(): AppConfig {
    return AppConfig.getInstance()
}
