/*
 * Holds the single shared EventLogger and decides which analytics events reach the MeasurementApi.
 * getInstance builds that instance lazily under a class lock and reuses it afterwards. logEvent
 * runs three EventValidator checks, lets prepareParams work on the Bundle, then forwards it.
 * registerListener wraps the caller's listener in a FiamEventHandler or ClxEventHandler and stores
 * it in a concurrent map keyed by origin. Both the instance and that map are shared across
 * threads.
 */
package analytics3;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.u2_2;

import app.extensions.AppConfig;
import app.extensions.ListenerTarget;

import events.ListenerRegistry;

import handlers.ClxEventHandler;
import handlers.EventValidator;
import handlers.FiamEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementApi;

/**
 * Facade that validates analytics events and pushes them over to Measurement.
 */
public class EventLoggerImpl implements EventLogger {

  /**
   * Receives every event that passes validation, and is handed to each handler that
   * registerListener creates.
   */
  public final MeasurementApi measurement;
  /**
   * Volatile, so a thread reading it outside the lock in getInstance sees either null or a fully
   * built object.
   */
  public static volatile EventLogger instance;
  /**
   * Maps an origin string ("fiam" or "clx") to its handler; registerListener adds to it and
   * isListenerRegistered reads it.
   */
  public final Map listeners;

  public EventLoggerImpl(MeasurementApi measurementApi) {
    // Fails at construction rather than on the first logEvent call.
    Preconditions.checkNotNull(measurementApi);
    measurement = measurementApi;
    // Lets registerListener and isListenerRegistered be called from different threads without
    // extra locking.
    listeners = new ConcurrentHashMap();
  }

  /**
   * The null checks run on every call, even after the instance exists; later calls get the first
   * instance and their arguments are otherwise ignored.
   */
  public static EventLogger getInstance(
          AppConfig firebaseApp,
          Context context,
          ListenerRegistry subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // The unlocked check skips the lock once an instance exists; the locked check stops a second
    // waiting thread from building another one.
    if (instance == null) {
      synchronized (EventLoggerImpl.class) {
        if (instance == null) {
          // Room for the one flag set below; the Bundle stays empty when the app is not the
          // default one.
          Bundle bundle = new Bundle(1);
          // Only the default app gets the subscription and the data-collection flag.
          if (firebaseApp.isDefaultApp()) {
            // any delivered event ends in a NullPointerException
            subscriber.subscribe(
                    ListenerTarget.class,
                    Runnable::run,
                    event -> {
                      throw null;
                    });
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          // The field is written only after the object is fully constructed, which the volatile
          // read at the top depends on.
          instance = new EventLoggerImpl(u2_2.g(context, null, null, null, bundle).x());
        }
      }
    }
    return instance;
  }

  /**
   * Rejected events return silently, with no log entry and no exception; for example, an origin
   * that isOriginAllowed refuses never reaches the later checks.
   */
  @Override
  public void logEvent(
          String origin,
          String eventName,
          Bundle params) {
    // Replaced with an empty Bundle so the validators and prepareParams never receive null.
    if (params == null) {
      params = new Bundle();
    }

    if (!EventValidator.isOriginAllowed(origin)) {
      return;
    }

    if (!EventValidator.isEventAllowed(eventName, params)) {
      return;
    }

    if (!EventValidator.isEventAllowedForOrigin(origin, eventName, params)) {
      return;
    }

    // The same Bundle that prepareParams receives is the one passed on, so any change it makes
    // reaches measurement.
    EventValidator.prepareParams(origin, eventName, params);
    measurement.logEvent(origin, eventName, params);
  }

  /**
   * Returns null when the origin is not allowed, already has a handler, or is neither "fiam" nor
   * "clx"; a null listener throws instead. For example, the first "clx" call stores a
   * ClxEventHandler and returns a handle, and a second "clx" call returns null.
   */
  @Override
  public ListenerHandle registerListener(
          String eventSource, EventListener listener) {
    Preconditions.checkNotNull(listener);

    if (!EventValidator.isOriginAllowed(eventSource)) {
      return null;
    }

    // This check and the put below are separate steps, not one atomic map operation.
    if (isListenerRegistered(eventSource)) {
      return null;
    }

    // Typed as Object because it holds either of two handler classes.
    Object simpleEventListener = null;
    MeasurementApi measurementApi = measurement;
    if ("fiam".equals(eventSource)) {
      simpleEventListener = new FiamEventHandler(measurementApi, listener);
    } else if ("clx".equals(eventSource)) {
      simpleEventListener = new ClxEventHandler(measurementApi, listener);
    }
    if (simpleEventListener != null) {
      listeners.put(eventSource, simpleEventListener);
      // The returned handle is empty and holds no reference to the stored entry.
      return new ListenerHandle() {};
    }
    return null;
  }

  /**
   * An empty string returns false without touching the map; a null string throws
   * NullPointerException from isEmpty.
   */
  public final boolean isListenerRegistered(String eventSource) {
    return !eventSource.isEmpty()
            && listeners.containsKey(eventSource)
            && listeners.get(eventSource) != null;
  }
}
