/*
 * Stand-in for the ID-card OCR engine's card result (dalravex exocrengine), which cannot be had.
 * The stand-in engine recognizes nothing, so a CardInfo stays empty.
 */
package dalravex.exocrengine;

public class CardInfo {
    public EXIDCardResult idCard;
}
