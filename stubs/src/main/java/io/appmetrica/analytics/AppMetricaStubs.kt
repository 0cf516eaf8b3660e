/*
 * Plain stand-ins for the AppMetrica SDK types that the app's merged task classes name in their
 * library branches; AppMetrica is not served here and no app job runs through them.
 */
package io.appmetrica.analytics

class AppMetricaConfig

class AppMetricaLibraryAdapterConfig

class AdRevenue

class Revenue

class ExternalAttribution

interface AnrListener

interface DeferredDeeplinkListener

interface DeferredDeeplinkParametersListener
