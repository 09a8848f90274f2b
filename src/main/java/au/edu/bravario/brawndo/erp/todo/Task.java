package au.edu.bravario.brawndo.erp.todo;

import java.time.LocalDateTime;

/**
 * Public interface for tasks in a ToDoList. Implemented by TaskImpl.
 */
public interface Task {

    /**
     * Get the ID of the task
     *
     * @return the ID
     */
    int getID();

    /**
     * Get a datetime
     *
     * @return the datetime
     */
    LocalDateTime getDateTime();

    /**
     * get a location
     *
     * @return the location
     */
    String getLocation();

    /**
     * Get a description
     *
     * @return the description
     */
    String getDescription();

    /**
     * Returns true once complete() has been called; a task does not go back to incomplete.
     */
    boolean isCompleted();

    /**
     * Set a new datetime
     * @param dateTime the new datetime
     * @throws IllegalArgumentException if dateTime is null, or the task is completed
     */
    void setDateTime(LocalDateTime dateTime) throws IllegalArgumentException;

    /**
     * Sets a new location
     *
     * @param location the new location
     * @throws IllegalArgumentException if the location is invalid (or null) or task is completed
     */
    void setLocation(String location) throws IllegalArgumentException;

    /**
     * Sets a new description
     *
     * @param description the new description
     */
    void setDescription(String description);

    /**
     * Complete this task. After completion, tasks can not be modified except for
     * accessing the fields.
     * @throws IllegalStateException if the task is already completed
     */
    void complete() throws IllegalStateException;

    /**
     * Get a named field stored in an enum (beats putting strings everywhere).
     * Field can be:
     *   -location
     *   -description
     * @param field Which field to return, specified by the Field enum
     * @return The field you requested
     * @throws IllegalArgumentException if the specified Field is invalid
     */
    String getField (Field field) throws IllegalArgumentException;

    /**
     * Fields of a task object. Not a one to one relationship, as a Task also
     * has a datetime and completed status.
     */
    enum Field {
        /**
         * getField accepts only these values. The datetime and completed status have their own
         * getters.
         */
        LOCATION, DESCRIPTION;
    }
}
