// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.messaging;

/** A conversation engine (answer bot, chat, support) offered by the messaging screen. */
public interface Engine {
}
