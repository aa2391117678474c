// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, not served
// here): the interface that permissionx 1.7.1's generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
