// Stand-in for an outside library type (renamed in the first commit): the priority of a scheduled send.
package model;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
