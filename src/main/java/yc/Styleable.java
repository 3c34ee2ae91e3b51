/*
 * Attribute arrays and index constants used to read custom view and fragment attributes from
 * resources.
 */
package yc;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

/**
 * Contains the constant value for styleable sets in the resources
 *
 */
public final class Styleable {

    /**
     * Each array holds a single attribute, so its index constant is 0 in a TypedArray obtained
     * with that array.
     */
    public static final int[] FeatureMelreRixFragment = {R.attr.offensiveRootClickable};
    public static final int FeatureMelreRixFragment_offensiveRootClickable = 0;

    public static final int[] FragmentMaps = {R.attr.scrollingEnabled};
    public static final int FragmentMaps_scrollingEnabled = 0;

    public static final int[] FragmentTrackLocation = {R.attr.rootClickable};
    public static final int FragmentTrackLocation_rootClickable = 0;

    public static final int[] RoundedBarChart = {R.attr.barRadius};
    public static final int RoundedBarChart_barRadius = 0;
}
