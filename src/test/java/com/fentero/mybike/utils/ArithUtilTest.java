/*
 * Checks ArithUtil on string inputs: div gives a whole number rounded half up (7/2 is 4), round
 * keeps the requested scale, formatString drops a zero fraction, and a zero divisor throws.
 */
package com.fentero.mybike.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rounding rules that fuel consumption and costs are shown with. */
public class ArithUtilTest {
    @Test
    public void divRoundsHalfUpAndFormatKeepsOneDecimal() {
        assertEquals("4", ArithUtil.div("7", "2").toPlainString());
        assertEquals("2.35", ArithUtil.round("2.345", 2).toPlainString());
        assertEquals("3", ArithUtil.formatString("3.0"));
        assertEquals("3.3", ArithUtil.formatString("3.26"));
    }

    @Test(expected = ArithmeticException.class)
    public void divByZeroThrows() {
        ArithUtil.div("1", "0");
    }
}
