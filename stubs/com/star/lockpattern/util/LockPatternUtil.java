// Stand-in for lockpattern (com.star.lockpattern): stores a pattern as a hash and checks one against it.
package com.star.lockpattern.util;

import com.star.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtil {

    /** SHA-1 of the cell indexes in drawing order. */
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        byte[] indexes = new byte[pattern.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = (byte) pattern.get(i).getIndex();
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(indexes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] hash) {
        return hash != null && Arrays.equals(patternToHash(pattern), hash);
    }
}
