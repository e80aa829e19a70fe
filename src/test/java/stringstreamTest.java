/*
 * Checks stringstream's tokenizing: typed reads of ints, floats, doubles and words, the rest of a
 * line, and the cursor calls Next, Back and Empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class stringstreamTest {
    @Test
    public void typedTokensAndTheRestOfTheLine() {
        stringstream ss = new stringstream("7 word 1.5 2.25 the rest of it");
        assertEquals(7, ss.gimmeInt());
        assertEquals("word", ss.gimmeStr());
        // A delta of 0 demands exact parsing; 1.5 and 2.25 are exact in binary.
        assertEquals(1.5f, ss.gimmeFloat(), 0);
        assertEquals(2.25, ss.gimmeDouble(), 0);
        assertEquals("the rest of it", ss.gimmeStrtoEnd());
    }

    @Test
    public void repeatedSpacesAndCrLfAreOneSeparator() {
        stringstream ss = new stringstream("1   2\r\n3\n4");
        for (int i = 1; i <= 4; i++) assertEquals(i, ss.gimmeInt());
        assertTrue(ss.Empty());
    }

    @Test
    public void nextSkipsATokenBackReturnsToTheOneReadAndEmptyTellsTheEnd() {
        stringstream ss = new stringstream("a b c");
        ss.Next();
        assertEquals("b", ss.gimmeStr());
        // Back steps to the token last read, so "b" is read a second time.
        ss.Back();
        assertEquals("b", ss.gimmeStr());
        assertFalse(ss.Empty());
        assertEquals("c", ss.gimmeStr());
        assertTrue(ss.Empty());
    }

    @Test
    public void spacesAtTheEndsAndAnEmptyLineHoldNoToken() {
        // Leading and trailing spaces and the final newline form no token, so Empty is true right
        // after 4.
        stringstream ss = new stringstream("  3 4 \n");
        assertEquals(3, ss.gimmeInt());
        assertEquals(4, ss.gimmeInt());
        assertTrue(ss.Empty());
        assertTrue(new stringstream("").Empty());
    }
}
