package fenrerel.extrabees.core;

/**
 * The GUI ids of the machines that have a GUI; the machine base has none.
 */
public enum ExtraBeeGUID {
}
