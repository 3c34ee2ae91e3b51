package parent.webprotection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * A binding's static inflate(inflater, parent, attachToRoot), as a feature card passes it to its
 * base.
 */
typealias BindingInflater = (LayoutInflater, ViewGroup?, Boolean) -> ViewDataBinding
