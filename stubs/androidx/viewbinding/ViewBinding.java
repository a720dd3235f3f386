// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which no Maven
// registry serves: the interface every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
