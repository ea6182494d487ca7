// Stands in for Realm's proxy interface generated for RealmPlaybackState by its annotation processor: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

public interface com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    String realmGet$channelId();
    void realmSet$channelId(String value);
    String realmGet$thumbnailUrl();
    void realmSet$thumbnailUrl(String value);
    int realmGet$duration();
    void realmSet$duration(int value);
    int realmGet$playbackState();
    void realmSet$playbackState(int value);
    int realmGet$repeatMode();
    void realmSet$repeatMode(int value);
    int realmGet$timing();
    void realmSet$timing(int value);
}
