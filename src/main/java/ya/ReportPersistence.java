/*
 * Writes report events as UTF-8 text files per session and keeps each session's event count within
 * a limit read from settings. persistEvent encodes the event, numbers the file name from a counter
 * held by this instance, writes it through the file store, and then lists the session directory,
 * handing the surplus to b_2.d. listAllFiles collects files from three of the store's directories
 * in a fixed group order. writeFile is the text helper persistEvent writes through, and readFile
 * is its reading counterpart.
 */
package ya;

import ab.e_2;
import ab.h_2;

import android.util.Log;

import app.ui.handlers.o0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import m0.d_2;

import ta.i_2;

import va.l_2;

public final class ReportPersistence {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_COUNT = 15;
    public static final wa.a_2 ENCODERS = new wa.a_2();
    public static final d_2 FILE_COMPARATOR = new d_2(3);
    public static final o0_2 FILTER = new o0_2(6);
    /**
     * Shared by all calls on this instance. getAndIncrement gives each event a distinct number
     * even when calls overlap across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final b_2 fileStore;
    public final i_2 sessionSource;
    public final h_2 settings;

    public ReportPersistence(b_2 fileStore, e_2 settings, i_2 sessionSource) {
        this.fileStore = fileStore;
        this.settings = settings;
        this.sessionSource = sessionSource;
    }

    /**
     * Delete the files in the collection.
     * 
     * @param files
     *            The files to delete.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Reads 8192-byte chunks into memory and decodes once at the end, so a multi-byte UTF-8
     * character split across two chunks still decodes whole.
     */
    public static String readFile(File from) throws IOException {
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int n;
        try (FileInputStream input = new FileInputStream(from)) {
            while ((n = input.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
            return new String(bos.toByteArray(), UTF_8);
        }

    }

    public static void writeFile(File toFile, String contents) throws IOException {
        // The file is opened without append, so an existing file is replaced. Try-with-resources
        // closes the writer even when write throws.
        try (OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(toFile), UTF_8)) {
            os.write(contents);
        }
    }

    /**
     * Files from e and f are merged and sorted together. Files from d are sorted on their own and
     * appended, so they always come after the others, whatever the comparator decides.
     */
    public final ArrayList listAllFiles() {
        final ArrayList sessions = new ArrayList();
        final b_2 fs = this.fileStore;
        sessions.addAll(b_2.e(fs.e.listFiles()));
        sessions.addAll(b_2.e(fs.f.listFiles()));
        Collections.sort(sessions, FILE_COMPARATOR);
        final List<File> allReportFiles = b_2.e(fs.d.listFiles());
        Collections.sort(allReportFiles, FILE_COMPARATOR);
        sessions.addAll(allReportFiles);
        return sessions;
    }

    public final void persistEvent(l_2 event, String sessionId, boolean errorFlag) {
        final b_2 fileStore = this.fileStore;
        // The per-session limit is read from settings on every call, so a changed setting applies
        // from the next event.
        final int maxFiles = ((e_2) settings).b().a.a;
        final hb.d_2 encoder = wa.a_2.a;
        StringWriter strWriter = new StringWriter();
        try {
            encoder.a(strWriter, event);
        } catch (IOException e) {
        }
        String eventStr = strWriter.toString();
        int eventNumber = this.eventCounter.getAndIncrement();
        String priority = errorFlag ? "_" : "";
        // Counter 42 is formatted as 0000000042. The fixed ten-digit width keeps string order the
        // same as numeric order; an error event adds the "_" part.
        final String fileName = a4.e_2.h("event",
                String.format(Locale.US, "%010d", eventNumber), priority);

        try {
            writeFile(fileStore.b(sessionId, fileName), eventStr);
        } catch (IOException e) {
            // A failed write is only logged. Pruning below still runs for the session.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        final o0_2 EVENT_FILTER = new o0_2(5);
        final File sessionDir = new File(fileStore.c, sessionId);
        // Creating the directory first keeps listFiles from returning null when the session has no
        // directory yet.
        sessionDir.mkdirs();
        List<File> eventFiles = b_2.e(sessionDir.listFiles(EVENT_FILTER));
        Collections.sort(eventFiles, new h5.b_2(2));

        // The count drops by one per b_2.d call, and the loop returns once the count is within the
        // limit. With a limit of 8 and 10 files, the first two in sorted order go to b_2.d.
        int fileCount = eventFiles.size();
        for (File eventFile : eventFiles) {
            if (fileCount <= maxFiles) {
                return;
            }
            b_2.d(eventFile);
            fileCount--;
        }
    }
}
