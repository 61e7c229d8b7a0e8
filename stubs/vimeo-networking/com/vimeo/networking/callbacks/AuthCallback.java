// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
package com.vimeo.networking.callbacks;

import com.vimeo.networking.model.error.VimeoError;

public interface AuthCallback {
    void success();

    void failure(VimeoError error);
}
