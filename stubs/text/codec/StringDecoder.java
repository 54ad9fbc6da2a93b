package text.codec;

/**
 * Stand-in for the runtime of the tool that hid this app's strings.
 * It returns its argument as given: it decodes nothing.
 */
public class StringDecoder {

    public static String decode(String text) {
        return text;
    }

}
