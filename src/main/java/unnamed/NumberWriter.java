/*
 * Writes decimal text for int and long values into a caller-supplied byte or char array at a given
 * index, and returns the index just past the last character written. The caller must leave room,
 * up to 20 characters for a long. Numbers are emitted in groups of three digits from a static
 * table: the leading group has no leading zeros and the others are zero-padded. Values that cannot
 * be negated as ints go through the long writers, and longs that fit in an int go through the int
 * writers.
 */
package unnamed;

public final class NumberWriter {
    private final static int MILLION = 1000000;
    private final static int BILLION = 1000000000;
    private final static long TEN_BILLION = 10000000000L;
    private final static long THOUSAND = 1000L;
    private final static long INT_MIN_AS_LONG = (long) Integer.MIN_VALUE;
    private final static long INT_MAX_AS_LONG = (long) Integer.MAX_VALUE;
    private final static String LONG_MIN_STRING = String.valueOf(Long.MIN_VALUE);
    private final static char[] digitQuadsChars;
    private final static char[] digitQuadsCharsAlt;
    private final static byte[] digitQuadsBytes;

    // Three digits per value 0..999 in slots of four; the first table blanks leading zeros.
    static {
        // Value n occupies slots 4n to 4n+2, hundreds digit first. Blanked positions hold char 0,
        // which the group writers skip. For 7, the first table holds 0, 0, '7' and the second
        // holds '0', '0', '7'.
        digitQuadsChars = new char[4000];
        digitQuadsCharsAlt = new char[4000];
        int pos = 0;

        for(int tha = 0; tha < 10; ++tha) {
            char cha = (char)(tha + 48);
            char chaPreferred = tha == 0?0:cha;

            for(int hun = 0; hun < 10; ++hun) {
                char chun = (char)(hun + 48);
                char chunPreferred = tha == 0 && hun == 0 ? 0 : chun;

                for(int ten = 0; ten < 10; ++ten) {
                    char cten = (char)(ten + 48);
                    digitQuadsChars[pos] = chaPreferred;
                    digitQuadsChars[pos + 1] = chunPreferred;
                    digitQuadsChars[pos + 2] = cten;
                    digitQuadsCharsAlt[pos] = cha;
                    digitQuadsCharsAlt[pos + 1] = chun;
                    digitQuadsCharsAlt[pos + 2] = cten;
                    pos += 4;
                }
            }
        }

        // A byte copy of the unblanked table, read by the byte block writer.
        digitQuadsBytes = new byte[4000];

        for(int index = 0; index < 4000; ++index) {
            digitQuadsBytes[index] = (byte)digitQuadsCharsAlt[index];
        }

    }

    /**
     * A negative value gets a minus sign and is negated. Integer.MIN_VALUE is the exception,
     * because its negation overflows, so it is passed to writeLongBytes instead. Below a million,
     * the leading group is written without zeros, and above 999 one padded block follows.
     */
    public static int writeIntBytes(int v, byte[] chars, int len) {
        if(v < 0) {
            if(v == Integer.MIN_VALUE) {
                return writeLongBytes((long)v, chars, len);
            } else {
                chars[len++] = 45;
                v = -v;
            }
        }

        int tv1;
        if(v < MILLION) {
            if(v < 1000) {
                if(v < 10) {
                    chars[len++] = (byte)('0' + v);
                } else {
                    len = writeGroupBytes(v, chars, len);
                }
            } else {
                tv1 = v / 1000;
                v -= tv1 * 1000;
                len = writeGroupBytes(tv1, chars, len);
                len = writeBlockBytes(v, chars, len);
            }
        } else {
            // Because an int stays below 2.2 billion, the billions digit is always 1 or 2 and is
            // found by subtraction; the millions group after it must then be padded. Example:
            // 2000000005 writes 2, 000, 000, 005, and 1234567 writes 1, 234, 567.
            boolean tr1 = v >= BILLION;
            if(tr1) {
                v -= BILLION;
                if(v >= BILLION) {
                    v -= BILLION;
                    chars[len++] = 50;
                } else {
                    chars[len++] = 49;
                }
            }

            tv1 = v / 1000;
            int tv2 = tv1 / 1000;
            v -= tv1 * 1000;
            tv1 -= tv2 * 1000;
            if(tr1) {
                len = writeBlockBytes(tv2, chars, len);
            } else {
                len = writeGroupBytes(tv2, chars, len);
            }

            len = writeBlockBytes(tv1, chars, len);
            len = writeBlockBytes(v, chars, len);
        }

        return len;
    }

    /**
     * Char counterpart of writeIntBytes, with the same branches.
     */
    public static int writeIntChars(int v, char[] chars, int len) {
        if(v < 0) {
            if(v == Integer.MIN_VALUE) {
                return writeLongChars((long)v, chars, len);
            } else {
                chars[len++] = 45;
                v = -v;
            }
        }

        int tv1;
        if(v < MILLION) {
            if(v < 1000) {
                if(v < 10) {
                    chars[len++] = (char)('0' + v);
                } else {
                    len = writeGroupChars(v, chars, len);
                }
            } else {
                tv1 = v / 1000;
                v -= tv1 * 1000;
                len = writeGroupChars(tv1, chars, len);
                len = writeBlockChars(v, chars, len);
            }
        } else {
            boolean tr1 = v >= BILLION;
            if(tr1) {
                v -= BILLION;
                if(v >= BILLION) {
                    v -= BILLION;
                    chars[len++] = 50;
                } else {
                    chars[len++] = 49;
                }
            }

            tv1 = v / 1000;
            int tv2 = tv1 / 1000;
            v -= tv1 * 1000;
            tv1 -= tv2 * 1000;
            if(tr1) {
                len = writeBlockChars(tv2, chars, len);
            } else {
                len = writeGroupChars(tv2, chars, len);
            }

            len = writeBlockChars(tv1, chars, len);
            len = writeBlockChars(v, chars, len);
        }

        return len;
    }

    /**
     * Counts the digits of a value above Integer.MAX_VALUE. It starts at 10 and multiplies the
     * limit by ten with shifts (2x plus 8x) until the limit exceeds the value, capped at 19.
     * Example: 12345678901 passes 1e10 but not 1e11, giving 11.
     */
    private static int digitCount(long val) {
        long limit = TEN_BILLION;
        int len;
        for(len = 10; val >= limit && len != 19; ++len, limit = (limit << 1) + (limit << 3)) {
        }

        return len;
    }

    /**
     * Values strictly inside the int range are delegated, so Integer.MIN_VALUE stays here and is
     * not bounced back. Long.MIN_VALUE cannot be negated and is copied from its string form. Other
     * values are written right to left from an end index found by digitCount. Padded three-digit
     * blocks are filled backward, first with long division while above the int range and then with
     * int division, and the leading one to three digits go in front through the zero-blanking
     * group writer.
     */
    public static int writeLongBytes(long v, byte[] chars, int len) {
        if(v < 0L) {
            if(v > INT_MIN_AS_LONG) {
                return writeIntBytes((int)v, chars, len);
            }

            if(v == Long.MIN_VALUE) {
                for(int i = 0; i < LONG_MIN_STRING.length(); ++len) {
                    chars[len] = (byte)LONG_MIN_STRING.charAt(i);
                    ++i;
                }

                return len;
            }

            // Advancing len past the minus sign makes the digit positions computed below start
            // after it.
            chars[len++] = 45;
            v = -v;
        } else if(v <= INT_MAX_AS_LONG) {
            return writeIntBytes((int)v, chars, len);
        }

        int cur = len + digitCount(v);
        int ret = cur;

        long tv;
        while(v > INT_MAX_AS_LONG) {
            cur -= 3;
            tv = v / THOUSAND;
            writeBlockBytes((int)(v - tv * THOUSAND), chars, cur);
            v = tv;
        }

        int rest;
        int upper;
        for(rest = (int)v; rest >= 1000; rest = upper) {
            cur -= 3;
            upper = rest / 1000;
            writeBlockBytes(rest - upper * 1000, chars, cur);
        }

        writeGroupBytes(rest, chars, len);
        return ret;
    }

    /**
     * Char counterpart of writeLongBytes; Long.MIN_VALUE is copied with String.getChars.
     */
    public static int writeLongChars(long v, char[] chars, int len) {
        if(v < 0L) {
            if(v > INT_MIN_AS_LONG) {
                return writeIntChars((int)v, chars, len);
            }

            if(v == Long.MIN_VALUE) {
                int mlen = LONG_MIN_STRING.length();
                LONG_MIN_STRING.getChars(0, mlen, chars, len);
                return len + mlen;
            }

            chars[len++] = 45;
            v = -v;
        } else if(v <= INT_MAX_AS_LONG) {
            return writeIntChars((int)v, chars, len);
        }

        int cur = len + digitCount(v);
        int ret = cur;

        long tv;
        while(v > INT_MAX_AS_LONG) {
            cur -= 3;
            tv = v / THOUSAND;
            writeBlockChars((int)(v - tv * THOUSAND), chars, cur);
            v = tv;
        }

        int rest;
        int upper;
        for(rest = (int)v; rest >= 1000; rest = upper) {
            cur -= 3;
            upper = rest / 1000;
            writeBlockChars(rest - upper * 1000, chars, cur);
        }

        writeGroupChars(rest, chars, len);
        return ret;
    }

    /**
     * Writes one to three digits by skipping blanked entries, so 0 still yields one digit and 42
     * yields two.
     */
    private static int writeGroupBytes(int tv, byte[] chars, int len) {
        tv <<= 2;
        char t1 = digitQuadsChars[tv++];
        if(t1 != 0) {
            chars[len++] = (byte)t1;
        }

        char t2 = digitQuadsChars[tv++];
        if(t2 != 0) {
            chars[len++] = (byte)t2;
        }

        char t3 = digitQuadsChars[tv++];
        chars[len++] = (byte)t3;
        return len;
    }

    private static int writeGroupChars(int tv, char[] chars, int len) {
        tv <<= 2;
        char t1 = digitQuadsChars[tv++];
        if(t1 != 0) {
            chars[len++] = t1;
        }

        char t2 = digitQuadsChars[tv++];
        if(t2 != 0) {
            chars[len++] = t2;
        }

        char t3 = digitQuadsChars[tv++];
        chars[len++] = t3;
        return len;
    }

    /**
     * Always writes three digits, padding with zeros, so 5 becomes 005.
     */
    private static int writeBlockBytes(int tv, byte[] chars, int len) {
        tv <<= 2;
        chars[len++] = digitQuadsBytes[tv++];
        chars[len++] = digitQuadsBytes[tv++];
        chars[len++] = digitQuadsBytes[tv];
        return len;
    }

    private static int writeBlockChars(int tv, char[] chars, int len) {
        tv <<= 2;
        chars[len++] = digitQuadsCharsAlt[tv++];
        chars[len++] = digitQuadsCharsAlt[tv++];
        chars[len++] = digitQuadsCharsAlt[tv];
        return len;
    }
}
