package au.edu.bravario.brawndo.erp.todo;

/**
 * Factory class. Creates and returns reference to a new ToDoList, backed by
 * ToDoListImpl.
 */

public class ToDoFactory {

    /**
     * empty parameterless constructor for class.
     */
    public ToDoFactory() {
    }

    /**
     * Creates and returns a reference to a ToDoList object.
     * @return A ToDoList object
     */
    public ToDoList makeToDoList() {
        // Each call returns a new, empty and independent list, so tasks are never shared between
        // lists made by the same factory.
        return new ToDoListImpl();
    }

}
