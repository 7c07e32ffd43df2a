// Stand-in for an obfuscated Play-services class (used only as a field type): minimal type written so that the first commit's library-internal file unnamed/CallbackHandler.java compiles.
package unnamed;

public class r01 {
}
