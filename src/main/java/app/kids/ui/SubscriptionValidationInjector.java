/*
 * Declares how a component injects members into a SubscriptionDoneDialog.
 */
package app.kids.ui;

public interface SubscriptionValidationInjector {
  void inject(SubscriptionDoneDialog fragment);
}
