/*
 * Declares the views of the main drawer screen as final fields for a subclass to fill. The
 * subclass passes the found views and the number of observed data fields on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;
import com.google.android.material.navigation.NavigationView;

/**
 * Base binding of activity_main: the drawer, its navigation view with the two policy buttons, and
 * the included app_bar_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The included layout has a binding of its own, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final ContainerBinding appBarMain;

  @NonNull
  public final UnderLineButtonView btnPrivacyPolicy;

  @NonNull
  public final UnderLineButtonView btnTermsConditions;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * _localFieldCount sizes the listener slots ViewDataBinding keeps for observed fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBinding appBarMain, UnderLineButtonView btnPrivacyPolicy,
      UnderLineButtonView btnTermsConditions, DrawerLayout drawerLayout, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsConditions = btnTermsConditions;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  /**
   * Shortcut for a binding with one observed local field; it forwards to the full constructor with
   * a count of 1.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, ContainerBinding appBarMain,
      UnderLineButtonView btnPrivacyPolicy, UnderLineButtonView btnTermsConditions,
      DrawerLayout drawerLayout, NavigationView navView) {
    this(_bindingComponent, _root, 1, appBarMain, btnPrivacyPolicy, btnTermsConditions, drawerLayout, navView);
  }
}
