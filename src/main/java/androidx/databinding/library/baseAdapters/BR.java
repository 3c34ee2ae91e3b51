/*
 * Field id 0, _all, stands for a change to every property.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
  public static final int _all = 0;
}
