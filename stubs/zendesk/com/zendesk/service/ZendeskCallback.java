// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package com.zendesk.service;

/** Answer of an asynchronous Zendesk call. */
public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);
}
