/*
 * Lazily builds one preference store per delegate the first time the property is read from a
 * Context, then returns that same object on every later read. Creation uses double-checked locking
 * on a private lock with a volatile field, so concurrent first reads build the store only once.
 * The store is assembled from the application context, the serializer, the list the producer
 * returns for that context, and the options object.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.reflect.KProperty;

public final class PreferenceDelegate implements ReadOnlyDelegate {
    public volatile PreferenceStore cachedValue;
    public final String name;
    public final StoreSerializer serializer;
    public final ContextFunction producer;
    public final StoreOptions migrations;
    public final Object lock;

    public PreferenceDelegate(String name, StoreSerializer serializer, ContextFunction producer, StoreOptions migrations) {
        this.name = name;
        this.serializer = serializer;
        this.producer = producer;
        this.migrations = migrations;
        this.lock = new Object();
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Context context = (Context) thisRef;
        // Both arguments are null-checked through getClass, which throws NullPointerException.
        context.getClass();
        property.getClass();
        PreferenceStore cached = this.cachedValue;
        if (cached == null) {
            synchronized (this.lock) {
                // Checks again under the lock, because another thread may have built the store
                // between the unlocked read and taking the lock.
                if (this.cachedValue == null) {
                    Context applicationContext = context.getApplicationContext();
                    StoreSerializer storeSerializer = this.serializer;
                    ContextFunction migrationsProducer = this.producer;
                    applicationContext.getClass();
                    // The producer runs once per delegate, with the application context rather
                    // than the caller's. Its list becomes the only MigrationInitializer.
                    List migrationList = (List) migrationsProducer.invoke(applicationContext);
                    StoreOptions storeMigrations = this.migrations;
                    FileProducer fileProducer = new FileProducer(5, applicationContext, this);
                    migrationList.getClass();
                    Object registry = FileStorage.registry;
                    StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
                    FunctionAdapter pathProducer = new FunctionAdapter(fileProducer, 23);
                    SerializerSet preferencesSerializer = SerializerSet.PREFERENCES;
                    FileStorage storage = new FileStorage(fileSystem, preferencesSerializer, pathProducer);
                    List initializers = Patterns.listOf(new MigrationInitializer(migrationList, null, 4));
                    StoreImpl store = new StoreImpl(storage, initializers, storeSerializer, storeMigrations);
                    PreferenceStore inner = new PreferenceStore(store);
                    this.cachedValue = new PreferenceStore(inner);
                }
                cached = this.cachedValue;
                cached.getClass();
            }
        }
        return cached;
    }
}
