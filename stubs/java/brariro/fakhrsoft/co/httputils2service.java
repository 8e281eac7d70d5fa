// Small working replacement of the B4A HttpUtils2 library's service (outside code), written from the
// app's callers: the app only names the type; httpjob and simplemediamanager run their requests here.
package brariro.fakhrsoft.co;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
  /** Background threads for network requests (daemon, so they never keep the process alive). */
  static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "http");
    t.setDaemon(true);
    return t;
  });
}
