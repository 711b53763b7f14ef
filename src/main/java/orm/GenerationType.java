/*
 * Names the two generation choices, BY_MYSELF and AUTO_INCREMENT, as enum constants.
 */
package orm;

public enum GenerationType {

    BY_MYSELF, AUTO_INCREMENT
}
