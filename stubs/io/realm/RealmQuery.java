/*
 * Stand-in for Realm's queries (io.realm): conditions on a model's fields, read at each call so
 * that results follow later changes.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Filters the stored rows of one model class by field conditions, all of which must hold, and
 * re-reads the table on every call.
 */
public class RealmQuery<E extends RealmObject> {

    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        conditions.add(row -> Objects.equals(Realm.value(row, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        conditions.add(row -> !Objects.equals(Realm.value(row, field), value));
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public long count() {
        return rows().size();
    }

    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : Realm.table(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }
}
