/*
 * Plain stand-ins for AppMetrica's renamed internals that the app's merged task classes forward
 * calls to (see io.appmetrica.analytics): they take the call and do nothing with it.
 */
package io.appmetrica.analytics.impl

import android.content.Context
import android.location.Location
import android.view.Display
import android.view.WindowManager
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AnrListener
import io.appmetrica.analytics.DeferredDeeplinkListener
import io.appmetrica.analytics.DeferredDeeplinkParametersListener
import io.appmetrica.analytics.ExternalAttribution
import io.appmetrica.analytics.Revenue
import io.appmetrica.analytics.coreapi.event.AppMetricaEvent
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.profile.UserProfile
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails

class O0 {
    companion object {
        @JvmStatic
        fun a(target: O0, details: PluginErrorDetails, message: String?) {}

        @JvmStatic
        fun a(target: O0, details: PluginErrorDetails) {}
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

        @JvmStatic
        fun a(target: Q0, revenue: AdRevenue) {}

        @JvmStatic
        fun a(target: Q0, error: Throwable?) {}

        @JvmStatic
        fun a(target: Q0, listener: DeferredDeeplinkParametersListener) {}

        @JvmStatic
        fun a(target: Q0, plugins: List<*>?) {}

        @JvmStatic
        fun a(target: Q0, listener: DeferredDeeplinkListener) {}

        @JvmStatic
        fun a(target: Q0, event: ECommerceEvent) {}

        @JvmStatic
        fun a(target: Q0, attribution: ExternalAttribution) {}

        @JvmStatic
        fun a(target: Q0, listener: AnrListener) {}

        @JvmStatic
        fun a(target: Q0, location: Location?) {}

        @JvmStatic
        fun a(target: Q0, profile: UserProfile) {}

        @JvmStatic
        fun a(target: Q0, revenue: Revenue) {}

        @JvmStatic
        fun a(target: Q0, event: AppMetricaEvent) {}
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

class Ic {
    companion object {
        @JvmStatic
        fun a(target: Ic, waiters: List<*>?) {}
    }
}

class Pi {
    companion object {
        @JvmStatic
        fun a(display: Display): Any? = null

        @JvmStatic
        fun a(manager: WindowManager): Any? = null
    }
}

class N1 {
    companion object {
        @JvmStatic
        fun a(error: Throwable): Boolean = false
    }
}

interface Q5 {
    fun a(exception: Throwable): Boolean
}
