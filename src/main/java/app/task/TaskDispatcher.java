/*
 * Contract for dispatching a Task, a no-argument job that produces an Object.
 */
package app.task;

public interface TaskDispatcher {
    Object dispatch(Task task);

    interface Task {
        Object execute();
    }
}
