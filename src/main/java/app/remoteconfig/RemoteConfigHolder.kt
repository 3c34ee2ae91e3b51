package app.remoteconfig

import ub.e_2

abstract class RemoteConfigHolder {
  /**
   * Must be assigned before the first read, or lateinit throws.
   */
  lateinit var firebaseRemoteConfig: e_2
}
