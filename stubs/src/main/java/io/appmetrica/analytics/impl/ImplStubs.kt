/*
 * Plain stand-ins for AppMetrica's renamed internals that the app's merged task classes forward
 * calls to (see io.appmetrica.analytics): they take the call and do nothing with it.
 */
package io.appmetrica.analytics.impl

import android.content.Context
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails

class O0 {
    companion object {
        @JvmStatic
        fun a(target: O0, details: PluginErrorDetails, message: String?) {}
    }
}

class Q0 {
    companion object {
        @JvmStatic
        fun a(target: Q0, message: String?, error: Throwable?) {}

        @JvmStatic
        fun a(target: Q0, context: Context, config: AppMetricaConfig) {}

        @JvmStatic
        fun a(target: Q0, name: String?, values: List<*>?) {}
    }
}

class e0 {
    companion object {
        @JvmStatic
        fun a(target: e0, context: Context, config: AppMetricaLibraryAdapterConfig) {}
    }
}

class Ga

class Ai

class zi {
    companion object {
        @JvmStatic
        fun a(target: zi, first: Ga, second: Ai) {}
    }
}

class Z9 {
    companion object {
        @JvmStatic
        fun a(target: Z9, code: Int) {}
    }
}
