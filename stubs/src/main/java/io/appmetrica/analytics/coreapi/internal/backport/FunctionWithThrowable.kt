/* Plain stand-in for AppMetrica's function type (see io.appmetrica.analytics). */
package io.appmetrica.analytics.coreapi.internal.backport

interface FunctionWithThrowable {
    fun apply(value: Any?): Any?
}
