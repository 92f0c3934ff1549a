/*
 * Stand-in for Realm's change listener (io.realm), called after each commit.
 */
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
