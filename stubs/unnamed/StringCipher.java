// Stand-in for the hidden string table, not part of the project: no decoder is written, so each
// id comes back as its own text and every hidden string stays distinct and hidden.
package unnamed;

public class StringCipher {
  public static String decode(long id) {
    return Long.toString(id);
  }
}
