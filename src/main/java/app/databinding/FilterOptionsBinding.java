/*
 * Holds the views for a filter screen. It has two content layouts, each with its own RecyclerView,
 * a radio group with a selected radio button, back and close buttons, an icon, and a confirm
 * button beside a loading variant. It observes no local fields and declares no variables. The
 * constructor only stores views, and the static inflate builds the binding for the
 * bs_offensive_content_filter layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class FilterOptionsBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;

    public final MaterialButton confirmButton;

    public final AppCompatImageButton closeButton;

    public final ConstraintLayout firstLayout;

    public final AppCompatImageView iconView;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final LoadingMaterialButton loadingButton;

    public final ConstraintLayout secondLayout;

    public final MaterialRadioButton selectedRadio;

    public final RadioGroup optionsGroup;

    public static final int sNoIndex = 0;

    /**
     * Field names differ from parameter names. apply is stored as confirmButton, loadingApply as
     * loadingButton, contentMainLayout as firstLayout, contentSubmenuLayout as secondLayout,
     * backBtn as backButton, cancelBtn as closeButton, rvMain as firstList and rvSubmenu as
     * secondList.
     */
    public FilterOptionsBinding(Object bindingComponent, View root, MaterialButton apply, LoadingMaterialButton loadingApply, ConstraintLayout contentMainLayout, ConstraintLayout contentSubmenuLayout, AppCompatImageButton backBtn, AppCompatImageButton cancelBtn, AppCompatImageView icon, MaterialRadioButton radio, RadioGroup rgOptions, RecyclerView rvMain, RecyclerView rvSubmenu) {
        super(bindingComponent, root, 0);
        this.confirmButton = apply;
        this.loadingButton = loadingApply;
        this.firstLayout = contentMainLayout;
        this.secondLayout = contentSubmenuLayout;
        this.backButton = backBtn;
        this.closeButton = cancelBtn;
        this.iconView = icon;
        this.selectedRadio = radio;
        this.optionsGroup = rgOptions;
        this.firstList = rvMain;
        this.secondList = rvSubmenu;
    }

    @androidx.annotation.NonNull
    public static FilterOptionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding generated for the layout, and the return
        // type casts it to this class. When attachToRoot is true the inflated view is added to
        // root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_offensive_content_filter, root, attachToRoot);
    }
}
