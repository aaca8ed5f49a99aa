package io.realm;

/** Stand-in for Realm's model marker (see Realm). */
public interface RealmModel {
}
