/*
 * Connects the kid-activities screen to Hilt. It sets the activity_kid_activities layout,
 * registers a KidActivitiesInjectListener for the first available context, and lazily holds the
 * per-activity component manager that the listener injects through. Hilt's ViewModel factory is
 * layered over the inherited one.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class KidActivitiesActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager {

    /**
     * Stays null until generatedComponent first runs; volatile makes the finished manager visible
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public KidActivitiesActivityBase() {
        super(R.layout.activity_kid_activities);
        // Construction throws ClassCastException unless the concrete activity is a
        // KidActivitiesActivity; the listener is registered before any context exists so it fires
        // on the first one.
        addOnContextAvailableListener(new KidActivitiesInjectListener((KidActivitiesActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
