/*
 * Stand-in for Realm's model base class (io.realm). Rows are serialized into the stand-in's file,
 * so a model whose fields change no longer reads back and counts as needing a migration.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    public final void deleteFromRealm() {
        Realm.table(getClass()).remove(this);
    }
}
