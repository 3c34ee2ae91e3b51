/*
 * Implements several unrelated interfaces, each method casting the shared value field to the one
 * type it expects; calling a method on a holder built with a different value throws
 * ClassCastException. Constructors set the type tag: 10 for the sized ArrayList, 2 for Resources,
 * 5 for a LocationSettingsResult, and the (int, int) constructor picks an AtomicInteger,
 * LinkedHashMap or JSONObject by its first argument. getInstance keeps one lazily created holder
 * whose value is the given Context and whose type is 0.
 */
package datareport;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import network.NetworkEventSink;
import network.EventTransport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.AnalyticsLogger;
import callback.CallbackQueue;
import callback.QueuedCallback;
import callback.ResultCallback;
import eventlog.BundleEventListener;
import load.FileEncoder;
import load.LoadOptions;
import pool.BufferPool;
import recaptcha.RecaptchaClient;
import resource.ResourceHandle;

import org.json.JSONObject;

import drawable.DrawableResourceWrapper;
import transcode.ResourceConverter;

/**
 * Multi-purpose holder; what {@code value} holds depends on {@code type}.
 */
public class ValueHolder implements FileEncoder, ResourceConverter, EventTransport, Continuation, BundleEventListener {

    public static ValueHolder instance;
    public final int type;
    public final Object value;

    /**
     * Synchronized so only one holder is created; the first context is kept as passed and later
     * ones are ignored.
     */
    public static synchronized ValueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ValueHolder(context, 0);
        }
        return instance;
    }

    public ValueHolder(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public final String toString() {
        // Only type 11 has a custom form, built from the string value with '<' and '>'; every
        // other type falls back to Object.toString.
        int i = this.type;
        Object obj = this.value;
        switch (i) {
            case 11:
                return android.support.v4.media.b_2.f(new StringBuilder("<"), (String) obj, '>');
            default:
                return super.toString();
        }
    }

    public ValueHolder(int i) {
        // The int is only the initial capacity; the list starts empty, and it is the value addItem
        // and spreadAll need.
        this.type = 10;
        this.value = new ArrayList(i);
    }

    public ValueHolder(int i, int i2) {
        this.type = i;
        // The second argument is unused; the first becomes the type and picks the value, with 9
        // giving an AtomicInteger, 12 a LinkedHashMap and anything else a JSONObject.
        switch (i) {
            case 9:
                this.value = new AtomicInteger();
                break;
            case 12:
                this.value = new LinkedHashMap();
                break;
            default:
                this.value = new JSONObject();
                break;
        }
    }

    public final void addItem(Object obj) {
        ((ArrayList) this.value).add(obj);
    }

    // Adds the elements of an array, collection, iterable or iterator.
    public final void spreadAll(Object elements) {
        // Null returns before the cast, so it is a no-op on any holder.
        if (elements == null) {
            return;
        }
        ArrayList arrayList = (ArrayList) this.value;
        if (elements instanceof Object[]) {
            Object[] objArr = (Object[]) elements;
            if (objArr.length > 0) {
                // Capacity grows once up front, so a large array is added without repeated
                // resizing.
                arrayList.ensureCapacity(arrayList.size() + objArr.length);
                Collections.addAll(arrayList, objArr);
            }
        } else if (elements instanceof Collection) {
            // Collections are tested before Iterable because every Collection is also Iterable;
            // this branch uses the bulk addAll.
            arrayList.addAll((Collection) elements);
            return;
        } else if (elements instanceof Iterable) {
            for (Object obj : (Iterable) elements) {
                arrayList.add(obj);
            }
        } else if (elements instanceof Iterator) {
            Iterator it = (Iterator) elements;
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
        } else {
            // Other objects, such as maps or single values, are rejected instead of being added as
            // one element.
            throw new UnsupportedOperationException("Don't know how to spread ".concat(elements.getClass().toString()));
        }
    }

    public ValueHolder(LocationSettingsResult value) {
        this.type = 5;
        this.value = value;
    }

    @Override
    public final ResourceHandle wrapResource(ResourceHandle resourceHandle, LoadOptions loadOptions) {
        Resources resources = (Resources) this.value;
        // A null handle yields null; otherwise it is wrapped with the Resources held as value.
        if (resourceHandle == null) {
            return null;
        }
        return new DrawableResourceWrapper(resources, resourceHandle);
    }

    @Override
    public final boolean writeStreamToFile(Object obj, File file, LoadOptions imageFileSaveOptions) {
        InputStream inputStream = (InputStream) obj;
        BufferPool arrayPool = (BufferPool) this.value;
        // Borrows a 64 KB buffer from the pool held as value; finally returns it whether or not
        // copying succeeded.
        byte[] bArr = (byte[]) arrayPool.acquire(byte[].class, 65536);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1, writing only the bytes read, e.g. a last read of
                // 100 writes 100 of the 65536.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing here lets a close failure count as failure; the second close in finally
            // swallows its exception.
            outputStream.close();
            z = true;
        } catch (IOException unused) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            arrayPool.put(bArr);
        }
        // True only when every read, write and the first close succeeded; any IOException gives
        // false.
        return z;
    }

    @Override
    public final void logEvent(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((NetworkEventSink) this.value).onResponse(str, i, th, bArr, map);
    }

    public ValueHolder(Resources resources) {
        this.type = 2;
        this.value = resources;
    }

    public final NetworkInfo getActiveNetworkInfo() {
        // The value must be a Context; the result is null when no network is active.
        return ((ConnectivityManager) ((Context) this.value).getSystemService("connectivity")).getActiveNetworkInfo();
    }

    @Override
    public final void logAnalyticsEvent(Bundle bundle) {
        ((AnalyticsLogger) this.value).logEvent("clx", "_ae", bundle);
    }

    /**
     * Stores the new callback, runs each queued callback in order, then empties the queue and
     * clears pending.
     */
    public final void clearCallbacks(ResultCallback resultCallback) {
        CallbackQueue callbackQueue = (CallbackQueue) this.value;
        callbackQueue.callback = resultCallback;
        Iterator<QueuedCallback> it = callbackQueue.queue.iterator();
        while (it.hasNext()) {
            QueuedCallback queuedCallback = it.next();
            resultCallback = callbackQueue.callback;
            queuedCallback.invoke();
        }
        callbackQueue.queue.clear();
        callbackQueue.pending = null;
    }

    @Override
    public final Object then(Task task) {
        RecaptchaClient recaptchaClient = (RecaptchaClient) value;
        // On success the task's string result is passed to callWithToken.
        if (task.isSuccessful()) {
            return recaptchaClient.callWithToken((String) task.getResult());
        }
        Throwable exception = task.getException();
        com.google.android.gms.common.internal.m_2.i(exception);
        Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
        // On failure the message is logged and a fixed placeholder token is passed instead, so the
        // chain continues rather than failing.
        return recaptchaClient.callWithToken("NO_RECAPTCHA");
    }
}
