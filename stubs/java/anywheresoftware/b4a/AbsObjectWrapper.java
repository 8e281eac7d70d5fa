// Small working replacement of the B4A runtime class AbsObjectWrapper (outside code), written from
// the app's callers: the base of all wrappers, holding one native object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
  private T object;

  public T getObject() {
    return object;
  }

  public void setObject(T o) {
    object = o;
  }

  public boolean IsInitialized() {
    return object != null;
  }

  @SuppressWarnings("unchecked")
  public static <W> W ConvertToWrapper(W wrapper, Object o) {
    ((AbsObjectWrapper<Object>) wrapper).setObject(o);
    return wrapper;
  }

  @Override
  public String toString() {
    return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
  }
}
