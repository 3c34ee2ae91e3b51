/*
 * Keeps one process-wide registry, built from the application context, that creates a DataReporter
 * per auth key on first request and returns the same instance afterwards. Each client receives the
 * stored context, and the registry also obtains the ReporterConfig singleton and a ContextHolder
 * at construction.
 */
package datareport;

import android.content.Context;

import java.util.HashMap;

/**
 * A registry of DataReporter instances, one per auth string.
 */
public final class ClientRegistry {
    public final HashMap clients = new HashMap();
    public static ClientRegistry instance;
    public final Context context;
    public final ReporterConfig storage;
    public final ContextHolder queue;

    public static synchronized ClientRegistry getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("`context` should be valid Context object");
        } else {
            if (instance == null) {
                // Only the first caller's context is used, reduced to its application context;
                // later calls return the existing instance whatever context they pass.
                context = context.getApplicationContext();
                instance = new ClientRegistry(context);
            }

            return instance;
        }
    }

    public ClientRegistry(Context context) {
        this.context = context;
        this.storage = ReporterConfig.getInstance(context);
        this.queue = new ContextHolder(context);
    }

    public final DataReporter getClient(String auth) {
        if (auth == null) {
            throw new IllegalArgumentException("`auth` should be valid String");
        } else {
            // Locking the map makes the lookup and insert one step, so concurrent calls with the
            // same auth share one client.
            synchronized (this.clients) {
                DataReporter client;
                if (this.clients.containsKey(auth)) {
                    client = (DataReporter)this.clients.get(auth);
                } else {
                    client = new DataReporter(this.context, auth);
                    this.clients.put(auth, client);
                }

                return client;
            }
        }
    }
}
