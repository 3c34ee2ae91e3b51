/*
 * Sends JSON bodies by HTTP POST and computes HMAC-SHA256 hex digests. post opens a connection
 * through openConnection with fixed timeouts, writes the body and drains the response. It returns
 * an HttpResponse carrying the status code. Error statuses of 400 or more come back as a response
 * rather than as an exception.
 */
package datareport;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import http.HttpResponse;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HttpClient {
	public static String hmacSha256(String key, String message) throws NoSuchAlgorithmException, InvalidKeyException {
		// getBytes() uses the default charset rather than an explicit one.
		byte[] bytes = key.getBytes();
		byte[] bytes2 = message.getBytes();
		Mac instance = Mac.getInstance("HmacSHA256");
		instance.init(new SecretKeySpec(bytes, "HmacSHA256"));
		byte[] doFinal = instance.doFinal(bytes2);
		StringBuilder sb = new StringBuilder(doFinal.length * 2);
		// Each of the 32 MAC bytes becomes two lowercase hex digits, 64 characters in all; a byte
		// of -1 is formatted as ff.
		for (byte b : doFinal) {
			sb.append(String.format(Locale.US, "%02x", b));
		}
		return sb.toString();
	}

	public static HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
		// Allows 10 s to connect and 15 s per read before a SocketTimeoutException.
		httpURLConnection.setConnectTimeout(10000);
		httpURLConnection.setReadTimeout(15000);
		httpURLConnection.setDoInput(true);
		return httpURLConnection;
	}

	public HttpResponse post(String body, String url) throws IOException {
		HttpResponse httpResponse = new HttpResponse();
		HttpURLConnection connection = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			try {
				connection = openConnection(url);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setDoOutput(true);
				DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
				// kept until closed so that a failed write is cleaned up below
				outputStream = dataOutputStream;
				dataOutputStream.write(body.getBytes("UTF-8"));
				dataOutputStream.flush();
				dataOutputStream.close();
				outputStream = null;
				inputStream = connection.getInputStream();
				// The body is read fully and discarded; only the status code is kept.
				new String(StreamUtils.readBytes(inputStream), Charset.forName("UTF-8"));
				httpResponse.statusCode = connection.getResponseCode();
				inputStream.close();
				// already closed, only the connection is left to release
				inputStream = null;
				return httpResponse;
			} catch (IOException e) {
				// HttpURLConnection throws from getInputStream for error statuses, so this branch
				// reads the code. A code of 400 or above is logged and returned; a lower code or
				// no connection rethrows, and so does a failing getResponseCode.
				if (connection == null || (httpResponse.statusCode = connection.getResponseCode()) < 400) {
					throw e;
				}
				com.google.android.play.core.appupdate.d_2.m0(4, "HttpClient",
						"Failed post to Reporter. StatusCode: " + httpResponse.statusCode);
				return httpResponse;
			} catch (Exception e) {
				e.printStackTrace();
				return httpResponse;
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			// A stream is still non-null here only when an exception skipped its close above.
			if (outputStream != null) {
				outputStream.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
}
