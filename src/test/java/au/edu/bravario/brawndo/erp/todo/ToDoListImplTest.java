package au.edu.bravario.brawndo.erp.todo;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ToDoListImplTest {
    private static final LocalDateTime DAY1 = LocalDateTime.of(2030, 1, 1, 9, 0);
    private static final LocalDateTime DAY2 = DAY1.plusDays(1);
    private static final LocalDateTime DAY3 = DAY1.plusDays(2);

    private final ToDoList list = new ToDoFactory().makeToDoList();

    @Test
    void idsFindRemoveAndClear() {
        // A null id asks the list to generate one; the generated ids here are 1 and 2.
        Task first = this.list.add(null, DAY1, "HOME OFFICE", "Restock");
        Task second = this.list.add(null, DAY2, "MOBILE", null);
        assertEquals(List.of(1, 2), List.of(first.getID(), second.getID()));
        assertSame(second, this.list.findOne(2));
        // An explicit id may be supplied instead.
        Task own = this.list.add(10, DAY3, "MOBILE", "Tasting");
        // Reusing an explicit id is refused.
        assertThrows(IllegalArgumentException.class, () -> this.list.add(10, DAY3, "MOBILE", "Again"));
        // Once the explicit id 10 is in the list, asking for a generated id is a state error.
        assertThrows(IllegalStateException.class, () -> this.list.add(null, DAY3, "MOBILE", "Generated"));
        // remove reports whether anything was removed, so the second call returns false.
        assertTrue(this.list.remove(1));
        assertFalse(this.list.remove(1));
        assertNull(this.list.findOne(1));
        assertEquals(List.of(second, own), this.list.findAll());
        this.list.clear();
        assertEquals(List.of(), this.list.findAll());
    }

    @Test
    void addChecksDateTimeAndLocation() {
        assertThrows(IllegalArgumentException.class, () -> this.list.add(null, null, "MOBILE", "x"));
        assertThrows(IllegalArgumentException.class, () -> this.list.add(null, DAY1, "", "x"));
        assertThrows(IllegalArgumentException.class, () -> this.list.add(null, DAY1, "x".repeat(257), "x"));
        // 256 characters is the upper bound and is accepted, and the description may be null.
        assertEquals(256, this.list.add(null, DAY1, "x".repeat(256), null).getLocation().length());
    }

    @Test
    void findAllByCompletedAndDateRange() {
        Task first = this.list.add(null, DAY1, "HOME OFFICE", "Restock");
        Task second = this.list.add(null, DAY2, "MOBILE", "Tasting");
        Task third = this.list.add(null, DAY3, "MOBILE", "Delivery");
        second.complete();
        // findAll(boolean) splits the tasks on the completed flag.
        assertEquals(List.of(second), this.list.findAll(true));
        assertEquals(List.of(first, third), this.list.findAll(false));
        // Both bounds are exclusive.
        assertEquals(List.of(second), this.list.findAll(DAY1, DAY3, null));
        // A null start leaves the range open below, false drops the completed second task, and
        // third sits on the exclusive end.
        assertEquals(List.of(first), this.list.findAll(null, DAY3, false));
        // Equal start and end are refused.
        assertThrows(IllegalArgumentException.class, () -> this.list.findAll(DAY2, DAY2, null));
    }

    @Test
    void findAllByFieldsInAndAndOrMode() {
        Task first = this.list.add(null, DAY1, "HOME OFFICE", "Call the bank");
        Task second = this.list.add(null, DAY2, "MOBILE", "Call home");
        Task third = this.list.add(null, DAY3, "MOBILE", "Restock");
        third.complete();
        Map<Task.Field, String> params = new HashMap<>();
        params.put(Task.Field.LOCATION, "HOME");
        params.put(Task.Field.DESCRIPTION, "Call");
        // AND mode needs every condition: only first has "HOME" in its location and "Call" in its
        // description.
        assertEquals(List.of(first), this.list.findAll(params, null, null, null, true));
        // OR mode needs any one condition, so second qualifies through its description alone.
        assertEquals(List.of(first, second), this.list.findAll(params, null, null, null, false));
        // In OR mode a date or completed condition is enough on its own.
        assertEquals(List.of(first, second, third), this.list.findAll(params, null, null, true, false));
        // AND mode with DAY1 as an exclusive start drops first, "Call" drops third, and false
        // keeps open tasks, leaving second.
        assertEquals(List.of(second), this.list.findAll(Map.of(Task.Field.DESCRIPTION, "Call"), DAY1, null, false, true));
        params.put(Task.Field.DESCRIPTION, null);
        // A null value in the params map is refused.
        assertThrows(IllegalArgumentException.class, () -> this.list.findAll(params, null, null, null, true));
    }

    @Test
    void findAllWithoutParamsInOrModeKeepsOnlyMatches() {
        Task first = this.list.add(null, DAY1, "HOME OFFICE", "Restock");
        Task third = this.list.add(null, DAY3, "MOBILE", "Delivery");
        // With no params in OR mode the date condition alone decides, and only third falls after
        // DAY2.
        assertEquals(List.of(third), this.list.findAll(null, DAY2, null, null, false));
        // With no conditions at all, every task is kept.
        assertEquals(List.of(first, third), this.list.findAll(null, null, null, null, false));
        // In AND mode, after DAY2 and completed=true match nothing, since third is still open.
        assertEquals(List.of(), this.list.findAll(null, DAY2, null, true, true));
    }
}
