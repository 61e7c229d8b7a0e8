/*
 * Captures System.out while TestKt.main runs and compares everything it printed with one expected
 * string.
 */
package com.ralnevan.acto.settings;

import static org.junit.Assert.assertEquals;

import com.ralnevan.acto.viewmodel.TestKt;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** viewmodel/Test.kt's main: the three sums of 1..5, a search for a missing value, 20 down to 1, and 5!. */
public class TestMainTest {

    @Test
    public void mainPrintsSumsSearchCountdownAndFactorial() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every print reach the buffer before the comparison; the finally block
        // puts the real stream back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            TestKt.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String nl = System.lineSeparator();
        // The first four results end with the platform separator, as println would print them. The
        // countdown ends with a space and a bare "\n", and 120 has no separator after it.
        assertEquals("15" + nl + "15" + nl + "15" + nl + "-1" + nl
                + "20 19 18 17 16 15 14 13 12 11 10 9 8 7 6 5 4 3 2 1 \n120", printed.toString());
    }
}
