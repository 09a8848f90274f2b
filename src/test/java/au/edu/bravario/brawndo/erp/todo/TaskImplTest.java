/*
 * Checks TaskImpl through a task made by the stock to-do list: editing an open task, the setters'
 * argument checks, and that completion freezes every field.
 */
package au.edu.bravario.brawndo.erp.todo;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;

import static org.junit.jupiter.api.Assertions.*;

class TaskImplTest {
    private static final LocalDateTime DAY1 = LocalDateTime.of(2030, 1, 1, 9, 0);

    /**
     * A null id lets the list choose one, and JUnit builds a new instance per method, so each test
     * edits its own fresh task.
     */
    private final Task task = new ToDoFactory().makeToDoList().add(null, DAY1, "HOME OFFICE", "Restock");

    @Test
    void editATask() {
        this.task.setDateTime(DAY1.plusDays(1));
        this.task.setLocation("MOBILE");
        this.task.setDescription("Tasting");
        assertEquals(DAY1.plusDays(1), this.task.getDateTime());
        assertEquals("MOBILE", this.task.getField(Task.Field.LOCATION));
        assertEquals("Tasting", this.task.getField(Task.Field.DESCRIPTION));
        // A rejected location leaves the previous value in place.
        assertThrows(IllegalArgumentException.class, () -> this.task.setLocation(""));
        assertEquals("MOBILE", this.task.getLocation());
    }

    @Test
    void settersRefuseBadValues() {
        assertThrows(IllegalArgumentException.class, () -> this.task.setDateTime(null));
        assertThrows(IllegalArgumentException.class, () -> this.task.setLocation(null));
        // 257 characters is one over the limit.
        assertThrows(IllegalArgumentException.class, () -> this.task.setLocation("x".repeat(257)));
        // Null matches neither field constant, so getField throws.
        assertThrows(IllegalArgumentException.class, () -> this.task.getField(null));
    }

    @Test
    void aCompletedTaskCannotBeChanged() {
        assertFalse(this.task.isCompleted());
        this.task.complete();
        assertTrue(this.task.isCompleted());
        // After completion, a second complete raises IllegalStateException while the setters raise
        // IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> this.task.complete());
        assertThrows(IllegalArgumentException.class, () -> this.task.setDateTime(DAY1.plusDays(1)));
        assertThrows(IllegalArgumentException.class, () -> this.task.setLocation("MOBILE"));
        assertThrows(IllegalArgumentException.class, () -> this.task.setDescription("Tasting"));
        // The refused edits left the original values intact.
        assertEquals("Restock", this.task.getField(Task.Field.DESCRIPTION));
        assertEquals(DAY1, this.task.getDateTime());
    }
}
