/* Plain stand-in for an AppMetrica profile type (see io.appmetrica.analytics). */
package io.appmetrica.analytics.profile

class UserProfile
