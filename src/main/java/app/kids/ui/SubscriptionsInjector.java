package app.kids.ui;

import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment;

/**
 * Member-injection entry point for SubscriptionsFragment, cast from the generated component.
 */
public interface SubscriptionsInjector {
  void inject(SubscriptionsFragment fragment);
}
