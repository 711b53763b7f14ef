package app.misc;

/**
 * A write of one row into a table of MyDataBase: the Habit insert of HabitRepository and the Todo
 * update of BlurTodoHelper, both done by {@link BlurTask}.
 */
public interface CountdownDao {

    /** Writes the row of {@code entity} (a CountdownItem or TodoItem, as the kind says). */
    void insert(Object entity);
}
