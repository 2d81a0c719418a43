/*
 * Pins StringUtils behaviour: reply-code checks, blank handling where whitespace counts as empty,
 * money formatting and masking of long numbers.
 */
package com.torlelia.licai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void replyCodesAndBlankInput() {
        assertTrue(StringUtils.isSuccess("success"));
        assertFalse(StringUtils.isSuccess(null));
        assertTrue(StringUtils.isTokenError("TOKEN_ERROR"));
        assertFalse(StringUtils.isNotEmpty("  "));
        assertTrue(StringUtils.isEmpty(null));
    }

    @Test
    public void moneyIsCutNotRoundedAndMasksKeepFourAtEachEnd() {
        // The third decimal is dropped, so 1234.567 gives .56 rather than .57, and thousands are
        // split by a space.
        assertEquals("1 234.56", StringUtils.formatMoney(new BigDecimal("1234.567")));
        assertEquals("0.00", StringUtils.formatMoney(null));
        assertEquals("1101***************1234", StringUtils.maskNumber("110101199001011234"));
        // A ten-digit number is masked down to four asterisks and shows none of its digits.
        assertEquals("****", StringUtils.maskNumber("1234567890"));
    }
}
