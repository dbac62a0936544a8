// Stand-in for the packer's splash gate, which is not part of the app: nothing to show here.
package np;

public class SplashGate {
  public static void show() {}
}
