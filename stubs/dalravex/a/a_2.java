/*
 * Stand-in for the ID-card OCR SDK's scan callback (dalravex.a), which cannot be had. The
 * obfuscated names are those the app calls.
 */
package dalravex.a;

public interface a_2 {
    /** The scan ended; true when a card was recognized. */
    void a(boolean recognized);

    /** The camera could not be used. */
    void a();
}
