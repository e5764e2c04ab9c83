/*
 * Wraps StringJoiner's constructor; each call yields a new joiner, and nulls throw.
 */
package app.text;

import java.util.StringJoiner;

public final class JoinerFactory {
    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
