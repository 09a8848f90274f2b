package au.edu.bravario.brawndo.erp.todo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps tasks in insertion order in a plain list, so every lookup, removal and search is a linear
 * scan over all tasks.
 */
public class ToDoListImpl implements ToDoList {

    private List<Task> tasks;
    private Integer lastID; // Last generated task ID; null once a caller has supplied its own ID


    /**
     * Creates an empty list of tasks.
     */
    public ToDoListImpl() {
        this.tasks = new ArrayList<>();
        this.lastID = 0;
    }

    @Override
    public Task add(Integer id, LocalDateTime dateTime, String location,
                          String description) throws IllegalArgumentException,
                                                     IllegalStateException {
        // Once any caller supplies an ID, automatic numbering is switched off for good. Mixing the
        // two would risk a generated ID colliding with one a caller chose.
        if (null != id) {
            this.lastID = null;
            if (null != findOne(id)) {
                throw new IllegalArgumentException("Duplicate task ID");
            }
        }


        // Generated IDs start at 1 and go up by one. This throws IllegalStateException if a
        // caller-supplied ID was ever added.
        if (null == id) {
            id = this.getNewTaskID();
        }

        if (null == dateTime) {
            throw new IllegalArgumentException("Datetime cannot be null");
        }
        // A location must be non-null, non-empty and at most 256 characters. The description is
        // not checked, so it may be null.
        if (null == location || location.equals("") || location.length() > 256) {
            throw new IllegalArgumentException("Invalid location");
        }


        final Task task = new TaskImpl(id, dateTime, location, description);
        this.tasks.add(task);

        return task;
    }

    @Override
    public boolean remove(int id) {
        int index = 0;

        for (Task task : this.tasks) {
            if (task.getID() ==  id) {
                this.tasks.remove(index);
                return true;
            }
            index ++;
        }
        return false;
    }

    @Override
    public Task findOne(int id) {
        for (Task task : this.tasks) {
            if (task.getID() == id) {
                return task;
            }
        }
        return null;
    }

    @Override
    public List<Task> findAll() {
        return new ArrayList<>(this.tasks);
    }

    @Override
    public List<Task> findAll(boolean completed) {
        List<Task> result = new ArrayList<>();
        for (Task task : this.tasks) {
            if (completed == task.isCompleted()) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public List<Task> findAll(LocalDateTime from, LocalDateTime to, Boolean completed)
        throws IllegalArgumentException {
        // With both bounds given, an equal or reversed range is rejected. Either bound may be null
        // on its own to leave that side open.
        if (null != from && null != to && (from.isAfter(to) || from.isEqual(to))) {
            throw new IllegalArgumentException("to must be later in time than from");
        }
        List<Task> result = new ArrayList<>();
        for (Task task : this.tasks) {
            // Both bounds are exclusive, so a task whose datetime equals from or to is left out.
            if (null != from && !from.isBefore(task.getDateTime()) ||
                null != to && !to.isAfter(task.getDateTime()) ||
                null != completed && task.isCompleted() != completed) { // Whether the task matches the completed param
                continue;
            }
            result.add(task);
        }
        return result;
    }

    @Override
    public List<Task> findAll(Map<Task.Field, String> params, LocalDateTime from, LocalDateTime to,
                              Boolean completed, boolean andSearch) throws IllegalArgumentException {
        if (null != from && null != to && (from.isAfter(to) || from.isEqual(to))) {
            throw new IllegalArgumentException("to must be later in time than from");
        }
        if (null != params) {
            for (Task.Field key : params.keySet()) {
                if (null == params.get(key)) {
                    throw new IllegalArgumentException("Params cannot contain null values");
                }
            }
        }
        List<Task> result = new ArrayList<>();
        for (Task task : this.tasks) { // Check whether tasks match search criteria
            // In OR mode a task is added as soon as one criterion holds, and the rest are skipped.
            // A criterion that fails falls through to the next one.
            if (null != from) {
                if (!from.isBefore(task.getDateTime())){ // If task is not after from date
                    if (andSearch) {  // And condition, must match all
                        continue;
                    }
                } else if (!andSearch) {
                    result.add(task); // Include task in results
                    continue; // Move to next task
                }
            }
            if (null != to) {
                if (!to.isAfter(task.getDateTime())) { // If task is not before to date
                    if (andSearch) {  // And condition, must match all
                        continue;
                    }
                } else if (!andSearch) {
                    result.add(task); // Include task in results
                    continue; // Move to next task
                }
            }
            if (null != completed) {
                if (task.isCompleted() != completed) { // If task doesn't match completed condition
                    if (andSearch) {
                        continue;
                    }
                } else if (!andSearch) {
                    result.add(task); // Include task in results
                    continue; // Move to next task
                }
            }
            // Check if any of its fields contain a substring of the search string
            boolean add = false; // Whether to add current task to the list;
            // With no params, AND mode returns tasks that passed every set condition. A task still
            // reaching here in OR mode matched none, so it is returned only if none was set.
            if (null == params) { // Any tasks matching the previous conditions are returned if there are no params
                if (andSearch || (null == from && null == to && null == completed)) {
                    result.add(task);
                }
                continue;
            }
            if (andSearch) { // Search for and requirement
                int numMatches = 0; // Number of matching fields
                // An empty params map needs zero matches, so every task reaching here passes in
                // AND mode and none in OR mode.
                int andMatches = params.keySet().size(); // Number of matching fields required for AND search

                for (Task.Field key : params.keySet()) { // Search for params, including substrings
                    // Matching is a case-sensitive substring test, so an empty search string
                    // matches any non-null field.
                    if (null != task.getField(key) && // Ignore nulls, field isn't present in task
                        task.getField(key).contains(params.get(key))) {
                        numMatches ++; // Field has a match
                    }
                }
                if (numMatches == andMatches) {
                    add = true;
                }
            }
            else { // Search for or requirement
                for (Task.Field key : params.keySet()) { // Search for params, including substrings
                    if (null != task.getField(key) && // Ignore nulls, field isn't present in task
                        task.getField(key).contains(params.get(key))) {
                        add = true;
                    }
                }
            }
            if (add) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public void clear() {
        this.tasks.clear();
    }

    /**
     * Returns the ID for a new task
     *
     * @return a unique ID for a new task
     */
    private int getNewTaskID() {
        // lastID becomes null only after a caller-supplied ID has been used.
        if (null == this.lastID){
            throw new IllegalStateException("ID Management overridden");
        } else {
            this.lastID ++;
            return this.lastID;
        }
    }
}
