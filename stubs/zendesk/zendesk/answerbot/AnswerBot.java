// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.answerbot;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public enum AnswerBot {
    INSTANCE;

    public void init(Zendesk zendesk, Support support) {
    }
}
