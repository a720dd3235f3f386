/*
 * Shared runnable that posts a SearchEvent, then logs the user session out.
 */
package app.ui.timepicker;

import com.elnetra.work.app.UserSession;

import app.event.SearchEvent;

final class LogoutTask implements Runnable {

  public static final LogoutTask instance = new LogoutTask();

  @Override
  public final void run() {
    (new SearchEvent()).post();
    UserSession.logout();
  }
}
