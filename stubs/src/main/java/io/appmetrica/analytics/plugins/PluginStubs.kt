/* Plain stand-in for AppMetrica's plugin error details (see io.appmetrica.analytics). */
package io.appmetrica.analytics.plugins

class PluginErrorDetails
