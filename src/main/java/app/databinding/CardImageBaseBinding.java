/*
 * Holds the card and image views shared by card layouts such as CardIllustrationBinding;
 * subclasses map the layout and pass both views in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardImageBaseBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final MaterialCardView cardView;

    public CardImageBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull com.google.android.material.card.MaterialCardView cardView, @NonNull androidx.appcompat.widget.AppCompatImageView imageView) {
        // A local field count of zero means this binding observes no LiveData or observable
        // fields.
        super(
                bindingComponent,
                root,
                0
        );
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
