/*
 * Names four relation kinds between mapped types, from many-to-many to one-to-one.
 */
package orm;

public enum RelationType {
    ManyToMany, OneToMany, ManyToOne, OneToOne
}
