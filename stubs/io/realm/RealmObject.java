package io.realm;

/** Stand-in for Realm's model base class (see Realm). */
public abstract class RealmObject implements RealmModel {
}
