/*
 * Holds a FirebaseRemoteConfig that must be assigned before it is read.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class RemoteConfigHolder {
  lateinit var remoteConfig: FirebaseRemoteConfig
}
