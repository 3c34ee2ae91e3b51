/*
 * Turns database cursors, JSON readers, boolean flags, device features and component lookups into
 * results for many callback interfaces, with the constructor's kind choosing the branch each
 * shared method runs. In apply, kinds 8 and 9 rethrow a timeout, kind 10 builds one object per
 * cursor row, kind 11 joins row blobs, and any other kind encodes its input to bytes. In c, kind
 * 16 reads a thread-like JSON object with required fields. In f, a true flag triggers feature
 * setup or collects report files. The instance holds no state besides kind, so calls need no
 * order.
 */
package app.dispatch

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import app.ui.handlers.m_2
import app.ui.handlers.o0_2
import app.ui.handlers.p0_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.t_2
import com.smartlook.android.core.video.util.CodecUtil
import com.smartlook.c8_2
import com.facebook.login.widget.LoginButton
import g6.e_2
import g6.h_2
import h5.c_2
import j6.j_2
import j6.s_2
import login.g0_2
import login.i_2
import login.p_2
import m4.l_2
import n0.g_2
import na.d_2
import org.json.JSONArray
import q6.q_2
import tb.f_2
import va.c0_2
import va.r_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback.
 */
class DispatchHandler(@JvmField val kind: Int) : d_2<Any>, m_2.a_2, androidx.activity.result.a_2<i_2.a_2?>, h_2,
  q_2.a_2<Any?, Any?>, f_2.a_2<Context>, mb.a_2.a_3<Any?>, wa.a_2.a_3<Any>, Continuation<Any?, Any?>,
  e_2<Any?, Any?>, SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2.a_2?, Any?>, g_2, c8_2.b_2 {
  override fun a(): String = CodecUtil.n()

  override fun apply(p0: Any?): Any? {
    // Kinds 8 and 9 never return: they wrap the incoming throwable as the cause of a
    // SynchronizationException.
    when (kind) {
      8 -> {
        val cause = p0 as Throwable
        q_2.i
        throw SynchronizationException("Timed out while trying to open db.", cause)
      }
      9 -> {
        val cause = p0 as Throwable
        q_2.i
        throw SynchronizationException("Timed out while trying to acquire the lock.", cause)
      }
      10 -> {
        // One entry per row: name, priority and optional Base64-encoded extras
        val cursor = p0 as Cursor
        q_2.i
        val contexts = ArrayList<Any?>()
        while (cursor.moveToNext()) {
          // Columns 1 to 3 hold the name, an int mapped through t6.a_2.b, and the extras; column 0
          // is not read.
          val builder: j_2.a_2 = s_2.a()
          builder.b(cursor.getString(1))
          builder.c(t6.a_2.b(cursor.getInt(2)))
          val extras = cursor.getString(3)
          // Flag 0 is Base64.DEFAULT; a null column leaves the extras null rather than an empty
          // array.
          builder.b = if (extras == null) null else Base64.decode(extras, 0)
          contexts.add(builder.a())
        }
        return contexts
      }
      11 -> {
        // Joins the blobs of all rows into one array
        val cursor = p0 as Cursor
        q_2.i
        val chunks = ArrayList<ByteArray>()
        var total = 0
        while (cursor.moveToNext()) {
          val blob = cursor.getBlob(0)
          chunks.add(blob)
          total += blob.size
        }
        // The first pass only sums sizes so the result is allocated once. For example, blobs of 3
        // and 5 bytes give an 8-byte array, with the second copied at offset 3. An empty cursor
        // gives a zero-length array.
        val bytes = ByteArray(total)
        var offset = 0
        for (index in 0 until chunks.size) {
          val chunk = chunks[index]
          System.arraycopy(chunk, 0, bytes, offset, chunk.size)
          offset += chunk.size
        }
        return bytes
      }
      else -> {
        val supplier = p0 as sb.b_2
        val protoEncoder = t_2.a
        val baos = ByteArrayOutputStream()
        // An IOException is swallowed, so the caller gets whatever bytes were written before the
        // failure, possibly none.
        try {
          protoEncoder.a(supplier, baos)
        } catch (ignored: IOException) {
        }
        return baos.toByteArray()
      }
    }
  }

  override fun b(p0: i_2.a_2?) {
    LoginButton.A
  }

  @Throws(IOException::class)
  override fun c(reader: JsonReader): Any {
    if (kind == 15) {
      return wa.a_2.b(reader)
    }
    // Every kind other than 15 and 16 falls through to wa.a_2.a.
    if (kind != 16) {
      return wa.a_2.a(reader)
    }
    wa.a_2.a
    reader.beginObject()
    var name: String? = null
    var importance: Int? = null
    var frames: c0_2? = null
    // Unknown keys are skipped so extra fields do not break parsing, while a null name throws at
    // once.
    while (reader.hasNext()) {
      when (reader.nextName()) {
        "frames" -> frames = wa.a_2.d(reader, n0.b_2(15))
        "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
        "importance" -> importance = reader.nextInt()
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    // Missing field names are appended in order. For example, if only frames was present the text
    // is " name importance", and the exception reads "Missing required properties: name
    // importance".
    var str = if (name == null) " name" else ""
    if (importance == null) { str = str + " importance" }
    if (frames == null) { str = android.support.v4.media.b_2.d(str, " frames") }
    if (str.isEmpty()) {
      return r_2(name, importance!!.toInt(), frames)
    }
    throw IllegalStateException("Missing required properties:" + str)
  }

  override fun d(p0: mb.b_2<Any?>) {
  }

  override fun e(ctx: Context): String {
    // The first matching feature wins, so a device reporting both television and watch yields
    // "tv". The embedded check runs only on API 26 and above, and "" is returned when nothing
    // matches.
    return when {
      ctx.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
      ctx.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
      ctx.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
      android.os.Build.VERSION.SDK_INT >= 26 && ctx.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
      else -> ""
    }
  }
  override fun f(p0: Boolean) {
    when (kind) {
      0 -> {
        p_2.a
        if (p0) {
          m4.m_2.a
          // The work runs only when g5.a_2.b returns false for the class, and any throwable is
          // handed to g5.a_2.a instead of propagating.
          if (!g5.a_2.b(m4.m_2::class.java)) {
            try {
              b5.q_2.f.add(l_2())
              b5.q_2.c()
            } catch (th: Throwable) {
              g5.a_2.a(m4.m_2::class.java, th)
            }
          }
        }
      }
      1 -> if (p0) {
        p_2.p = true
      } else {
        p_2.a
      }
      2 -> if (p0) {
        n4.a_2.a
        if (!g5.a_2.b(n4.a_2::class.java)) {
          try {
            // The inner catch covers a failure to schedule the task; the outer catch routes
            // anything else to g5.a_2.a.
            try {
              p_2.d().execute(m4.b_2(2))
            } catch (e: Exception) {
              p0_2.a
              p_2.a
            }
          } catch (th: Throwable) {
            g5.a_2.a(n4.a_2::class.java, th)
          }
        }
      }
      3 -> if (p0) {
        r4.a_2.a
        if (!g5.a_2.b(r4.a_2::class.java)) {
          try {
            r4.a_2.b = true
            r4.a_2.a.a()
          } catch (th: Throwable) {
            g5.a_2.a(r4.a_2::class.java, th)
          }
        }
      }
      else -> if (p0) {
        p_2.a
        if (g0_2.b() && !p0_2.y()) {
          val reportDir = kotlin.jvm.internal.j_2.f()
          // A null directory yields no files, so nothing is sent.
          val reportFiles: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(o0_2(2))
          val reports = ArrayList<h5.a_2>()
          for (reportFile in reportFiles) {
            val report = h5.a_2(reportFile)
            // Only reports whose b and c are both non-null are kept.
            if (report.b != null && report.c != null) {
              reports.add(report)
            }
          }
          zf.k_2.s0(reports, h5.b_2(0))
          val errorLogs = JSONArray()
          var index = 0
          // After sorting with h5.b_2(0), at most the first 1000 reports go into the JSON array.
          while (index < reports.size && index < 1000) {
            errorLogs.put(reports[index])
            index++
          }
          kotlin.jvm.internal.j_2.n("error_reports", errorLogs, c_2(reports, 0))
        }
      }
    }
  }

  override fun g(): Boolean {
    return true
  }
  override fun h(p0: Exception?) {
  }
  override fun then(p0: Task<Any?>): Any? {
    com.google.firebase.messaging.l_2.c
    // The task is ignored and -1 is always returned.
    return -1
  }
  override fun then(p0: com.google.firebase.remoteconfig.internal.b_2.a_2?): Task<Any?> {
    // Returns an already completed task whose result is null.
    return Tasks.forResult(null)
  }

  override fun a(p0: na.q_2): Any {
    if (kind == 0) {
      return AbtRegistrar.a(p0)
    }
    // Kind 0 uses AbtRegistrar, kind 1 returns the shared scheduled executor, and any other kind
    // uses FirebaseMessagingRegistrar.
    if (kind != 1) {
      return FirebaseMessagingRegistrar.a(p0)
    }
    return ExecutorsRegistrar.c.get() as ScheduledExecutorService
  }
}
