/* Plain stand-in for an AppMetrica event type (see io.appmetrica.analytics). */
package io.appmetrica.analytics.ecommerce

class ECommerceEvent
