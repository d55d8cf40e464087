// Stand-in for androidx.viewbinding's ViewBinding (the artifact is not served here): a class
// generated for a layout, giving its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
