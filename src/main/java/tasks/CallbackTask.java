package tasks;

import e3.Action;

/**
 * Task that runs one Action and then returns -1 from execute; name and repeat go to Task and are
 * also kept here.
 */
public final class CallbackTask extends Task {
   final String name;
   final boolean repeat;
   final Action action;

   public CallbackTask(String name, boolean repeat, Action action) {
      super(name, repeat);
      this.name = name;
      this.repeat = repeat;
      this.action = action;
   }

   @Override
   public long execute() {
      // An exception thrown by the action propagates out of execute, and -1 is not returned.
      this.action.invoke();
      return -1L;
   }
}
