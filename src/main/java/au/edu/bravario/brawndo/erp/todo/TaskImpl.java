/*
 * Holds one to-do entry's id, due time, location, description and completion flag. Each setter
 * first checks the flag and refuses any change once complete() has run, and only then validates
 * its argument.
 */
package au.edu.bravario.brawndo.erp.todo;

import java.time.LocalDateTime;

/**
 * A task in a ToDoList. Created by ToDoListImpl; once completed it can no longer be modified.
 */
public class TaskImpl implements Task {

    private int id;
    private LocalDateTime dateTime;
    private String location;
    private String description;
    private boolean completed;

    /**
     * Creates an incomplete task. The arguments are checked by ToDoListImpl.add.
     */
    public TaskImpl(int id, LocalDateTime dateTime, String location, String description) {
        this.id = id;
        this.dateTime = dateTime;
        this.location = location;
        this.description = description;
        this.completed = false;
    }

    @Override
    public int getID() {
        return this.id;
    }

    @Override
    public LocalDateTime getDateTime() {
        return this.dateTime;
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public void setDateTime(LocalDateTime dateTime) throws IllegalArgumentException {
        // The completed check runs first, so a completed task reports "Task is completed" even
        // when the new date is null.
        if (this.completed) {
            throw new IllegalArgumentException("Task is completed");
        } else if (null == dateTime) {
            throw new IllegalArgumentException("Datetime cannot be null");
        }
        this.dateTime = dateTime;
    }

    @Override
    public void setLocation(String location) throws IllegalArgumentException {
        if (this.completed) {
            throw new IllegalArgumentException("Task is completed");
        } else if (null == location || location.equals("") || location.length() > 256) {
            throw new IllegalArgumentException("Invalid location");
        }
        this.location = location;
    }

    @Override
    public void setDescription(String description) {
        // Unlike the other setters, this one accepts any description, null or empty included,
        // while the task is open.
        if (this.completed) {
            throw new IllegalArgumentException("Task is completed");
        }
        this.description = description;
    }

    @Override
    public void complete() throws IllegalStateException {
        // Completion is one-way, since nothing resets the flag; a second call fails with
        // IllegalStateException rather than the IllegalArgumentException the setters use.
        if (this.completed) {
            throw new IllegalStateException("Task was already completed");
        }
        this.completed = true;
    }

    @Override
    public String getField(Field field) throws IllegalArgumentException {
        // Only LOCATION and DESCRIPTION map to values; null or any other constant falls through to
        // the exception.
        if (Field.LOCATION == field) {
            return this.location;
        } else if (Field.DESCRIPTION == field) {
            return this.description;
        }
        throw new IllegalArgumentException("Invalid field");
    }
}
