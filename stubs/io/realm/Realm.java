/*
 * Stand-in for the Realm database (io.realm), whose native libraries don't load on the JVM that
 * runs this app under Robolectric. Written from the app's own calls, with only the members they
 * use: one store shared by every instance, kept in memory and written on each commit to a file in
 * the app's files directory, which init reads back.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Realm {

    private static File file;
    private static RealmConfiguration defaultConfiguration;
    /** Why the stored file could not be read, until the configuration decides what to do. */
    private static Exception unreadableFile;
    private static HashMap<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
    /** The store as it was when the open transaction began; null outside a transaction. */
    private static byte[] beforeTransaction;
    static final List<RealmResults<?>> observed = new ArrayList<>();

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        tables = new HashMap<>();
        beforeTransaction = null;
        unreadableFile = null;
        observed.clear();
        if (file.exists()) {
            try {
                tables = read(Files.readAllBytes(file.toPath()));
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                unreadableFile = e;
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Makes a new Realm over one static store on each call, unlike Realm, which caches instances
     * per thread.
     */
    public static Realm getDefaultInstance() {
        if (unreadableFile != null) {
            if (!defaultConfiguration.deleteRealmIfMigrationNeeded) {
                throw new IllegalStateException("Migration is needed", unreadableFile);
            }
            file.delete();
            unreadableFile = null;
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * A nested begin just retakes the snapshot here; Realm throws IllegalStateException.
     */
    public void beginTransaction() {
        beforeTransaction = write(tables);
    }

    /**
     * Commits with no open transaction too, unlike Realm, which throws.
     */
    public void commitTransaction() {
        byte[] store = write(tables);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        beforeTransaction = null;
        for (RealmResults<?> results : new ArrayList<>(observed)) {
            results.notifyListeners();
        }
    }

    public void cancelTransaction() {
        try {
            tables = read(beforeTransaction);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        beforeTransaction = null;
    }

    public boolean isInTransaction() {
        return beforeTransaction != null;
    }

    /** Each object of the JSON array becomes a new row, its keys naming the model's fields. */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream in) throws IOException {
        // No write transaction is required here; Realm throws IllegalStateException outside one.
        try {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                E row = clazz.getDeclaredConstructor().newInstance();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    field(clazz, key).set(row, json.get(key));
                }
                table(clazz).add(row);
            }
        } catch (JSONException | ReflectiveOperationException | IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /** Replaces the row with the same primary key, or adds the object as a new row. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Stores and returns the passed object itself, not a managed copy as Realm does. It also
        // adds the object when the class has no primary key, where Realm throws.
        List<RealmObject> table = table(object.getClass());
        for (Field key : object.getClass().getDeclaredFields()) {
            if (key.isAnnotationPresent(PrimaryKey.class)) {
                for (int i = 0; i < table.size(); i++) {
                    if (Objects.equals(value(table.get(i), key.getName()), value(object, key.getName()))) {
                        table.set(i, object);
                        return object;
                    }
                }
            }
        }
        table.add(object);
        return object;
    }

    /**
     * Does nothing, unlike Realm, which releases the instance and fails later calls on it.
     */
    public void close() { }

    static List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Object value(Object row, String name) {
        try {
            return field(row.getClass(), name).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static byte[] write(HashMap<Class<?>, ArrayList<RealmObject>> store) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static HashMap<Class<?>, ArrayList<RealmObject>> read(byte[] store) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(store))) {
            return (HashMap<Class<?>, ArrayList<RealmObject>>) in.readObject();
        }
    }
}
