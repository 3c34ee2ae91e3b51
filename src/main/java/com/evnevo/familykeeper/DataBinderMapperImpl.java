/*
 * Maps layout resource ids, view tags and binding-variable ids for the data binding runtime. A
 * static table turns each of thirteen layout ids into a table id from 1 to 13. getDataBinder
 * switches on that id, checks the root view's tag and builds the binding class paired with that
 * layout. getLayoutId runs the other way, from tag string to layout id, through a map filled on
 * first use whose keys must match the tag strings tested in the switch. convertBrIdToString turns
 * binding-variable ids into names, and lookups outside these tables can be tried in the dependency
 * mapper returned by collectDependencies.
 */
package com.evnevo.familykeeper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutRes;

import app.databinding2.ActivityLorneFenBinding;
import app.databinding2.ActivitySyncTimeBinding;
import app.databinding2.BaseWhiteToolbarBinding;
import app.databinding2.CustomConfirmationSnackbarBinding;
import app.databinding2.CustomErrorEditTextBinding;
import app.databinding2.CustomErrorPasswordEditTextViewBinding;
import app.databinding2.SnackbarLayoutBinding;
import app.databinding2.CustomTrialViewBinding;
import app.databinding2.FragmentDialogWarningBinding;
import app.databinding2.LanguageBinding;
import app.databinding2.BlockingSpinnerBinding;
import app.databinding2.CardBinding;
import app.databinding2.PasswordFieldBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Table ids start at 1 because SparseIntArray.get returns 0 for a missing key, so
     * getDataBinder can read 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYQADEVICE = 1;
    private static final int LAYOUT_ACTIVITYSYNCTIME = 2;
    private static final int LAYOUT_BASEWHITETOOLBAR = 3;
    private static final int LAYOUT_CUSTOMCONFIRMATIONSNACKBAR = 4;
    private static final int LAYOUT_CUSTOMERROREDITTEXTVIEW = 5;
    private static final int LAYOUT_CUSTOMERRORPASSWORDEDITTEXTVIEW = 6;
    private static final int LAYOUT_CUSTOMSNACKBAR = 7;
    private static final int LAYOUT_CUSTOMTRIALVIEW = 8;
    private static final int LAYOUT_FRAGMENTDIALOGWARNING = 9;
    private static final int LAYOUT_FRAGMENTLANGUAGEPICKER = 10;
    private static final int LAYOUT_LAYOUTLOADINGBLOCKING = 11;
    private static final int LAYOUT_LAYOUTWARNINGMESSAGE = 12;
    private static final int LAYOUT_SAFEPASSWORDVIEW = 13;

    /**
     * Keyed by layout resource id, with the table ids above as values, and sized for the thirteen
     * entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Adding a layout needs an entry here, a constant above, a case in getDataBinder and a tag
        // in InnerLayoutIdLookup, or one of the lookups will miss it.
        layoutIds.put(LayoutRes.activity_qa_device, LAYOUT_ACTIVITYQADEVICE);
        layoutIds.put(LayoutRes.activity_sync_time, LAYOUT_ACTIVITYSYNCTIME);
        layoutIds.put(LayoutRes.base_white_toolbar, LAYOUT_BASEWHITETOOLBAR);
        layoutIds.put(LayoutRes.custom_confirmation_snackbar, LAYOUT_CUSTOMCONFIRMATIONSNACKBAR);
        layoutIds.put(LayoutRes.custom_error_edittext_view, LAYOUT_CUSTOMERROREDITTEXTVIEW);
        layoutIds.put(LayoutRes.custom_error_password_edittext_view, LAYOUT_CUSTOMERRORPASSWORDEDITTEXTVIEW);
        layoutIds.put(LayoutRes.custom_snackbar, LAYOUT_CUSTOMSNACKBAR);
        layoutIds.put(LayoutRes.custom_trial_view, LAYOUT_CUSTOMTRIALVIEW);
        layoutIds.put(LayoutRes.fragment_dialog_warning, LAYOUT_FRAGMENTDIALOGWARNING);
        layoutIds.put(LayoutRes.fragment_language_picker, LAYOUT_FRAGMENTLANGUAGEPICKER);
        layoutIds.put(LayoutRes.layout_loading_blocking, LAYOUT_LAYOUTLOADINGBLOCKING);
        layoutIds.put(LayoutRes.layout_warning_message, LAYOUT_LAYOUTWARNINGMESSAGE);
        layoutIds.put(LayoutRes.safe_password_view, LAYOUT_SAFEPASSWORDVIEW);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns a single dependency, the library's base adapters mapper, so ids and layouts
        // outside this class's tables can be resolved there.
        List<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from layoutIds yields 0, so the method skips the switch and returns
        // null instead of throwing. For example, the id of custom_snackbar yields 7 and reaches
        // the LAYOUT_CUSTOMSNACKBAR case.
        int tableId = layoutIds.get(layoutId);
        if(tableId > 0) {
            // The tag is checked before the switch, so a known layout whose root has no tag fails
            // with RuntimeException rather than IllegalArgumentException.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(tableId) {
                case LAYOUT_ACTIVITYQADEVICE: {
                    // Each case accepts only the exact tag string for its layout, with the _0
                    // suffix, and these strings are also the keys in InnerLayoutIdLookup, so a
                    // change to one must be made in the other. Any other tag, including one with
                    // another suffix, throws IllegalArgumentException naming the layout and the
                    // tag received.
                    if("layout/activity_qa_device_0".equals(tag)) {
                        // The binding class built for each layout is fixed by this switch, not
                        // matched by name; here activity_qa_device yields ActivityLorneFenBinding.
                        return new ActivityLorneFenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qa_device is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSYNCTIME: {
                    if("layout/activity_sync_time_0".equals(tag)) {
                        return new ActivitySyncTimeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sync_time is invalid. Received: " + tag);
                }
                case LAYOUT_BASEWHITETOOLBAR: {
                    if("layout/base_white_toolbar_0".equals(tag)) {
                        return new BaseWhiteToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for base_white_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMCONFIRMATIONSNACKBAR: {
                    if("layout/custom_confirmation_snackbar_0".equals(tag)) {
                        return new CustomConfirmationSnackbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_confirmation_snackbar is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMERROREDITTEXTVIEW: {
                    if("layout/custom_error_edittext_view_0".equals(tag)) {
                        return new CustomErrorEditTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_error_edittext_view is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMERRORPASSWORDEDITTEXTVIEW: {
                    if("layout/custom_error_password_edittext_view_0".equals(tag)) {
                        return new CustomErrorPasswordEditTextViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_error_password_edittext_view is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMSNACKBAR: {
                    if("layout/custom_snackbar_0".equals(tag)) {
                        return new SnackbarLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_snackbar is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMTRIALVIEW: {
                    if("layout/custom_trial_view_0".equals(tag)) {
                        return new CustomTrialViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_trial_view is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDIALOGWARNING: {
                    if("layout/fragment_dialog_warning_0".equals(tag)) {
                        return new FragmentDialogWarningBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_warning is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLANGUAGEPICKER: {
                    if("layout/fragment_language_picker_0".equals(tag)) {
                        return new LanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_language_picker is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTLOADINGBLOCKING: {
                    if("layout/layout_loading_blocking_0".equals(tag)) {
                        return new BlockingSpinnerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_loading_blocking is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTWARNINGMESSAGE: {
                    if("layout/layout_warning_message_0".equals(tag)) {
                        return new CardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_warning_message is invalid. Received: " + tag);
                }
                case LAYOUT_SAFEPASSWORDVIEW: {
                    if("layout/safe_password_view_0".equals(tag)) {
                        return new PasswordFieldBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for safe_password_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from layoutIds, since every case inside the switch
        // either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read on an
        // empty array.
        if(views.length == 0) {
            return null;
        }
        int tableId = layoutIds.get(layoutId);
        // For a known layout only the first view's tag is checked, and a missing tag throws; every
        // other path ends in null, so this overload never returns a binding.
        if(tableId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so ids outside 0 to 24 come back as
    // null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. An unknown tag also gives 0, because the null Integer from the
    // map is caught before unboxing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds binding-variable names for ids 0 to 24, with 0 mapped to _all. Being a nested class, its
   * static block runs only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "configuration");
      sKeys.put(3, "detectedWord");
      sKeys.put(4, "duration");
      sKeys.put(5, "expanded");
      sKeys.put(6, "fromHour");
      sKeys.put(7, "fromMinute");
      sKeys.put(8, "generalScreenTime");
      sKeys.put(9, "hour");
      sKeys.put(10, "label");
      sKeys.put(11, "message");
      sKeys.put(12, "minute");
      sKeys.put(13, "schedule");
      sKeys.put(14, "scheduledTime");
      sKeys.put(15, "second");
      sKeys.put(16, "section");
      sKeys.put(17, "selected");
      sKeys.put(18, "specificDays");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "toHour");
      sKeys.put(21, "toMinute");
      sKeys.put(22, "userInfo");
      sKeys.put(23, "validationMessage");
      sKeys.put(24, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout ids, the inverse of the tags tested in getDataBinder; its map is
   * filled on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_qa_device_0", LayoutRes.activity_qa_device);
      sKeys.put("layout/activity_sync_time_0", LayoutRes.activity_sync_time);
      sKeys.put("layout/base_white_toolbar_0", LayoutRes.base_white_toolbar);
      sKeys.put("layout/custom_confirmation_snackbar_0", LayoutRes.custom_confirmation_snackbar);
      sKeys.put("layout/custom_error_edittext_view_0", LayoutRes.custom_error_edittext_view);
      sKeys.put("layout/custom_error_password_edittext_view_0", LayoutRes.custom_error_password_edittext_view);
      sKeys.put("layout/custom_snackbar_0", LayoutRes.custom_snackbar);
      sKeys.put("layout/custom_trial_view_0", LayoutRes.custom_trial_view);
      sKeys.put("layout/fragment_dialog_warning_0", LayoutRes.fragment_dialog_warning);
      sKeys.put("layout/fragment_language_picker_0", LayoutRes.fragment_language_picker);
      sKeys.put("layout/layout_loading_blocking_0", LayoutRes.layout_loading_blocking);
      sKeys.put("layout/layout_warning_message_0", LayoutRes.layout_warning_message);
      sKeys.put("layout/safe_password_view_0", LayoutRes.safe_password_view);
    }
  }
}
