/*
 * Holds an Android Context in a single final field for passing around.
 */
package datareport;

import android.content.Context;

public final class ContextHolder {
	public final Context context;

	public ContextHolder(Context context) {
		this.context = context;
	}
}
