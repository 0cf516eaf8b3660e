/*
 * Runs one of four actions chosen by kind, each tagged with a generation number. Kind 0 fetches a
 * country code over HTTP on the calling thread and posts the result to AdManager's main handler
 * inside an ActionTask. Kind 1 handles an SDK-initialisation timeout, kind 2 an ad-load timeout,
 * and any other kind marks the SDK ready and requests an ad. Those three paths act only when the
 * generation still equals AdManager's current attempt counter, so a task from an earlier attempt
 * does nothing. They read and write AdManager's static fields directly.
 */
package unnamed;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ConfigFetchRunnable implements Runnable {
   public final byte kind;
   public final int generation;

   public ConfigFetchRunnable(int generation, byte kind) {
      this.kind = kind;
      this.generation = generation;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      int generation = this.generation;
      switch(kind) {
      case 0: {
         // Looks up the country code; any failure leaves it null
         HttpURLConnection connection = null;
         String country = null;
         try {
            connection = (HttpURLConnection)(new URL(NetworkUtils.serverUrl(AdManager.appContext) + "/country")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Redirects are not followed, so a 3xx response fails the 200 check below and yields
            // null.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-Agent", "Sample Viewer Android/com.example.viewer");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // String.valueOf turns a missing content type into "null", so the startsWith check
            // fails instead of throwing.
            if (connection.getResponseCode() == 200
                  && String.valueOf(connection.getContentType()).startsWith("application/json")) {
               String parsed = null;
               try (InputStream input = connection.getInputStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                  byte[] chunk = new byte[512];
                  boolean complete = true;
                  int read;
                  while ((read = input.read(chunk)) != -1) {
                     // Gives up when interrupted or when the body exceeds 4096 bytes
                     if (Thread.currentThread().isInterrupted() || buffer.size() + read > 4096) {
                        complete = false;
                        break;
                     }
                     buffer.write(chunk, 0, read);
                  }
                  if (complete) {
                     JSONObject json = new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
                     Object value = json.opt("country");
                     // Requires version 1 and a two-letter upper-case code other than "XX"; for
                     // example "us" or "XX" is rejected, and a JSON parse error is caught below.
                     if (json.optInt("version") == 1 && value instanceof String && ((String)value).matches("[A-Z]{2}") && !"XX".equals(value)) {
                        parsed = (String)value;
                     }
                  }
               }
               country = parsed;
            }
         } catch (Exception e) {
            country = null;
         } finally {
            if (connection != null) {
               connection.disconnect();
            }
         }

         // The result is posted even when it is null, and the generation travels with it.
         AdManager.mainHandler.post(new ActionTask(generation, country));
         return;
      }
      case 1:
         // Requires both a matching attempt and initialisation still in progress; incrementing
         // sdkAttempts afterwards makes any later task carrying this generation, including a late
         // ready task, do nothing.
         if (generation == AdManager.sdkAttempts && AdManager.sdkInitializing) {
            AdManager.sdkInitializing = false;
            ++AdManager.sdkAttempts;
            AdManager.lastSeenSession = AdManager.sessionCounter;
            AdManager.logAdEvent(0, SystemClock.elapsedRealtime() - AdManager.sdkStartTime, "sdk_failed");
            AdManager.skipAd("sdk_timeout");
            return;
         }

         return;
      case 2:
         // Only the latest load attempt can time out; loadAttempts is left unchanged here.
         if (generation == AdManager.loadAttempts) {
            AdManager.logAdEvent(0, SystemClock.elapsedRealtime() - AdManager.loadStartTime, "load_timeout");
            AdManager.releaseAd();
            AdManager.skipAd("ad_timeout");
            return;
         }

         return;
      default:
         if (generation == AdManager.sdkAttempts) {
            // Removes the pending sdkTimeout callback and clears sdkInitializing, so a timeout for
            // this attempt can no longer fail it.
            AdManager.mainHandler.removeCallbacks(AdManager.sdkTimeout);
            AdManager.sdkInitializing = false;
            AdManager.sdkReady = true;
            AdManager.logAdEvent(0, SystemClock.elapsedRealtime() - AdManager.sdkStartTime, "sdk_ready");
            AdManager.requestAd();
         }
      }

   }
}
