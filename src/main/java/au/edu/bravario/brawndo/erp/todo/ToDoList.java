package au.edu.bravario.brawndo.erp.todo;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Public interface for a todo list. Implemented by ToDoListImpl.
 */
public interface ToDoList {

    /**
     * Adds a task to the list with the specified ID. If {@code id} is null,
     * a new ID is generated.
     * @param id the ID of the new task
     * @param dateTime the datetime of the new task
     * @param location the location of the new task
     * @param description the description of the new task
     * @return a reference to the new task
     * @throws IllegalArgumentException if a task with ID id exists
     */
    Task add(Integer id, LocalDateTime dateTime, String location,
                   String description) throws IllegalArgumentException,
                                              IllegalStateException;

    /**
     * Removes a task from this ToDoList.
     * @param id the ID of the task to remove
     * @return {@code true} if the task was removed successfully,
     * {@code false} otherwise
     */

    boolean remove(int id);


    /**
     * Get a task with the specified ID from the ToDoList.
     * @param id the task ID to find
     * @return a reference to the retrieved task, null if no Task is found
     */
    Task findOne(int id);

    /**
     * Returns all tasks in this todo list
     * @return the list of tasks
     */
    List<Task> findAll();

    /**
     * Returns only incomplete or complete tasks
     * @param completed whether you want completed or incomplete tasks
     * @return a list of completed or incomplete tasks
     */
    List<Task> findAll(boolean completed);

    /**
     * Returns a list of tasks that match the conditions (datetime and completed
     * as all tasks have those fields)
     * @param from Date to search from (must be before 'to')
     * @param to Date at end of search (must be after 'from')
     * @param completed If you want only completed or incomplete tasks
     * @return List of tasks that match the specified date range and/or completed status
     * @throws IllegalArgumentException if 'from' is the same as or after 'to'
     */
    List<Task> findAll(LocalDateTime from, LocalDateTime to, Boolean completed)
        throws IllegalArgumentException;

    /**
     * List of tasks that match the conditions.  Optional parameters can be null
     * to disable. Note: every param (Task.Field), must be present in a task for the task to be
     * returned if using AND search (ANY fields present for OR search - for a single field, AND/OR is irrelevant)
     * @param params A HashMap of fields to find tasks with, and the value in that field
     *                to match against. Optional
     * @param from A date after the task occurs to search from. Optional
     * @param to A date before the task occurs to search till. Optional
     * @param completed Includes only completed tasks if true, only incomplete tasks if false. Optional
     * @param andSearch AND Search/OR search, true for AND search, false for OR search. Required if search params specified
     * @return A List of tasks matching the specified criteria
     * @throws IllegalArgumentException if params contain null values
     */
    List<Task> findAll(Map<Task.Field, String> params, LocalDateTime from, LocalDateTime to,
                       Boolean completed, boolean andSearch) throws IllegalArgumentException;

    /**
     * Clears all tasks from the list
     */
    void clear();

}
