// Stand-in for androidx.viewbinding (not served by the registry): not the vendor's code; written from
// the committed *Binding classes, which implement this interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
