// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
package com.vimeo.networking.logging;

public interface LogProvider {
    void e(String message);

    void e(String message, Exception e);

    void d(String message);

    void v(String message);
}
