/*
 * A Runnable that posts one prebuilt JSON body to an endpoint with a new HttpClient. It logs
 * IOExceptions under the DataReporter tag and ignores the returned status.
 */
package datareport;

import java.io.IOException;

public final class ReportUploadTask implements Runnable {
	public final String body;
	public final String endpoint;

	public ReportUploadTask(String body, String endpoint) {
		this.body = body;
		this.endpoint = endpoint;
	}

	@Override // java.lang.Runnable
	public final void run() {
		try {
			new HttpClient().post(body, endpoint);
		} catch (IOException e) {
			com.google.android.play.core.appupdate.d_2.m0(4, "DataReporter", e.toString());
		}
	}
}
