/*
 * Part of the stand-in backend server (see StubServer): the work behind one request key.
 */
package stubserver;

interface Handler {
    /** Returns the answer's body (a map, a list or a string), or refuses in the app's error form. */
    Object handle(Call call) throws Refusal;
}
