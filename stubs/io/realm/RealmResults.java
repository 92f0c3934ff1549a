/*
 * Stand-in for Realm's live results (io.realm): a list that runs its query again at each read,
 * and tells its listeners after each commit.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    /** Like Realm's, an index out of range throws ArrayIndexOutOfBoundsException. */
    @Override
    public E get(int index) {
        List<E> rows = query.rows();
        if (index < 0 || index >= rows.size()) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return rows.get(index);
    }

    @Override
    public int size() {
        return query.rows().size();
    }

    /** The highest value of the field, or null when there are no rows. */
    public Number max(String field) {
        Number max = null;
        for (E row : query.rows()) {
            Number value = (Number) Realm.value(row, field);
            // A null field value throws NullPointerException here, unlike Realm's max, which skips
            // nulls.
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    public boolean deleteAllFromRealm() {
        return Realm.table(query.clazz).removeAll(query.rows());
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is accepted here, unlike Realm, which throws IllegalArgumentException.
        listeners.add(listener);
        Realm.observed.add(this);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
