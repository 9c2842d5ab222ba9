/*
 * Supplies dependency-free PathFactory objects through one shared provider instance.
 */
package com.prilano.seekr.analytics.factory.common;

import javax.inject.Provider;

public final class PathFactory_Factory implements Provider<PathFactory> {
  @Override
  public PathFactory get() {
    return newInstance();
  }

  public static PathFactory_Factory create() {
    // The holder class is initialised on first access, so every create() call returns the same
    // provider object.
    return InstanceHolder.INSTANCE;
  }

  public static PathFactory newInstance() {
    return new PathFactory();
  }

  public static final class InstanceHolder {
    private static final PathFactory_Factory INSTANCE = new PathFactory_Factory();

    private InstanceHolder() {
    }
  }
}
