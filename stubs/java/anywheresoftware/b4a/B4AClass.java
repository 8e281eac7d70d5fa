// Small working replacement of the B4A runtime interface B4AClass (outside code), written from
// the app's callers: the base of every class module.
package anywheresoftware.b4a;

public interface B4AClass {
  BA getBA();

  public abstract static class ImplB4AClass implements B4AClass, BA.SubDelegator {
    public BA ba;

    public BA getBA() {
      return ba;
    }

    public BA getActivityBA() {
      return ba;
    }
  }
}
